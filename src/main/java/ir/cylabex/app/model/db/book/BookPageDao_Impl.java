/*
 * Implements BookPageDao on Room for the `bookPage` table, where each row is keyed by the pair
 * bookId plus pageId. Writes go through three entity adapters and one shared UPDATE statement.
 * Each write runs inside a begin, mark-successful, end transaction, so an exception rolls it back.
 * Reads come in two forms. The *Sync methods query on the calling thread and release their query
 * object in finally. The LiveData methods hand a Callable to the invalidation tracker, which
 * reruns it whenever `bookPage` changes and releases the query only when that Callable is
 * finalized. Every row read maps the nullable pageNumber, content and show columns the same way,
 * with show stored as an integer.
 */
package ir.cylabex.app.model.db.book;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Every method here reads and writes only the `bookPage` table, and every result is built through
 * the five-argument BookPageEntity constructor in column order bookId, pageId, pageNumber,
 * content, show.
 */
public final class BookPageDao_Impl implements BookPageDao {
    /**
     * The database every statement runs against; it also supplies the transactions around writes
     * and the invalidation tracker behind each LiveData read.
     */
    private final RoomDatabase __db;
    /**
     * Backs insert and insertAll; because the SQL is INSERT OR REPLACE, a row whose bookId and
     * pageId already exist is replaced in full rather than rejected.
     */
    private final EntityInsertionAdapter<BookPageEntity> __insertionAdapterOfBookPageEntity;
    /**
     * Backs delete; it matches on the two key columns only, so the other fields of the passed
     * entity play no part.
     */
    private final EntityDeletionOrUpdateAdapter<BookPageEntity> __deletionAdapterOfBookPageEntity;
    /**
     * Backs update; it rewrites every column of the row whose key matches the entity's own bookId
     * and pageId.
     */
    private final EntityDeletionOrUpdateAdapter<BookPageEntity> __updateAdapterOfBookPageEntity;
    /**
     * Backs updatePage; one compiled statement is shared between calls, so each call must acquire
     * it and then release it.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdatePage;

    public BookPageDao_Impl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfBookPageEntity = new EntityInsertionAdapter<BookPageEntity>(database) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // The five placeholders follow the column list in order, so bind must fill index 1
                // with bookId through index 5 with show; reordering either side would store values
                // in the wrong columns.
                return "INSERT OR REPLACE INTO `bookPage` (`bookId`,`pageId`,`pageNumber`,`content`,`show`) VALUES (?,?,?,?,?)";
            }

            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement stmt, BookPageEntity value) {
                stmt.bindLong(1, value.getBookId());
                stmt.bindLong(2, value.getPageId());
                // pageNumber is a nullable Integer, so null is written as SQL NULL instead of
                // being unboxed, which would throw.
                if (value.getPageNumber() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, value.getPageNumber().intValue());
                }
                if (value.getContent() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getContent());
                }
                // show is stored as an integer: TRUE becomes 1, FALSE becomes 0 and null stays SQL
                // NULL; for example Boolean.FALSE binds 0 at index 5.
                Integer num = null;
                Boolean show = value.getShow();
                if (show != null) {
                    num = Integer.valueOf(show.booleanValue() ? 1 : 0);
                }
                if (num == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, num.intValue());
                }
            }
        };
        this.__deletionAdapterOfBookPageEntity = new EntityDeletionOrUpdateAdapter<BookPageEntity>(database) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // Removes at most one row, because bookId and pageId together form the key used
                // everywhere in this class.
                return "DELETE FROM `bookPage` WHERE `bookId` = ? AND `pageId` = ?";
            }

            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public void bind(SupportSQLiteStatement stmt, BookPageEntity value) {
                // Only the two key values are bound, matching the two placeholders in the DELETE.
                stmt.bindLong(1, value.getBookId());
                stmt.bindLong(2, value.getPageId());
            }
        };
        this.__updateAdapterOfBookPageEntity = new EntityDeletionOrUpdateAdapter<BookPageEntity>(database) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // OR ABORT makes a constraint failure abort the statement and throw instead of
                // silently replacing a row. The key columns appear both in SET and in WHERE.
                return "UPDATE OR ABORT `bookPage` SET `bookId` = ?,`pageId` = ?,`pageNumber` = ?,`content` = ?,`show` = ? WHERE `bookId` = ? AND `pageId` = ?";
            }

            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public void bind(SupportSQLiteStatement stmt, BookPageEntity value) {
                stmt.bindLong(1, value.getBookId());
                stmt.bindLong(2, value.getPageId());
                if (value.getPageNumber() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, value.getPageNumber().intValue());
                }
                if (value.getContent() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getContent());
                }
                Integer num = null;
                Boolean show = value.getShow();
                if (show != null) {
                    num = Integer.valueOf(show.booleanValue() ? 1 : 0);
                }
                if (num == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, num.intValue());
                }
                // Placeholders 6 and 7 are the WHERE key. They reuse the entity's own ids, so this
                // update writes bookId and pageId back unchanged and cannot move a row to another
                // key.
                stmt.bindLong(6, value.getBookId());
                stmt.bindLong(7, value.getPageId());
            }
        };
        this.__preparedStmtOfUpdatePage = new SharedSQLiteStatement(database) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // Matches on pageId alone, not bookId, so every row with that pageId gets the new
                // content, whichever book it belongs to.
                return "Update bookPage SET content= ? WHERE pageId = ?";
            }
        };
    }

    @Override // ir.cylabex.app.model.db.book.BookPageDao
    public void insert(BookPageEntity bookPage) {
        // Room's check that throws if this blocking call is made inside a suspending (coroutine)
        // transaction.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfBookPageEntity.insert(bookPage);
            // Without this mark, endTransaction in finally rolls the insert back.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // ir.cylabex.app.model.db.book.BookPageDao
    public void insertAll(List<? extends BookPageEntity> bookPages) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The whole list is written in one transaction, so if any row throws, none of the rows
            // are kept; an empty list commits nothing.
            this.__insertionAdapterOfBookPageEntity.insert(bookPages);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // ir.cylabex.app.model.db.book.BookPageDao
    public void delete(BookPageEntity bookPage) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // handle returns the number of rows deleted, which is dropped here; deleting a page
            // that does not exist is not an error.
            this.__deletionAdapterOfBookPageEntity.handle(bookPage);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // ir.cylabex.app.model.db.book.BookPageDao
    public void update(BookPageEntity bookPage) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // As with delete, the affected-row count is dropped, so updating a page whose key has
            // no row changes nothing and reports nothing.
            this.__updateAdapterOfBookPageEntity.handle(bookPage);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Replaces only the content of the page, leaving pageNumber and show as they are; a null
     * content clears it to SQL NULL.
     */
    @Override // ir.cylabex.app.model.db.book.BookPageDao
    public void updatePage(int pageId, String content) {
        this.__db.assertNotSuspendingTransaction();
        // Binding happens before the transaction opens. The statement is released in finally,
        // after endTransaction, so the shared statement is returned even when the update throws.
        SupportSQLiteStatement stmt = this.__preparedStmtOfUpdatePage.acquire();
        if (content == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, content);
        }
        stmt.bindLong(2, pageId);
        this.__db.beginTransaction();
        try {
            // The count of changed rows is ignored, so an unknown pageId completes without error.
            stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdatePage.release(stmt);
        }
    }

    /**
     * Returns a LiveData that reruns the query each time `bookPage` is invalidated. It emits null
     * when no row has this pageId, and only the first row when several books share it.
     */
    @Override // ir.cylabex.app.model.db.book.BookPageDao
    public LiveData<BookPageEntity> load(int pageId) {
        // The query object outlives this method. The Callable reuses it on every rerun, and it is
        // returned to Room's pool only in finalize, once the Callable is garbage collected.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM bookPage WHERE pageId = ?", 1);
        _statement.bindLong(1, pageId);
        // The table list tells the tracker which writes retrigger the query; false means each run
        // is not wrapped in a transaction.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"bookPage"}, false, new Callable<BookPageEntity>() {
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override // java.util.concurrent.Callable
            public BookPageEntity call() throws Exception {
                BookPageEntity _result = null;
                // The cursor is closed after each run, but the statement is kept, since the
                // tracker may call this Callable again.
                Cursor _cursor = DBUtil.query(BookPageDao_Impl.this.__db, _statement, false, null);
                try {
                    // Columns are found by name, so the column order of SELECT * does not matter;
                    // a missing column throws rather than reading the wrong field.
                    int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
                    int _cursorIndexOfPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "pageId");
                    int _cursorIndexOfPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "pageNumber");
                    int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
                    int _cursorIndexOfShow = CursorUtil.getColumnIndexOrThrow(_cursor, "show");
                    // moveToFirst is false on an empty result, so _result stays null and null is
                    // what observers receive.
                    if (_cursor.moveToFirst()) {
                        int bookId = _cursor.getInt(_cursorIndexOfBookId);
                        int pageId = _cursor.getInt(_cursorIndexOfPageId);
                        Integer pageNumber = null;
                        if (!_cursor.isNull(_cursorIndexOfPageNumber)) {
                            pageNumber = Integer.valueOf(_cursor.getInt(_cursorIndexOfPageNumber));
                        }
                        String content = null;
                        if (!_cursor.isNull(_cursorIndexOfContent)) {
                            content = _cursor.getString(_cursorIndexOfContent);
                        }
                        Integer _tmp = null;
                        if (!_cursor.isNull(_cursorIndexOfShow)) {
                            _tmp = Integer.valueOf(_cursor.getInt(_cursorIndexOfShow));
                        }
                        // Reverses the integer encoding of show: 0 reads as false, any non-zero
                        // value as true (a stored 2 reads as true) and NULL as null.
                        Boolean show = _tmp == null ? null : Boolean.valueOf(_tmp.intValue() != 0);
                        _result = new BookPageEntity(bookId, pageId, pageNumber, content, show);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    /**
     * Blocking single-row read on the calling thread with the same mapping as load; it returns
     * null when no row has this pageId.
     */
    @Override // ir.cylabex.app.model.db.book.BookPageDao
    public BookPageEntity loadSync(int pageId) {
        final BookPageEntity bookPageEntity;
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM bookPage WHERE pageId = ?", 1);
        _statement.bindLong(1, pageId);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
            int _cursorIndexOfPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "pageId");
            int _cursorIndexOfPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "pageNumber");
            int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            int _cursorIndexOfShow = CursorUtil.getColumnIndexOrThrow(_cursor, "show");
            if (_cursor.moveToFirst()) {
                int bookId = _cursor.getInt(_cursorIndexOfBookId);
                int pageId2 = _cursor.getInt(_cursorIndexOfPageId);
                Integer pageNumber = null;
                if (!_cursor.isNull(_cursorIndexOfPageNumber)) {
                    pageNumber = Integer.valueOf(_cursor.getInt(_cursorIndexOfPageNumber));
                }
                String content = null;
                if (!_cursor.isNull(_cursorIndexOfContent)) {
                    content = _cursor.getString(_cursorIndexOfContent);
                }
                Integer _tmp = null;
                if (!_cursor.isNull(_cursorIndexOfShow)) {
                    _tmp = Integer.valueOf(_cursor.getInt(_cursorIndexOfShow));
                }
                Boolean show = _tmp == null ? null : Boolean.valueOf(_tmp.intValue() != 0);
                bookPageEntity = new BookPageEntity(bookId, pageId2, pageNumber, content, show);
            } else {
                bookPageEntity = null;
            }
            return bookPageEntity;
        } finally {
            _cursor.close();
            // Released right away, because unlike the LiveData reads this query runs exactly once.
            _statement.release();
        }
    }

    /**
     * Blocking read of every page of every book, in the order the database returns them; an empty
     * table gives an empty list, never null.
     */
    @Override // ir.cylabex.app.model.db.book.BookPageDao
    public List<BookPageEntity> loadAllSync() {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM bookPage", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
            int _cursorIndexOfPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "pageId");
            int _cursorIndexOfPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "pageNumber");
            int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            int _cursorIndexOfShow = CursorUtil.getColumnIndexOrThrow(_cursor, "show");
            // Presized to the cursor's row count, since exactly one entity is added per row.
            List<BookPageEntity> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                int bookId = _cursor.getInt(_cursorIndexOfBookId);
                int pageId = _cursor.getInt(_cursorIndexOfPageId);
                Integer pageNumber = null;
                if (!_cursor.isNull(_cursorIndexOfPageNumber)) {
                    pageNumber = Integer.valueOf(_cursor.getInt(_cursorIndexOfPageNumber));
                }
                String content = null;
                if (!_cursor.isNull(_cursorIndexOfContent)) {
                    content = _cursor.getString(_cursorIndexOfContent);
                }
                Integer _tmp = null;
                if (!_cursor.isNull(_cursorIndexOfShow)) {
                    _tmp = Integer.valueOf(_cursor.getInt(_cursorIndexOfShow));
                }
                Boolean show = _tmp == null ? null : Boolean.valueOf(_tmp.intValue() != 0);
                _result.add(new BookPageEntity(bookId, pageId, pageNumber, content, show));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Blocking read of all pages of one book; a bookId with no pages gives an empty list.
     */
    @Override // ir.cylabex.app.model.db.book.BookPageDao
    public List<BookPageEntity> loadAllSync(int bookId) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM bookPage WHERE bookId = ?", 1);
        _statement.bindLong(1, bookId);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
            int _cursorIndexOfPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "pageId");
            int _cursorIndexOfPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "pageNumber");
            int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            int _cursorIndexOfShow = CursorUtil.getColumnIndexOrThrow(_cursor, "show");
            List<BookPageEntity> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                int bookId2 = _cursor.getInt(_cursorIndexOfBookId);
                int pageId = _cursor.getInt(_cursorIndexOfPageId);
                Integer pageNumber = null;
                if (!_cursor.isNull(_cursorIndexOfPageNumber)) {
                    pageNumber = Integer.valueOf(_cursor.getInt(_cursorIndexOfPageNumber));
                }
                String content = null;
                if (!_cursor.isNull(_cursorIndexOfContent)) {
                    content = _cursor.getString(_cursorIndexOfContent);
                }
                Integer _tmp = null;
                if (!_cursor.isNull(_cursorIndexOfShow)) {
                    _tmp = Integer.valueOf(_cursor.getInt(_cursorIndexOfShow));
                }
                Boolean show = _tmp == null ? null : Boolean.valueOf(_tmp.intValue() != 0);
                _result.add(new BookPageEntity(bookId2, pageId, pageNumber, content, show));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * LiveData over every row of the table. It emits a fresh list after each change to `bookPage`,
     * and an empty list rather than null when the table is empty.
     */
    @Override // ir.cylabex.app.model.db.book.BookPageDao
    public LiveData<List<BookPageEntity>> loadAll() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM bookPage", 0);
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"bookPage"}, false, new Callable<List<BookPageEntity>>() {
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override // java.util.concurrent.Callable
            public List<BookPageEntity> call() throws Exception {
                Cursor _cursor = DBUtil.query(BookPageDao_Impl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
                    int _cursorIndexOfPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "pageId");
                    int _cursorIndexOfPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "pageNumber");
                    int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
                    int _cursorIndexOfShow = CursorUtil.getColumnIndexOrThrow(_cursor, "show");
                    List<BookPageEntity> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        int bookId = _cursor.getInt(_cursorIndexOfBookId);
                        int pageId = _cursor.getInt(_cursorIndexOfPageId);
                        Integer pageNumber = null;
                        if (!_cursor.isNull(_cursorIndexOfPageNumber)) {
                            pageNumber = Integer.valueOf(_cursor.getInt(_cursorIndexOfPageNumber));
                        }
                        String content = null;
                        if (!_cursor.isNull(_cursorIndexOfContent)) {
                            content = _cursor.getString(_cursorIndexOfContent);
                        }
                        Integer _tmp = null;
                        if (!_cursor.isNull(_cursorIndexOfShow)) {
                            _tmp = Integer.valueOf(_cursor.getInt(_cursorIndexOfShow));
                        }
                        Boolean show = _tmp == null ? null : Boolean.valueOf(_tmp.intValue() != 0);
                        _result.add(new BookPageEntity(bookId, pageId, pageNumber, content, show));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    /**
     * LiveData over one book's pages, rerun after any change to `bookPage`, including changes to
     * other books' rows, since invalidation is per table.
     */
    @Override // ir.cylabex.app.model.db.book.BookPageDao
    public LiveData<List<BookPageEntity>> loadAll(int bookId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM bookPage WHERE bookId = ?", 1);
        _statement.bindLong(1, bookId);
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"bookPage"}, false, new Callable<List<BookPageEntity>>() {
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override // java.util.concurrent.Callable
            public List<BookPageEntity> call() throws Exception {
                Cursor _cursor = DBUtil.query(BookPageDao_Impl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
                    int _cursorIndexOfPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "pageId");
                    int _cursorIndexOfPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "pageNumber");
                    int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
                    int _cursorIndexOfShow = CursorUtil.getColumnIndexOrThrow(_cursor, "show");
                    List<BookPageEntity> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        int bookId2 = _cursor.getInt(_cursorIndexOfBookId);
                        int pageId = _cursor.getInt(_cursorIndexOfPageId);
                        Integer pageNumber = null;
                        if (!_cursor.isNull(_cursorIndexOfPageNumber)) {
                            pageNumber = Integer.valueOf(_cursor.getInt(_cursorIndexOfPageNumber));
                        }
                        String content = null;
                        if (!_cursor.isNull(_cursorIndexOfContent)) {
                            content = _cursor.getString(_cursorIndexOfContent);
                        }
                        Integer _tmp = null;
                        if (!_cursor.isNull(_cursorIndexOfShow)) {
                            _tmp = Integer.valueOf(_cursor.getInt(_cursorIndexOfShow));
                        }
                        Boolean show = _tmp == null ? null : Boolean.valueOf(_tmp.intValue() != 0);
                        _result.add(new BookPageEntity(bookId2, pageId, pageNumber, content, show));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    /**
     * LiveData of how many pages a book has. count(*) yields a single row even when nothing
     * matches, so a book with no pages emits 0.
     */
    @Override // ir.cylabex.app.model.db.book.BookPageDao
    public LiveData<Integer> bookPageCount(int bookId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT count(*) FROM bookPage WHERE bookId = ?", 1);
        _statement.bindLong(1, bookId);
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"bookPage"}, false, new Callable<Integer>() {
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override // java.util.concurrent.Callable
            public Integer call() throws Exception {
                Integer _result = null;
                Cursor _cursor = DBUtil.query(BookPageDao_Impl.this.__db, _statement, false, null);
                try {
                    // Column 0 is the only column, the count; the null guard leaves _result null
                    // only if that value were NULL.
                    if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
                        _result = Integer.valueOf(_cursor.getInt(0));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    /**
     * Blocking page count for one book; it falls back to 0 if the cursor has no row.
     */
    @Override // ir.cylabex.app.model.db.book.BookPageDao
    public int bookPageCountSync(int bookId) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT count(*) FROM bookPage WHERE bookId = ?", 1);
        _statement.bindLong(1, bookId);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _result = 0;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Empty because show is converted to and from an integer inline, so this DAO needs no type
     * converter classes.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
