/*
 * Builds the view holders for a mixed book list, choosing one by comparing the row's data holder
 * class. Title, book title, simple-book container and full book rows each map to their own view
 * holder. The two click callbacks are kept in fields and are handed to the container and book view
 * holders only when those holders are built. A callback set after that point does not reach
 * holders that already exist.
 */
package ir.cylabex.app.view.literature.book.adater;

import com.aminography.primeadapter.PrimeAdapter;
import com.aminography.primeadapter.PrimeViewHolder;

import ir.cylabex.app.view.literature.book.callback.IBookItemCallback;
import ir.cylabex.app.view.literature.book.callback.IContainerSimpleBookItemCallback;
import ir.cylabex.app.view.literature.book.dataholder.BookDataHolder;
import ir.cylabex.app.view.literature.book.dataholder.BookTitleDataHolder;
import ir.cylabex.app.view.literature.book.dataholder.ContainerSimpleBookDataHolder;
import ir.cylabex.app.view.literature.book.viewholder.BookTitleViewHolder;
import ir.cylabex.app.view.literature.book.viewholder.BookViewHolder;
import ir.cylabex.app.view.literature.book.viewholder.ContainerSimpleBookViewHolder;
import ir.cylabex.app.view.literature.dataholder.TitleDataHolder;
import ir.cylabex.app.view.literature.viewholder.TitleViewHolder;

public final class BookListAdapter extends PrimeAdapter {
    /**
     * Read only in makeViewHolder, so it must be set before book rows are bound; until then it is
     * null.
     */
    private IBookItemCallback iBookItemCallback;
    private IContainerSimpleBookItemCallback iContainerSimpleBookItemCallback;

    public final IBookItemCallback getIBookItemCallback() {
        return iBookItemCallback;
    }

    public final IContainerSimpleBookItemCallback getIContainerSimpleBookItemCallback() {
        return iContainerSimpleBookItemCallback;
    }

    @Override
    public PrimeViewHolder<?> makeViewHolder(Class<?> viewHolderClass) {
        // The match is on exact class identity, so a subclass of any listed data holder falls
        // through to null.
        if (viewHolderClass == TitleDataHolder.class)
        {
            return new TitleViewHolder(this);
        }
        else if (viewHolderClass == BookTitleDataHolder.class)
        {
            return new BookTitleViewHolder(this);
        }
        else if (viewHolderClass == ContainerSimpleBookDataHolder.class)
        {
            // Container rows get the inner-item callback, which reports clicks on the simple books
            // nested inside them.
            return new ContainerSimpleBookViewHolder(this, iContainerSimpleBookItemCallback);
        }
        else if (viewHolderClass == BookDataHolder.class)
        {
            return new BookViewHolder(this, iBookItemCallback);
        }
        // Reached for any data holder class not listed above.
        return null;
    }

    public final void setIBookItemCallback(IBookItemCallback iBookItemCallback)
    {
        this.iBookItemCallback = iBookItemCallback;
    }

    public final void setIContainerSimpleBookItemCallback(IContainerSimpleBookItemCallback iContainerSimpleBookItemCallback)
    {
        this.iContainerSimpleBookItemCallback = iContainerSimpleBookItemCallback;
    }
}
