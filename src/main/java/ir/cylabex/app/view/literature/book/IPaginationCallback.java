/*
 * Told the offset and page size after each loaded page is published.
 */
package ir.cylabex.app.view.literature.book;

public interface IPaginationCallback {
 void onRequestData(int offset, int size);
}
