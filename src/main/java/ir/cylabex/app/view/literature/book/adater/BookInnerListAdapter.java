/*
 * Creates the view holder for each row of a nested book list; the only row type it handles is
 * SimpleBookDataHolder, and any other data holder class yields null.
 */
package ir.cylabex.app.view.literature.book.adater;

import com.aminography.primeadapter.PrimeAdapter;
import com.aminography.primeadapter.PrimeViewHolder;

import ir.cylabex.app.view.literature.book.dataholder.SimpleBookDataHolder;
import ir.cylabex.app.view.literature.book.viewholder.SimpleBookViewHolder;

public final class BookInnerListAdapter extends PrimeAdapter {
    @Override
    public PrimeViewHolder<?> makeViewHolder(Class<?> viewHolderClass) {
        if (viewHolderClass == SimpleBookDataHolder.class)
        {
            return new SimpleBookViewHolder(this);
        }
        return null;
    }
}
