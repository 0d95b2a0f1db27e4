/*
 * Stand-in for MarkdownView (com.github.tiagohm.MarkdownView, a fork the app was built on; not
 * served by any registry), written from the app's callers: a style sheet a MarkdownView puts in
 * the head of the page it shows.
 */
package br.tiagohm.markdownview.css;

public interface StyleSheet {

    /** The sheet as HTML for the page head. */
    String toHTML();
}
