/*
 * Creates the view holders for the list of page-content search results, giving each one the
 * callback that is set at that moment. makeViewHolder builds a BookContentSearchViewHolder only
 * for BookContentSearchDataHolder rows and returns null for any other class, so the callback
 * should be set before the first rows are created.
 */
package ir.cylabex.app.view.advancedsearch.bookcontent.adapter;

import com.aminography.primeadapter.PrimeAdapter;
import com.aminography.primeadapter.PrimeViewHolder;

import kotlin.jvm.internal.Intrinsics;

import ir.cylabex.app.view.advancedsearch.bookcontent.dataholder.BookContentSearchDataHolder;
import ir.cylabex.app.view.advancedsearch.bookcontent.viewholder.BookContentSearchViewHolder;
import ir.cylabex.app.view.advancedsearch.callback.IAdvancedSearchItemCallback;

public final class BookContentSearchListAdapter extends PrimeAdapter {
    private IAdvancedSearchItemCallback iAdvancedSearchItemCallback;

    @Override
    public PrimeViewHolder makeViewHolder(Class cls) {
        if (Intrinsics.areEqual(cls, BookContentSearchDataHolder.class)) {
            return new BookContentSearchViewHolder(this, iAdvancedSearchItemCallback);
        }
        return null;
    }

    /**
     * Affects only holders created after this call; holders already built keep the callback they
     * were given.
     */
    public final void setIAdvancedSearchItemCallback(IAdvancedSearchItemCallback iAdvancedSearchItemCallback) {
        this.iAdvancedSearchItemCallback = iAdvancedSearchItemCallback;
    }
}
