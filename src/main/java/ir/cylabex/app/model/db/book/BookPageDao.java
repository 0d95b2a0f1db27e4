/*
 * Declares page queries by book id or page id, each read offered both as LiveData and as a
 * blocking Sync call, plus an update of one page's text by page id, on top of the base record
 * operations it inherits.
 */
package ir.cylabex.app.model.db.book;

import androidx.lifecycle.LiveData;

import ir.cylabex.app.model.db.base.BaseDao;

import java.util.List;

public interface BookPageDao extends BaseDao<BookPageEntity> {

    LiveData<List<BookPageEntity>> loadAll();

    List<BookPageEntity> loadAllSync();

    List<BookPageEntity> loadAllSync(final int bookId);

    LiveData<List<BookPageEntity>> loadAll(final int bookId);

    LiveData<BookPageEntity> load(final int pageId);

    BookPageEntity loadSync(final int pageId);

    LiveData<Integer> bookPageCount(final int bookId);

    int bookPageCountSync(final int bookId);

    void updatePage(final int pageId, String text);
}
