/*
 * Creates the view holders for the list of book-title search results. makeViewHolder builds a
 * BookTitleSearchViewHolder only for BookTitleSearchDataHolder rows and returns null for any other
 * class. Each holder keeps the callback that was set when it was created.
 */
package ir.cylabex.app.view.advancedsearch.booktitle.adapter;

import com.aminography.primeadapter.PrimeAdapter;
import com.aminography.primeadapter.PrimeViewHolder;

import kotlin.jvm.internal.Intrinsics;

import ir.cylabex.app.view.advancedsearch.booktitle.dataholder.BookTitleSearchDataHolder;
import ir.cylabex.app.view.advancedsearch.booktitle.viewholder.BookTitleSearchViewHolder;
import ir.cylabex.app.view.advancedsearch.callback.IAdvancedSearchItemCallback;

public final class BookTitleSearchListAdapter extends PrimeAdapter {
    private IAdvancedSearchItemCallback iAdvancedSearchItemCallback;

    @Override
    public PrimeViewHolder makeViewHolder(Class cls) {
        if (Intrinsics.areEqual(cls, BookTitleSearchDataHolder.class)) {
            return new BookTitleSearchViewHolder(this, iAdvancedSearchItemCallback);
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
