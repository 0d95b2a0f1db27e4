/*
 * Tells the caller that a bulk book download walk has finished.
 */
package ir.cylabex.app.view.literature.book.callback;

public interface DownloadAllBookCallback {
    public void onDownloadComplete();
}
