/*
 * Creates the subject rows of the note subject sheet; each NoteSubjectViewHolder gets the adapter,
 * the subject callback and the sheet's SubjectDialogType.
 */
package ir.cylabex.app.view.note.adapter;

import com.aminography.primeadapter.PrimeAdapter;
import com.aminography.primeadapter.PrimeViewHolder;

import ir.cylabex.app.view.note.bottomsheet.NoteSubjectBottomSheetDialogFragment;
import ir.cylabex.app.view.note.bottomsheet.NoteSubjectCallback;
import ir.cylabex.app.view.note.dataholder.NoteSubjectDataHolder;
import ir.cylabex.app.view.note.viewholder.NoteSubjectViewHolder;

/**
 * Subject rows; the callback and the page type go to each view holder when it is created.
 */
public final class NoteSubjectListAdapter extends PrimeAdapter {
    private NoteSubjectCallback noteSubjectCallback;
    /**
     * Stays null until setPageType runs, and holders created before then get a null type.
     */
    private NoteSubjectBottomSheetDialogFragment.SubjectDialogType pageType;

    public final NoteSubjectCallback getNoteSubjectCallback() {
        return noteSubjectCallback;
    }

    public final NoteSubjectBottomSheetDialogFragment.SubjectDialogType getPageType() {
        return pageType;
    }

    @Override
    public PrimeViewHolder<?> makeViewHolder(Class<?> dataHolderClass) {
        if (dataHolderClass == NoteSubjectDataHolder.class)
        {
            // Both values are read here, so set them before the list binds; a setter called
            // afterwards changes only rows created after it.
            return new NoteSubjectViewHolder(this, noteSubjectCallback, pageType);
        }
        // Other data holder classes get null.
        return null;
    }

    public final void setNoteSubjectCallback(NoteSubjectCallback noteSubjectCallback)
    {
        this.noteSubjectCallback = noteSubjectCallback;
    }

    public final void setPageType(NoteSubjectBottomSheetDialogFragment.SubjectDialogType pageType)
    {
        this.pageType = pageType;
    }
}
