package ir.cylabex.app.view.book.pager;

import br.tiagohm.markdownview.css.styles.Bootstrap;

import ir.cylabex.app.view.book.core.ITextActionCallback;

/**
 * What a page fragment takes from its reader: the shared page style and the text action handler.
 */
public interface IBookPageCallback {

    Bootstrap getPageStyle();

    ITextActionCallback getTextActionCallback();
}
