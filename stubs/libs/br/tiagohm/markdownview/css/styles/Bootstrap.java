/*
 * Stand-in for MarkdownView (com.github.tiagohm.MarkdownView, a fork the app was built on; not
 * served by any registry), written from the app's callers: the base page style.
 */
package br.tiagohm.markdownview.css.styles;

import br.tiagohm.markdownview.css.InternalStyleSheet;

public class Bootstrap extends InternalStyleSheet {

    public Bootstrap() {
        addRule("*", "box-sizing: border-box");
        addRule("body", "margin: 0", "line-height: 1.5", "word-wrap: break-word");
        addRule("p", "margin: 0 0 10px 0");
        addRule("h1, h2, h3, h4, h5, h6", "margin: 16px 0 10px 0", "line-height: 1.2");
        addRule("img", "max-width: 100%");
        addRule(".text-justify", "text-align: justify");
        addRule("a", "text-decoration: none");
    }
}
