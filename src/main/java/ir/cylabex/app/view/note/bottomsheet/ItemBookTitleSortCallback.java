/*
 * Reports a checkbox toggle; shown callers pass either an integer or a subject.
 */
package ir.cylabex.app.view.note.bottomsheet;

public interface ItemBookTitleSortCallback {
    void onCheckChanged(Integer position, String subject,boolean isChecked);
}
