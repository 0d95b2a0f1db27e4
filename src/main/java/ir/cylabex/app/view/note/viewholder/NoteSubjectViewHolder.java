/*
 * Binds a subject row whose controls depend on the dialog type. In EDIT_MODE the checkbox is
 * hidden and the edit and delete icons act on the subject's id; otherwise those icons are hidden
 * and the checkbox selects the subject. All controls report through one NoteSubjectCallback.
 */
package ir.cylabex.app.view.note.viewholder;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.aminography.primeadapter.PrimeViewHolder;
import com.aminography.primeadapter.callback.PrimeDelegate;

import ir.cylabex.app.AppViewIds;
import ir.cylabex.app.R;
import ir.cylabex.app.view.note.bottomsheet.NoteSubjectBottomSheetDialogFragment;
import ir.cylabex.app.view.note.bottomsheet.NoteSubjectCallback;
import ir.cylabex.app.view.note.dataholder.NoteSubjectDataHolder;

public final class NoteSubjectViewHolder
        extends PrimeViewHolder<NoteSubjectDataHolder> {
    /**
     * Fixed at construction, so every bind of this holder applies the same control layout.
     */
    private final NoteSubjectBottomSheetDialogFragment.SubjectDialogType pageType;
    private final NoteSubjectCallback callback;

    public NoteSubjectViewHolder(PrimeDelegate delegate, NoteSubjectCallback callback,
                                 NoteSubjectBottomSheetDialogFragment.SubjectDialogType pageType) {
        super(delegate, R.layout.list_item_note_subject);
        this.callback = callback;
        this.pageType = pageType;
    }

    @Override
    protected void bindDataToView(NoteSubjectDataHolder dataHolder) {
        View itemView = this.itemView;

        // Neither branch makes a view visible again, so a holder relies on keeping one pageType
        // for its whole life, which the final field guarantees.
        if (pageType == NoteSubjectBottomSheetDialogFragment.SubjectDialogType.EDIT_MODE) {
            ((AppCompatCheckBox) itemView.findViewById(AppViewIds.checkBox)).setVisibility(View.GONE);
        } else {
            ((AppCompatImageView) itemView.findViewById(AppViewIds.deleteImageView)).setVisibility(View.GONE);
            ((AppCompatImageView) itemView.findViewById(AppViewIds.editImageView)).setVisibility(View.GONE);
        }
        ((AppCompatTextView) itemView.findViewById(AppViewIds.subjectTextView)).setText(dataHolder.getSubject());
        ((AppCompatCheckBox) itemView.findViewById(AppViewIds.checkBox)).setOnCheckedChangeListener(null);
        ((AppCompatCheckBox) itemView.findViewById(AppViewIds.checkBox)).setChecked(dataHolder.isChecked());

        // The checked listener was cleared before setChecked above, so applying stored state does
        // not notify the callback. Touches on the row are moved to (0,0) and sent to the checkbox,
        // and returning false lets the row still handle them.
        this.itemView.setOnTouchListener((v, event) -> {
            event.setLocation(0, 0);
            ((AppCompatCheckBox) itemView.findViewById(AppViewIds.checkBox)).onTouchEvent(event);
            return false;
        });

        ((AppCompatImageView) itemView.findViewById(AppViewIds.editImageView)).setOnClickListener(v -> {
            // The edit and delete icons read the id from the bound data holder at click time.
            if (callback != null)
                callback.onUpdate(dataHolder.getId(), dataHolder.getSubject());
        });

        ((AppCompatImageView) itemView.findViewById(AppViewIds.deleteImageView)).setOnClickListener(v -> {
            if (callback != null)
                callback.onDelete(dataHolder.getId());
        });

        ((AppCompatCheckBox) itemView.findViewById(AppViewIds.checkBox)).setOnCheckedChangeListener((v, isChecked) -> {
            // State is stored before the callback runs, so a rebind shows the user's choice even
            // without a callback.
            dataHolder.setChecked(isChecked);
            if (callback != null)
                callback.onCheckChanged(dataHolder.getSubject(), isChecked);
        });

    }
}
