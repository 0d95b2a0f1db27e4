package ir.cylabex.app.view.book.index.adapter;

import com.aminography.primeadapter.PrimeAdapter;
import com.aminography.primeadapter.PrimeViewHolder;

import ir.cylabex.app.view.book.index.callback.IIndexItemCallback;
import ir.cylabex.app.view.book.index.dataholder.IndexDataHolder;
import ir.cylabex.app.view.book.index.viewholder.IndexViewHolder;

/**
 * Rows of a book's table of contents. The callback is handed to view holders when they are
 * created, so it must be set before the list is shown.
 */
public final class IndexListAdapter extends PrimeAdapter {
    private IIndexItemCallback iIndexItemCallback;

    public final IIndexItemCallback getIIndexItemCallback() {
        return iIndexItemCallback;
    }

    @Override
    public PrimeViewHolder<?> makeViewHolder(Class<?> viewHolderClass) {
        if (viewHolderClass == IndexDataHolder.class)
        {
            return new IndexViewHolder(this, iIndexItemCallback);
        }
        return null;
    }

    public final void setIIndexItemCallback(IIndexItemCallback iIndexItemCallback)
    {
        this.iIndexItemCallback = iIndexItemCallback;
    }
}
