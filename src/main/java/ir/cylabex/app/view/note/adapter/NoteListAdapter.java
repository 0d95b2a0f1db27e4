/*
 * Picks the view holder for each row type of the note list, passing the adapter as delegate and,
 * to the note and buttons rows only, the NoteCallback stored here.
 */
package ir.cylabex.app.view.note.adapter;

import com.aminography.primeadapter.PrimeAdapter;
import com.aminography.primeadapter.PrimeViewHolder;

import ir.cylabex.app.view.note.NoteCallback;
import ir.cylabex.app.view.note.dataholder.ButtonsNoteDataHolder;
import ir.cylabex.app.view.note.dataholder.NoteDataHolder;
import ir.cylabex.app.view.note.dataholder.NoteDividerAllBookDataHolder;
import ir.cylabex.app.view.note.dataholder.NoteForAddTextDataHolder;
import ir.cylabex.app.view.note.viewholder.ButtonsNoteViewHolder;
import ir.cylabex.app.view.note.viewholder.NoteDividerAllBookViewHolder;
import ir.cylabex.app.view.note.viewholder.NoteForAddTextViewHolder;
import ir.cylabex.app.view.note.viewholder.NoteViewHolder;

/**
 * Note rows, the buttons row and the all-book divider. The callback is passed to view holders when
 * they are created, so it must be set before the list is shown.
 */
public final class NoteListAdapter extends PrimeAdapter {
    /**
     * Null until setNoteCallback runs; a holder created before that keeps null.
     */
    private NoteCallback noteCallback;

    public final NoteCallback getNoteCallback() {
        return noteCallback;
    }

    @Override
    public PrimeViewHolder<?> makeViewHolder(Class<?> dataHolderClass) {
        // Identity on Class matches only these exact data holder classes; subclasses and other
        // types get null.
        if (dataHolderClass == NoteDataHolder.class)
        {
            return new NoteViewHolder(this, noteCallback);
        }
        else if (dataHolderClass == ButtonsNoteDataHolder.class)
        {
            return new ButtonsNoteViewHolder(this, noteCallback);
        }
        else if (dataHolderClass == NoteDividerAllBookDataHolder.class)
        {
            // The divider and add-text rows get no callback; the add-text row's clicks reach the
            // list's item click listener instead, as in ChooseNoteToAddSelectedTextFragment.
            return new NoteDividerAllBookViewHolder(this);
        }
        else if (dataHolderClass == NoteForAddTextDataHolder.class)
        {
            return new NoteForAddTextViewHolder(this);
        }
        return null;
    }

    public final void setNoteCallback(NoteCallback noteCallback)
    {
        this.noteCallback = noteCallback;
    }
}
