/*
 * Receives clicks and long clicks on a simple book nested inside a container row.
 */
package ir.cylabex.app.view.literature.book.callback;

import ir.cylabex.app.view.literature.book.dataholder.SimpleBookDataHolder;

public interface IContainerSimpleBookItemCallback {
    public void onInnerItemClick(SimpleBookDataHolder innerItem);
    public void onInnerItemLongClick(SimpleBookDataHolder innerItem);
}
