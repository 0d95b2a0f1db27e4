package ir.cylabex.app.view.book.pager;

/**
 * Told after a note of the open page has been deleted.
 */
public interface DeleteNoteCallback {
    void deleteNote();
}
