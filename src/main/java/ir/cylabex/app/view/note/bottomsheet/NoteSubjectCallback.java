/*
 * Listener for editing, deleting or toggling one subject row by id.
 */
package ir.cylabex.app.view.note.bottomsheet;

public interface NoteSubjectCallback {

    void onUpdate(int id,String subject);

    void onDelete(int id);

    void onCheckChanged(String subject,boolean isChecked);
}
