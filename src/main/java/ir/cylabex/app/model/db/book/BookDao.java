/*
 * Room queries over the books table, most offered both as LiveData, which re-emits when the table
 * changes, and as a blocking Sync call.
 */
package ir.cylabex.app.model.db.book;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Query;

import ir.cylabex.app.model.db.base.BaseDao;

import java.util.List;

@Dao
public interface BookDao extends BaseDao<BookEntity> {

    @Query("SELECT * FROM books")
    LiveData<List<BookEntity>> loadAll();

    /**
     * OFFSET skips start rows in position order, so start 20 and count 10 return the 21st to 30th
     * rows.
     */
    @Query(value = "SELECT * FROM books ORDER BY position LIMIT :count OFFSET :start")
    LiveData<List<BookEntity>> loadPartial(int start, int count);

    @Query(value = "SELECT * FROM books ORDER BY position LIMIT :count OFFSET :start")
    List<BookEntity> loadPartialSync(int start, int count);

    @Query(value = "SELECT * FROM books")
    List<BookEntity> loadAllSync();

    @Query("SELECT * FROM books WHERE parent_id = -1 ORDER BY position")
    LiveData<List<BookEntity>> loadAllBookTitles();

    @Query("SELECT * FROM books WHERE parent_id = -1 ORDER BY position")
    List<BookEntity> loadAllBookTitlesSync();

    /**
     * COUNT of a bound parameter counts every row, so the result is the table size whatever id is
     * passed.
     */
    @Query("SELECT COUNT(:id) FROM books")
    int bookCountSync(int id);

    @Query("SELECT * FROM books WHERE id = :id")
    BookEntity loadSync(int id);

    @Query("SELECT * FROM books WHERE id = :id")
    LiveData<BookEntity> load(int id);

}
