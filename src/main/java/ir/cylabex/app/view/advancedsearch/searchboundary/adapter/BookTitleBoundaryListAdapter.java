/*
 * Creates row holders for the search-boundary list and passes each one the book-title callback, so
 * checkbox changes in every row reach one listener.
 */
package ir.cylabex.app.view.advancedsearch.searchboundary.adapter;

import com.aminography.primeadapter.PrimeAdapter;
import com.aminography.primeadapter.PrimeViewHolder;

import kotlin.jvm.internal.Intrinsics;

import ir.cylabex.app.view.advancedsearch.searchboundary.callback.ItemBookTitleCallback;
import ir.cylabex.app.view.advancedsearch.searchboundary.dataholder.BookTitleBoundaryDataHolder;
import ir.cylabex.app.view.advancedsearch.searchboundary.viewholder.BookTitleBoundaryViewHolder;

public final class BookTitleBoundaryListAdapter extends PrimeAdapter {
    private ItemBookTitleCallback itemBookTitleCallback;

    @Override
    public PrimeViewHolder makeViewHolder(Class cls) {
        // Only BookTitleBoundaryDataHolder rows get a holder; any other data holder class yields
        // null.
        if (Intrinsics.areEqual(cls, BookTitleBoundaryDataHolder.class)) {
            return new BookTitleBoundaryViewHolder(this, itemBookTitleCallback);
        }
        return null;
    }

    public final ItemBookTitleCallback getItemBookTitleCallback() {
        return itemBookTitleCallback;
    }

    /**
     * The callback is read only when a holder is created, so set it before the list builds its
     * rows. Holders made earlier keep the value they were given.
     */
    public final void setItemBookTitleCallback(ItemBookTitleCallback itemBookTitleCallback) {
        this.itemBookTitleCallback = itemBookTitleCallback;
    }
}
