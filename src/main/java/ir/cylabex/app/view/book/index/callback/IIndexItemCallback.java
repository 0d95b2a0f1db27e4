package ir.cylabex.app.view.book.index.callback;

import ir.cylabex.app.view.book.index.dataholder.IndexDataHolder;

/**
 * Told when the expand button of an index entry is tapped, before the entry flips its state.
 */
public interface IIndexItemCallback {
    void onExpandClick(IndexDataHolder dataHolder);
}
