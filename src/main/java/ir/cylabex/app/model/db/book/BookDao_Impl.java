/*
 * Maps BookEntity objects to rows of the books table and back through Room. Three statement
 * adapters, built once in the constructor, bind an entity's fields to positional parameters for
 * insert-or-replace, delete by id and update by id, and each write method runs its adapter between
 * beginTransaction and endTransaction. Reads come in two forms: LiveData methods hand a Callable
 * to the invalidation tracker, which runs it again after writes to books, while Sync methods query
 * once on the calling thread and release their statement at the end. Each entity read maps columns
 * by name into the eight-argument BookEntity constructor, keeping SQL NULL as null.
 */
package ir.cylabex.app.model.db.book;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Stores and reads BookEntity rows in the books table. Each write runs in its own transaction,
 * and each LiveData query runs again when books changes.
 */
public final class BookDao_Impl
implements BookDao {
    /**
     * The Room database that every adapter and query below runs against; the write methods open
     * and close their transactions through it.
     */
    private final RoomDatabase __db;
    /**
     * Reused for each insert; INSERT OR REPLACE means a row whose id already exists is replaced
     * instead of the insert failing on the conflict.
     */
    private final EntityInsertionAdapter<BookEntity> __insertionAdapterOfBookEntity;
    /**
     * Deletes by primary key alone; no other field of the entity is read.
     */
    private final EntityDeletionOrUpdateAdapter<BookEntity> __deletionAdapterOfBookEntity;
    /**
     * Rewrites all eight columns of the row matched by id.
     */
    private final EntityDeletionOrUpdateAdapter<BookEntity> __updateAdapterOfBookEntity;

    public BookDao_Impl(RoomDatabase db) {
        this.__db = db;
        // The adapters hold only SQL and binding logic; the write methods supply the transaction
        // around each use.
        this.__insertionAdapterOfBookEntity = new EntityInsertionAdapter<BookEntity>(db){

            @Override
            public String createQuery() {
                // Parameter positions 1 to 8 follow this column list, and bind below must use the
                // same numbering.
                return "INSERT OR REPLACE INTO `books` (`id`,`title`,`thumbnail`,`pageCount`,`price`,`startPage`,`download`,`json`) VALUES (?,?,?,?,?,?,?,?)";
            }

            // Called for each entity just before execution, so field values are read at write
            // time.
            @Override
            public void bind(SupportSQLiteStatement stmt, BookEntity value) {
                // Each nullable field is checked before binding: a null becomes SQL NULL, which
                // the read methods turn back into null rather than 0 or an empty string.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    // Integer fields go through bindLong, which widens the int without changing
                    // its value.
                    stmt.bindLong(1, value.getId().intValue());
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getTitle());
                }
                if (value.getThumbnail() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getThumbnail());
                }
                // pageCount, price and startPage follow the same null-or-bindLong rule as id.
                if (value.getPageCount() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, value.getPageCount().intValue());
                }
                if (value.getPrice() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, value.getPrice().intValue());
                }
                if (value.getStartPage() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, value.getStartPage().intValue());
                }
                // The Boolean is stored as 1 or 0 and null stays null; for example false binds 0,
                // and the readers map any nonzero value back to true.
                Integer _tmp = value.getDownload() == null ? null : Integer.valueOf(value.getDownload() ? 1 : 0);
                if (_tmp == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, _tmp.intValue());
                }
                // json is stored as the text given; nothing here parses it.
                if (value.getJson() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getJson());
                }
            }
        };
        this.__deletionAdapterOfBookEntity = new EntityDeletionOrUpdateAdapter<BookEntity>(db){

            @Override
            public String createQuery() {
                // Only the key is bound, so an entity whose title or other fields no longer match
                // the stored row still deletes that row.
                return "DELETE FROM `books` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, BookEntity value) {
                // With a null id this binds NULL, and `id` = NULL is never true in SQL, so no row
                // is deleted.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId().intValue());
                }
            }
        };
        this.__updateAdapterOfBookEntity = new EntityDeletionOrUpdateAdapter<BookEntity>(db){

            @Override
            public String createQuery() {
                // Nine parameters: the eight SET values, then the id again for WHERE. OR ABORT
                // makes a constraint violation abort this statement with an exception.
                return "UPDATE OR ABORT `books` SET `id` = ?,`title` = ?,`thumbnail` = ?,`pageCount` = ?,`price` = ?,`startPage` = ?,`download` = ?,`json` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, BookEntity value) {
                // Positions 1 to 8 bind exactly as in the insert adapter, so both must change
                // together when a column is added.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId().intValue());
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getTitle());
                }
                if (value.getThumbnail() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getThumbnail());
                }
                if (value.getPageCount() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, value.getPageCount().intValue());
                }
                if (value.getPrice() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, value.getPrice().intValue());
                }
                if (value.getStartPage() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, value.getStartPage().intValue());
                }
                Integer _tmp = value.getDownload() == null ? null : Integer.valueOf(value.getDownload() ? 1 : 0);
                if (_tmp == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, _tmp.intValue());
                }
                if (value.getJson() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getJson());
                }
                // Position 9 is the WHERE key; it is the same id as position 1, so the row keeps
                // its id and only the other columns change.
                if (value.getId() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, value.getId().intValue());
                }
            }
        };
    }

    /**
     * Empty: Booleans are mapped to integers inline and every other column binds directly.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insert(BookEntity bookEntity) {
        // Room's guard against running this blocking call inside a suspending transaction; it runs
        // before the transaction begins.
        this.__db.assertNotSuspendingTransaction();
        // If the adapter throws, setTransactionSuccessful is skipped, so endTransaction in finally
        // rolls the insert back and the exception reaches the caller.
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfBookEntity.insert(bookEntity);
            this.__db.setTransactionSuccessful();
        }
        finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void insertAll(List<? extends BookEntity> bookEntities) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // All entities go through one transaction, so a failure on any of them also rolls back
            // those already written by this call.
            this.__insertionAdapterOfBookEntity.insert(bookEntities);
            this.__db.setTransactionSuccessful();
        }
        finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void delete(BookEntity bookEntity) {
        // Same pattern as insert: a throw skips setTransactionSuccessful and endTransaction rolls
        // back.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // handle returns the number of rows affected, which is discarded, so deleting an id
            // that is not stored passes silently.
            this.__deletionAdapterOfBookEntity.handle(bookEntity);
            this.__db.setTransactionSuccessful();
        }
        finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void update(BookEntity bookEntity) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // An update whose id matches no row changes nothing and raises no error; a constraint
            // failure under OR ABORT escapes before setTransactionSuccessful and is rolled back.
            this.__updateAdapterOfBookEntity.handle(bookEntity);
            this.__db.setTransactionSuccessful();
        }
        finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public LiveData<List<BookEntity>> loadAll() {
        // Taken from Room's statement pool with no arguments and kept for the LiveData's lifetime
        // rather than released after the first run.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM books", 0);
        // The query runs when the LiveData gets an active observer and again each time the tracker
        // reports a write to books; false means the Callable is not wrapped in a transaction.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"books"}, false, new Callable<List<BookEntity>>(){

            // Release waits for the Callable to be garbage-collected, because each rerun of call
            // uses this same statement.
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public List<BookEntity> call() throws Exception {
                // Runs the query without copying the cursor and with no cancellation signal.
                Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Columns are found by name, so the order in which SELECT * returns them does
                    // not matter; a missing column throws here, before any row is read.
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
                    int _cursorIndexOfPageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "pageCount");
                    int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
                    int _cursorIndexOfStartPage = CursorUtil.getColumnIndexOrThrow(_cursor, "startPage");
                    int _cursorIndexOfDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "download");
                    int _cursorIndexOfJson = CursorUtil.getColumnIndexOrThrow(_cursor, "json");
                    // Sized to the row count up front.
                    ArrayList<BookEntity> _result = new ArrayList<BookEntity>(_cursor.getCount());
                    // moveToNext starts before the first row, so an empty cursor skips the loop.
                    while (_cursor.moveToNext()) {
                        // isNull is tested first because getInt on a NULL column gives a number,
                        // and the entity could not tell that number from a stored value.
                        Integer _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfId));
                        String _tmpTitle = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
                        String _tmpThumbnail = _cursor.isNull(_cursorIndexOfThumbnail) ? null : _cursor.getString(_cursorIndexOfThumbnail);
                        Integer _tmpPageCount = _cursor.isNull(_cursorIndexOfPageCount) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfPageCount));
                        Integer _tmpPrice = _cursor.isNull(_cursorIndexOfPrice) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfPrice));
                        Integer _tmpStartPage = _cursor.isNull(_cursorIndexOfStartPage) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfStartPage));
                        Integer _tmp = _cursor.isNull(_cursorIndexOfDownload) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfDownload));
                        // Any nonzero stored value is true: 1 and 2 both read as true, 0 as false,
                        // NULL as null.
                        Boolean _tmpDownload = _tmp == null ? null : Boolean.valueOf(_tmp != 0);
                        String _tmpJson = _cursor.isNull(_cursorIndexOfJson) ? null : _cursor.getString(_cursorIndexOfJson);
                        // Argument order follows the constructor: id, title, thumbnail, pageCount,
                        // price, startPage, download, json.
                        BookEntity _item = new BookEntity(_tmpId, _tmpTitle, _tmpThumbnail, _tmpPageCount, _tmpPrice, _tmpStartPage, _tmpDownload, _tmpJson);
                        _result.add(_item);
                    }
                    // An empty table yields an empty list, not null.
                    return _result;
                }
                finally {
                    // Closing in finally frees the cursor even when mapping throws; the statement
                    // stays held for the next rerun.
                    _cursor.close();
                }
            }
        });
    }

    @Override
    public LiveData<List<BookEntity>> loadPartial(int start, int count) {
        // books has no position column, so rows are paged in id order. LIMIT comes first in the SQL,
        // so count binds to position 1 and start to position 2.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM books ORDER BY id LIMIT ? OFFSET ?", 2);
        // Example: start 20 and count 10 give the 21st to 30th rows in id order; SQLite treats a
        // negative count as no limit.
        _statement.bindLong(1, count);
        _statement.bindLong(2, start);
        // The bindings stay fixed, so each rerun returns whatever rows now fall in the same
        // window, which shifts when rows are inserted or removed ahead of it.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"books"}, false, new Callable<List<BookEntity>>(){

            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public List<BookEntity> call() throws Exception {
                Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Same by-name lookup and row mapping as loadAll.
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
                    int _cursorIndexOfPageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "pageCount");
                    int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
                    int _cursorIndexOfStartPage = CursorUtil.getColumnIndexOrThrow(_cursor, "startPage");
                    int _cursorIndexOfDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "download");
                    int _cursorIndexOfJson = CursorUtil.getColumnIndexOrThrow(_cursor, "json");
                    ArrayList<BookEntity> _result = new ArrayList<BookEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        Integer _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfId));
                        String _tmpTitle = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
                        String _tmpThumbnail = _cursor.isNull(_cursorIndexOfThumbnail) ? null : _cursor.getString(_cursorIndexOfThumbnail);
                        Integer _tmpPageCount = _cursor.isNull(_cursorIndexOfPageCount) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfPageCount));
                        Integer _tmpPrice = _cursor.isNull(_cursorIndexOfPrice) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfPrice));
                        Integer _tmpStartPage = _cursor.isNull(_cursorIndexOfStartPage) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfStartPage));
                        Integer _tmp = _cursor.isNull(_cursorIndexOfDownload) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfDownload));
                        Boolean _tmpDownload = _tmp == null ? null : Boolean.valueOf(_tmp != 0);
                        String _tmpJson = _cursor.isNull(_cursorIndexOfJson) ? null : _cursor.getString(_cursorIndexOfJson);
                        BookEntity _item = new BookEntity(_tmpId, _tmpTitle, _tmpThumbnail, _tmpPageCount, _tmpPrice, _tmpStartPage, _tmpDownload, _tmpJson);
                        _result.add(_item);
                    }
                    return _result;
                }
                finally {
                    _cursor.close();
                }
            }
        });
    }

    @Override
    public List<BookEntity> loadPartialSync(int start, int count) {
        // Same query and bindings as loadPartial, but run once on the calling thread with the list
        // returned directly.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM books ORDER BY id LIMIT ? OFFSET ?", 2);
        _statement.bindLong(1, count);
        _statement.bindLong(2, start);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
            int _cursorIndexOfPageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "pageCount");
            int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
            int _cursorIndexOfStartPage = CursorUtil.getColumnIndexOrThrow(_cursor, "startPage");
            int _cursorIndexOfDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "download");
            int _cursorIndexOfJson = CursorUtil.getColumnIndexOrThrow(_cursor, "json");
            ArrayList<BookEntity> _result = new ArrayList<BookEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                Integer _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfId));
                String _tmpTitle = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
                String _tmpThumbnail = _cursor.isNull(_cursorIndexOfThumbnail) ? null : _cursor.getString(_cursorIndexOfThumbnail);
                Integer _tmpPageCount = _cursor.isNull(_cursorIndexOfPageCount) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfPageCount));
                Integer _tmpPrice = _cursor.isNull(_cursorIndexOfPrice) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfPrice));
                Integer _tmpStartPage = _cursor.isNull(_cursorIndexOfStartPage) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfStartPage));
                Integer _tmp = _cursor.isNull(_cursorIndexOfDownload) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfDownload));
                Boolean _tmpDownload = _tmp == null ? null : Boolean.valueOf(_tmp != 0);
                String _tmpJson = _cursor.isNull(_cursorIndexOfJson) ? null : _cursor.getString(_cursorIndexOfJson);
                BookEntity _item = new BookEntity(_tmpId, _tmpTitle, _tmpThumbnail, _tmpPageCount, _tmpPrice, _tmpStartPage, _tmpDownload, _tmpJson);
                _result.add(_item);
            }
            return _result;
        }
        finally {
            // Both run in finally, so the cursor is closed and the statement returned to the pool
            // even when reading a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<BookEntity> loadAllSync() {
        // No ORDER BY, so row order is whatever SQLite yields; loadAllBookTitlesSync gives the
        // same rows in id order.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM books", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
            int _cursorIndexOfPageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "pageCount");
            int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
            int _cursorIndexOfStartPage = CursorUtil.getColumnIndexOrThrow(_cursor, "startPage");
            int _cursorIndexOfDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "download");
            int _cursorIndexOfJson = CursorUtil.getColumnIndexOrThrow(_cursor, "json");
            ArrayList<BookEntity> _result = new ArrayList<BookEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                Integer _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfId));
                String _tmpTitle = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
                String _tmpThumbnail = _cursor.isNull(_cursorIndexOfThumbnail) ? null : _cursor.getString(_cursorIndexOfThumbnail);
                Integer _tmpPageCount = _cursor.isNull(_cursorIndexOfPageCount) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfPageCount));
                Integer _tmpPrice = _cursor.isNull(_cursorIndexOfPrice) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfPrice));
                Integer _tmpStartPage = _cursor.isNull(_cursorIndexOfStartPage) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfStartPage));
                Integer _tmp = _cursor.isNull(_cursorIndexOfDownload) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfDownload));
                Boolean _tmpDownload = _tmp == null ? null : Boolean.valueOf(_tmp != 0);
                String _tmpJson = _cursor.isNull(_cursorIndexOfJson) ? null : _cursor.getString(_cursorIndexOfJson);
                BookEntity _item = new BookEntity(_tmpId, _tmpTitle, _tmpThumbnail, _tmpPageCount, _tmpPrice, _tmpStartPage, _tmpDownload, _tmpJson);
                _result.add(_item);
            }
            return _result;
        }
        finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public LiveData<List<BookEntity>> loadAllBookTitles() {
        // books has no parent_id or position column, so every book is a title and ids give the order.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM books ORDER BY id", 0);
        // Same mapping as loadAll; only the ORDER BY differs, and every column is still read.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"books"}, false, new Callable<List<BookEntity>>(){

            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public List<BookEntity> call() throws Exception {
                Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
                    int _cursorIndexOfPageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "pageCount");
                    int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
                    int _cursorIndexOfStartPage = CursorUtil.getColumnIndexOrThrow(_cursor, "startPage");
                    int _cursorIndexOfDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "download");
                    int _cursorIndexOfJson = CursorUtil.getColumnIndexOrThrow(_cursor, "json");
                    ArrayList<BookEntity> _result = new ArrayList<BookEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        Integer _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfId));
                        String _tmpTitle = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
                        String _tmpThumbnail = _cursor.isNull(_cursorIndexOfThumbnail) ? null : _cursor.getString(_cursorIndexOfThumbnail);
                        Integer _tmpPageCount = _cursor.isNull(_cursorIndexOfPageCount) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfPageCount));
                        Integer _tmpPrice = _cursor.isNull(_cursorIndexOfPrice) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfPrice));
                        Integer _tmpStartPage = _cursor.isNull(_cursorIndexOfStartPage) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfStartPage));
                        Integer _tmp = _cursor.isNull(_cursorIndexOfDownload) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfDownload));
                        Boolean _tmpDownload = _tmp == null ? null : Boolean.valueOf(_tmp != 0);
                        String _tmpJson = _cursor.isNull(_cursorIndexOfJson) ? null : _cursor.getString(_cursorIndexOfJson);
                        BookEntity _item = new BookEntity(_tmpId, _tmpTitle, _tmpThumbnail, _tmpPageCount, _tmpPrice, _tmpStartPage, _tmpDownload, _tmpJson);
                        _result.add(_item);
                    }
                    return _result;
                }
                finally {
                    _cursor.close();
                }
            }
        });
    }

    @Override
    public List<BookEntity> loadAllBookTitlesSync() {
        // Synchronous form of loadAllBookTitles; the statement is released in finally instead of
        // by finalize.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM books ORDER BY id", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
            int _cursorIndexOfPageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "pageCount");
            int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
            int _cursorIndexOfStartPage = CursorUtil.getColumnIndexOrThrow(_cursor, "startPage");
            int _cursorIndexOfDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "download");
            int _cursorIndexOfJson = CursorUtil.getColumnIndexOrThrow(_cursor, "json");
            ArrayList<BookEntity> _result = new ArrayList<BookEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                Integer _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfId));
                String _tmpTitle = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
                String _tmpThumbnail = _cursor.isNull(_cursorIndexOfThumbnail) ? null : _cursor.getString(_cursorIndexOfThumbnail);
                Integer _tmpPageCount = _cursor.isNull(_cursorIndexOfPageCount) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfPageCount));
                Integer _tmpPrice = _cursor.isNull(_cursorIndexOfPrice) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfPrice));
                Integer _tmpStartPage = _cursor.isNull(_cursorIndexOfStartPage) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfStartPage));
                Integer _tmp = _cursor.isNull(_cursorIndexOfDownload) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfDownload));
                Boolean _tmpDownload = _tmp == null ? null : Boolean.valueOf(_tmp != 0);
                String _tmpJson = _cursor.isNull(_cursorIndexOfJson) ? null : _cursor.getString(_cursorIndexOfJson);
                BookEntity _item = new BookEntity(_tmpId, _tmpTitle, _tmpThumbnail, _tmpPageCount, _tmpPrice, _tmpStartPage, _tmpDownload, _tmpJson);
                _result.add(_item);
            }
            return _result;
        }
        finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int bookCountSync(int id) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(?) FROM books", 1);
        _statement.bindLong(1, id);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _result = 0;
            // The first column of the first row is returned; 0 is returned when the cursor has no
            // row.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            }
            return _result;
        }
        finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public BookEntity loadSync(int id) {
        // Looks up a row by its id; bindLong widens the int id.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM books WHERE id = ?", 1);
        _statement.bindLong(1, id);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
            int _cursorIndexOfPageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "pageCount");
            int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
            int _cursorIndexOfStartPage = CursorUtil.getColumnIndexOrThrow(_cursor, "startPage");
            int _cursorIndexOfDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "download");
            int _cursorIndexOfJson = CursorUtil.getColumnIndexOrThrow(_cursor, "json");
            BookEntity _result = null;
            // Only the first row is read, and when no row has this id the method returns null.
            if (_cursor.moveToFirst()) {
                Integer _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfId));
                String _tmpTitle = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
                String _tmpThumbnail = _cursor.isNull(_cursorIndexOfThumbnail) ? null : _cursor.getString(_cursorIndexOfThumbnail);
                Integer _tmpPageCount = _cursor.isNull(_cursorIndexOfPageCount) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfPageCount));
                Integer _tmpPrice = _cursor.isNull(_cursorIndexOfPrice) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfPrice));
                Integer _tmpStartPage = _cursor.isNull(_cursorIndexOfStartPage) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfStartPage));
                Integer _tmp = _cursor.isNull(_cursorIndexOfDownload) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfDownload));
                Boolean _tmpDownload = _tmp == null ? null : Boolean.valueOf(_tmp != 0);
                String _tmpJson = _cursor.isNull(_cursorIndexOfJson) ? null : _cursor.getString(_cursorIndexOfJson);
                _result = new BookEntity(_tmpId, _tmpTitle, _tmpThumbnail, _tmpPageCount, _tmpPrice, _tmpStartPage, _tmpDownload, _tmpJson);
            }
            return _result;
        }
        finally {
            // Cursor and statement are released in finally whether or not a row was found.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public LiveData<BookEntity> load(int id) {
        // Bound once here, so each rerun looks up the same id.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM books WHERE id = ?", 1);
        _statement.bindLong(1, id);
        // Reruns after any write to books, not just to this id, so observers can receive an equal
        // entity again; after the row is deleted the next run yields null.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"books"}, false, new Callable<BookEntity>(){

            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public BookEntity call() throws Exception {
                BookEntity _result = null;
                // A new cursor is opened on each run, and _result starts as null on each run, so a
                // missing row reads as null.
                Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
                    int _cursorIndexOfPageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "pageCount");
                    int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
                    int _cursorIndexOfStartPage = CursorUtil.getColumnIndexOrThrow(_cursor, "startPage");
                    int _cursorIndexOfDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "download");
                    int _cursorIndexOfJson = CursorUtil.getColumnIndexOrThrow(_cursor, "json");
                    if (_cursor.moveToFirst()) {
                        Integer _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfId));
                        String _tmpTitle = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
                        String _tmpThumbnail = _cursor.isNull(_cursorIndexOfThumbnail) ? null : _cursor.getString(_cursorIndexOfThumbnail);
                        Integer _tmpPageCount = _cursor.isNull(_cursorIndexOfPageCount) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfPageCount));
                        Integer _tmpPrice = _cursor.isNull(_cursorIndexOfPrice) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfPrice));
                        Integer _tmpStartPage = _cursor.isNull(_cursorIndexOfStartPage) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfStartPage));
                        Integer _tmp = _cursor.isNull(_cursorIndexOfDownload) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfDownload));
                        Boolean _tmpDownload = _tmp == null ? null : Boolean.valueOf(_tmp != 0);
                        String _tmpJson = _cursor.isNull(_cursorIndexOfJson) ? null : _cursor.getString(_cursorIndexOfJson);
                        _result = new BookEntity(_tmpId, _tmpTitle, _tmpThumbnail, _tmpPageCount, _tmpPrice, _tmpStartPage, _tmpDownload, _tmpJson);
                    }
                }
                finally {
                    _cursor.close();
                }
                // Returned after finally has closed the cursor; null when no row has this id.
                return _result;
            }
        });
    }
}
