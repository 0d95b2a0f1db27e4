package ir.cylabex.app.view.book.core;

import br.tiagohm.markdownview.MarkdownView;
import br.tiagohm.markdownview.g_2;

/**
 * Text related actions callback
 */
public interface ITextActionCallback extends g_2 {

    @Override
    void onCopy(String text);

    @Override
    void onHighlight(MarkdownView.d_2 highlightData);

    @Override
    void onShare(String text);

    /**
     * Receives the full URI string of a clicked highlight link, scheme included.
     */
    void onHighlightClicked(String uri);

}
