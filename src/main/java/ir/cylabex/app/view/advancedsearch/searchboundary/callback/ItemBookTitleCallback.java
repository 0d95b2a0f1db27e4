/*
 * Reports a book id and whether its row's checkbox is now checked.
 */
package ir.cylabex.app.view.advancedsearch.searchboundary.callback;

public interface ItemBookTitleCallback {
    void onCheckChanged(int id,boolean isChecked);
}
