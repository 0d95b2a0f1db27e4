/*
 * Creates the view holders for the list of book-index search results. makeViewHolder builds a
 * BookIndexSearchViewHolder only for BookIndexSearchDataHolder rows and returns null for any other
 * class. Each holder keeps the callback that was set when it was created.
 */
package ir.cylabex.app.view.advancedsearch.bookindex.adapter;

import com.aminography.primeadapter.PrimeAdapter;
import com.aminography.primeadapter.PrimeViewHolder;

import kotlin.jvm.internal.Intrinsics;

import ir.cylabex.app.view.advancedsearch.bookindex.dataholder.BookIndexSearchDataHolder;
import ir.cylabex.app.view.advancedsearch.bookindex.viewholder.BookIndexSearchViewHolder;
import ir.cylabex.app.view.advancedsearch.callback.IAdvancedSearchItemCallback;

public final class BookIndexSearchListAdapter extends PrimeAdapter {
    private IAdvancedSearchItemCallback iAdvancedSearchItemCallback;

    @Override
    public PrimeViewHolder makeViewHolder(Class cls) {
        if (Intrinsics.areEqual(cls, BookIndexSearchDataHolder.class)) {
            return new BookIndexSearchViewHolder(this, iAdvancedSearchItemCallback);
        }
        return null;
    }

    /**
     * Affects only holders created after this call; holders already built keep their callback.
     */
    public final void setIAdvancedSearchItemCallback(IAdvancedSearchItemCallback iAdvancedSearchItemCallback) {
        this.iAdvancedSearchItemCallback = iAdvancedSearchItemCallback;
    }
}
