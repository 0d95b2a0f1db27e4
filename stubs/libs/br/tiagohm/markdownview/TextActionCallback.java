/*
 * Stand-in for MarkdownView (com.github.tiagohm.MarkdownView, a fork the app was built on; not
 * served by any registry), written from the app's callers: what the reader is told when the user
 * picks an action on selected text.
 */
package br.tiagohm.markdownview;

public interface TextActionCallback {

    void onCopy(String text);

    void onHighlight(MarkdownView.HighlightData highlightData);

    void onShare(String text);
}
