/*
 * Binds a row of three cards (search, sort and subject), each of which calls the matching
 * NoteCallback method when clicked. The row shows no data of its own, so the data holder is
 * unused, and with a null callback every click does nothing.
 */
package ir.cylabex.app.view.note.viewholder;

import android.view.View;

import androidx.cardview.widget.CardView;

import com.aminography.primeadapter.PrimeViewHolder;
import com.aminography.primeadapter.callback.PrimeDelegate;

import ir.cylabex.app.AppViewIds;
import ir.cylabex.app.R;
import ir.cylabex.app.view.note.NoteCallback;
import ir.cylabex.app.view.note.dataholder.ButtonsNoteDataHolder;

public final class ButtonsNoteViewHolder extends PrimeViewHolder<ButtonsNoteDataHolder> {

    private final NoteCallback noteCallback;

    public ButtonsNoteViewHolder(PrimeDelegate delegate, NoteCallback noteCallback) {
        super(delegate, R.layout.list_item_button_note);
        this.noteCallback = noteCallback;
    }

    @Override
    protected void bindDataToView(ButtonsNoteDataHolder dataHolder) {
        // setOnClickListener replaces any earlier listener, so rebinding a recycled row does not
        // stack handlers.
        View itemView = this.itemView;

        ((CardView) itemView.findViewById(AppViewIds.searchCardView)).setOnClickListener(v -> {
            if (noteCallback != null)
                noteCallback.onSearchMode();
        });

        ((CardView) itemView.findViewById(AppViewIds.sortCardView)).setOnClickListener(v -> {
            if (noteCallback != null)
                noteCallback.onSortMode();
        });

        ((CardView) itemView.findViewById(AppViewIds.subjectCardView)).setOnClickListener(v -> {
            if (noteCallback != null)
                noteCallback.onSubjectMode();
        });

    }
}
