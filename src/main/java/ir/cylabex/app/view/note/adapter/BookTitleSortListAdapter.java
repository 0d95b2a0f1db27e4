/*
 * Builds the rows of the book-title sort sheet: book titles through BookTitleSortViewHolder and
 * subjects through NoteSubjectSortViewHolder, each given the adapter as its delegate.
 */
package ir.cylabex.app.view.note.adapter;

import com.aminography.primeadapter.PrimeAdapter;
import com.aminography.primeadapter.PrimeViewHolder;

import ir.cylabex.app.view.note.bottomsheet.ItemBookTitleSortCallback;
import ir.cylabex.app.view.note.dataholder.BookTitleSortDataHolder;
import ir.cylabex.app.view.note.dataholder.NoteSubjectSortDataHolder;
import ir.cylabex.app.view.note.viewholder.BookTitleSortViewHolder;
import ir.cylabex.app.view.note.viewholder.NoteSubjectSortViewHolder;

/**
 * Book-title and subject rows of the sort sheet, both reporting checks to one callback.
 */
public final class BookTitleSortListAdapter extends PrimeAdapter {
    /**
     * Null until setItemBookTitleCallback runs; each view holder keeps the value it was given, so
     * setting it later does not reach rows already created.
     */
    private ItemBookTitleSortCallback itemBookTitleCallback;

    public final ItemBookTitleSortCallback getItemBookTitleCallback() {
        return itemBookTitleCallback;
    }

    @Override
    public PrimeViewHolder<?> makeViewHolder(Class<?> dataHolderClass) {
        // Class objects are compared by identity, so only these exact classes match and anything
        // else gets null.
        if (dataHolderClass == BookTitleSortDataHolder.class)
        {
            return new BookTitleSortViewHolder(this, itemBookTitleCallback);
        }
        else if (dataHolderClass == NoteSubjectSortDataHolder.class)
        {
            return new NoteSubjectSortViewHolder(this, itemBookTitleCallback);
        }
        return null;
    }

    public final void setItemBookTitleCallback(ItemBookTitleSortCallback itemBookTitleCallback)
    {
        this.itemBookTitleCallback = itemBookTitleCallback;
    }
}
