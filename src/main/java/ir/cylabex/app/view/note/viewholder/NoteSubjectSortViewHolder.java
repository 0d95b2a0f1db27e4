/*
 * Binds a subject and its checkbox in a sort list row, reusing the book title sort layout. Each
 * toggle is reported to ItemBookTitleSortCallback with a null position and the subject. Touches on
 * the row are forwarded to the checkbox, so the whole row acts as a toggle.
 */
package ir.cylabex.app.view.note.viewholder;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;

import com.aminography.primeadapter.PrimeViewHolder;
import com.aminography.primeadapter.callback.PrimeDelegate;

import ir.cylabex.app.AppViewIds;
import ir.cylabex.app.R;
import ir.cylabex.app.view.note.bottomsheet.ItemBookTitleSortCallback;
import ir.cylabex.app.view.note.dataholder.NoteSubjectSortDataHolder;

public final class NoteSubjectSortViewHolder
        extends PrimeViewHolder<NoteSubjectSortDataHolder> {

    private final ItemBookTitleSortCallback callback;

    public NoteSubjectSortViewHolder(PrimeDelegate delegate, ItemBookTitleSortCallback callback) {
        super(delegate, R.layout.list_item_book_title_sort);
        this.callback = callback;
    }

    @Override
    protected void bindDataToView(NoteSubjectSortDataHolder dataHolder) {
        // The checked listener is removed before the stored state is applied, so rebinding does
        // not report a change; it is set again last.
        View itemView = this.itemView;

        ((AppCompatTextView) itemView.findViewById(AppViewIds.titleTextView)).setText(dataHolder.getSubject());
        ((AppCompatCheckBox) itemView.findViewById(AppViewIds.checkBox)).setOnCheckedChangeListener(null);
        ((AppCompatCheckBox) itemView.findViewById(AppViewIds.checkBox)).setChecked(dataHolder.isChecked());

        this.itemView.setOnTouchListener((v, event) -> {
            // Placing the event at (0,0) puts it inside the checkbox's bounds wherever the row was
            // touched; false lets the row still process it.
            event.setLocation(0, 0);
            ((AppCompatCheckBox) itemView.findViewById(AppViewIds.checkBox)).onTouchEvent(event);
            return false;
        });

        ((AppCompatCheckBox) itemView.findViewById(AppViewIds.checkBox)).setOnCheckedChangeListener((v, isChecked) -> {
            // The holder keeps the new state first, so a later rebind restores what the user
            // chose.
            dataHolder.setChecked(isChecked);
            if (callback != null)
                callback.onCheckChanged(null, dataHolder.getSubject(), isChecked);
        });

    }
}
