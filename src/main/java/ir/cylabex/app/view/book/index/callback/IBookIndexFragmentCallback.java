package ir.cylabex.app.view.book.index.callback;

import ir.cylabex.app.view.book.index.dataholder.IndexDataHolder;

/**
 * Told which index entry was tapped.
 */
public interface IBookIndexFragmentCallback {
    void onIndexClick(IndexDataHolder dataHolder);
}
