package ir.cylabex.app.model.db.book;

import androidx.lifecycle.LiveData;

import ir.cylabex.app.model.db.base.BaseDao;

import java.util.List;

/**
 * Access to the book index rows, kept in the liveData table. The int argument is always a bookId.
 */
public interface BookIndexDao extends BaseDao<BookIndexEntity> {

    LiveData<BookIndexEntity> load(int bookId);

    LiveData<Integer> bookIndexCount(int bookId);

    int bookIndexCountSync(int bookId);

    BookIndexEntity loadSync(int bookId);

    List<BookIndexEntity> loadAllSync();

    LiveData<List<BookIndexEntity>> loadAll();
}
