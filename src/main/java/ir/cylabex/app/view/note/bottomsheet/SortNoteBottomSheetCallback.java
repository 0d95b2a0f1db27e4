/*
 * Callback that returns selected book ids, subjects and a NoteActivity.SortType to its listener in
 * a single call.
 */
package ir.cylabex.app.view.note.bottomsheet;

import ir.cylabex.app.view.note.NoteActivity;

import java.util.ArrayList;

public interface SortNoteBottomSheetCallback {
    void onResultDelivered(ArrayList<Integer> listBookId,ArrayList<String> listSubject,NoteActivity.SortType sortType);
}
