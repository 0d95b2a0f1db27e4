/*
 * Callback that hands a list of subject strings to its listener.
 */
package ir.cylabex.app.view.note.bottomsheet;

import java.util.ArrayList;

public interface AddNoteSubjectCallback{
    void onReceiveSubject(ArrayList<String> listSubject);
}
