/*
 * Stand-in for MarkdownView (com.github.tiagohm.MarkdownView, a fork the app was built on; not
 * served by any registry), written from the app's callers: the page style the reader fills in
 * with its fonts and colours.
 */
package br.tiagohm.markdownview.css.styles;

public class Github extends Bootstrap {

    public Github() {
        addRule("h1", "padding-bottom: 0.3em", "border-bottom: 1px solid #eaecef");
        addRule(".footnotes", "font-size: 85%", "color: #6a737d");
        addRule(".hl", "background-color: #fff59d");
    }
}
