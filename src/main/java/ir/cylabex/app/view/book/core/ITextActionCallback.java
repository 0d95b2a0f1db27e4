/*
 * Contract for text actions from the Markdown view: copy, highlight and share, plus
 * onHighlightClicked, which receives an existing highlight's full hl: link.
 */
package ir.cylabex.app.view.book.core;

import br.tiagohm.markdownview.MarkdownView;
import br.tiagohm.markdownview.TextActionCallback;

/**
 * Text related actions callback
 */
public interface ITextActionCallback extends TextActionCallback {

    @Override
    void onCopy(String text);

    @Override
    void onHighlight(MarkdownView.HighlightData highlightData);

    @Override
    void onShare(String text);

    void onHighlightClicked(String uri);

}
