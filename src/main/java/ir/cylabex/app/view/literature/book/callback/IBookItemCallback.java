/*
 * Receives the read and buy-printed actions of a single book row.
 */
package ir.cylabex.app.view.literature.book.callback;

import ir.cylabex.app.view.literature.book.dataholder.BookDataHolder;

public interface IBookItemCallback {
    public void onReadBookClick(final BookDataHolder item);
    public void onBuyPrintedClick(final BookDataHolder item);
}
