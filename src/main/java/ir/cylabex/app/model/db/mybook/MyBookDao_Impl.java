/*
 * Implements MyBookDao on a RoomDatabase against the myBook table. The constructor builds three
 * statement adapters (insert-or-replace, delete by autoId, update by autoId), and insert,
 * insertAll, delete and update each run their adapter inside a database transaction. Every read
 * acquires a RoomSQLiteQuery, runs it through DBUtil.query and turns each cursor row into a
 * MyBookEntity with the same null-aware column conversion. The LiveData reads wrap that work in a
 * Callable that Room's invalidation tracker reruns whenever a listed table changes. The Sync reads
 * run the query once on the caller's thread and release the statement themselves. loadAll and
 * loadAllSync join bookReadTime so that the most recently read books come first.
 */
package ir.cylabex.app.model.db.mybook;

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
 * Holds no state besides the database and the three adapters, so one instance can serve every call
 * made through the same RoomDatabase.
 */
public final class MyBookDao_Impl
implements MyBookDao {
    private final RoomDatabase __db;
    /**
     * Compiles its INSERT statement against the database given to the constructor and binds one
     * entity per execution.
     */
    private final EntityInsertionAdapter<MyBookEntity> __insertionAdapterOfMyBookEntity;
    /**
     * Binds only autoId, so a deletion matches rows by that column alone.
     */
    private final EntityDeletionOrUpdateAdapter<MyBookEntity> __deletionAdapterOfMyBookEntity;
    /**
     * Binds all nine columns plus autoId a second time for the WHERE clause.
     */
    private final EntityDeletionOrUpdateAdapter<MyBookEntity> __updateAdapterOfMyBookEntity;

    public MyBookDao_Impl(RoomDatabase db) {
        this.__db = db;
        this.__insertionAdapterOfMyBookEntity = new EntityInsertionAdapter<MyBookEntity>(db){

            @Override
            public String createQuery() {
                // OR REPLACE means a row that collides with an existing key or unique value
                // replaces that row instead of failing. The nine placeholders are filled by bind
                // below at indexes 1 to 9, in this column order.
                return "INSERT OR REPLACE INTO `myBook` (`autoId`,`id`,`title`,`thumbnail`,`pageCount`,`price`,`startPage`,`download`,`json`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MyBookEntity value) {
                // Every nullable field is bound as SQL NULL rather than skipped, so all nine
                // placeholders are always filled.
                if (value.getAutoId() == null) {
                    stmt.bindNull(1);
                } else {
                    // The Integer is unboxed to an int and widened to the long that bindLong
                    // takes; its value does not change.
                    stmt.bindLong(1, value.getAutoId().intValue());
                }
                if (value.getId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.getId().intValue());
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getTitle());
                }
                if (value.getThumbnail() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getThumbnail());
                }
                if (value.getPageCount() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, value.getPageCount().intValue());
                }
                if (value.getPrice() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, value.getPrice().intValue());
                }
                if (value.getStartPage() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, value.getStartPage().intValue());
                }
                // The Boolean download flag is stored as an integer: TRUE becomes 1, FALSE becomes
                // 0, and null stays NULL. The read methods below reverse this.
                Integer _tmp = value.getDownload() == null ? null : Integer.valueOf(value.getDownload() != false ? 1 : 0);
                if (_tmp == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, _tmp.intValue());
                }
                if (value.getJson() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getJson());
                }
            }
        };
        this.__deletionAdapterOfMyBookEntity = new EntityDeletionOrUpdateAdapter<MyBookEntity>(db){

            @Override
            public String createQuery() {
                // Only autoId identifies the row. If autoId is null the comparison `autoId = NULL`
                // is never true in SQL, so no row is deleted.
                return "DELETE FROM `myBook` WHERE `autoId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MyBookEntity value) {
                if (value.getAutoId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getAutoId().intValue());
                }
            }
        };
        this.__updateAdapterOfMyBookEntity = new EntityDeletionOrUpdateAdapter<MyBookEntity>(db){

            @Override
            public String createQuery() {
                // OR ABORT makes a constraint conflict fail this statement and undo its changes.
                // autoId is both set and matched, so the row keeps its key unless the entity's
                // autoId differs from the stored one.
                return "UPDATE OR ABORT `myBook` SET `autoId` = ?,`id` = ?,`title` = ?,`thumbnail` = ?,`pageCount` = ?,`price` = ?,`startPage` = ?,`download` = ?,`json` = ? WHERE `autoId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MyBookEntity value) {
                if (value.getAutoId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getAutoId().intValue());
                }
                if (value.getId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.getId().intValue());
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getTitle());
                }
                if (value.getThumbnail() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getThumbnail());
                }
                if (value.getPageCount() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, value.getPageCount().intValue());
                }
                if (value.getPrice() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, value.getPrice().intValue());
                }
                if (value.getStartPage() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, value.getStartPage().intValue());
                }
                Integer _tmp = value.getDownload() == null ? null : Integer.valueOf(value.getDownload() != false ? 1 : 0);
                if (_tmp == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, _tmp.intValue());
                }
                if (value.getJson() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getJson());
                }
                // The tenth placeholder is the WHERE key. Binding the same autoId here as at index
                // 1 makes the update target the row the entity already identifies. A null autoId
                // matches nothing, so nothing is updated.
                if (value.getAutoId() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindLong(10, value.getAutoId().intValue());
                }
            }
        };
    }

    /**
     * Returns an empty list because every column maps directly to an int, a string or the inline
     * 1/0 Boolean conversion, so no type converter classes are needed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insert(MyBookEntity myBookEntity) {
        // Has Room check that no suspending transaction is in progress before this blocking
        // transaction starts.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfMyBookEntity.insert(myBookEntity);
            // Reached only if the insert did not throw. endTransaction in the finally block
            // commits when this mark is set and rolls back otherwise.
            this.__db.setTransactionSuccessful();
        }
        finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void insertAll(List<? extends MyBookEntity> myBookEntities) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The whole list is written in one transaction, so a failure on any element rolls back
            // the elements before it. An empty list commits nothing.
            this.__insertionAdapterOfMyBookEntity.insert(myBookEntities);
            this.__db.setTransactionSuccessful();
        }
        finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void delete(MyBookEntity myBookEntity) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // handle executes the DELETE bound with this entity's autoId. The affected-row count
            // it returns is not used.
            this.__deletionAdapterOfMyBookEntity.handle(myBookEntity);
            this.__db.setTransactionSuccessful();
        }
        finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void update(MyBookEntity myBookEntity) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Runs the UPDATE keyed by autoId. If no row has that autoId, zero rows change and no
            // exception is raised.
            this.__updateAdapterOfMyBookEntity.handle(myBookEntity);
            this.__db.setTransactionSuccessful();
        }
        finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public LiveData<MyBookEntity> load(int id) {
        // Matches the id column, not autoId. If several rows share an id, only the first row the
        // cursor returns is used.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM myBook WHERE id = ?", 1);
        _statement.bindLong(1, id);
        // The tracker reruns the Callable whenever myBook is invalidated, and the LiveData emits
        // each new result. The false argument runs the query outside a transaction.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"myBook"}, false, new Callable<MyBookEntity>(){

            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public MyBookEntity call() throws Exception {
                MyBookEntity _result = null;
                // The false argument keeps the cursor as is instead of copying it into memory, and
                // null means the query cannot be cancelled.
                Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column positions are looked up by name on each run, and a missing column
                    // throws. This keeps the mapping correct whatever column order `SELECT *`
                    // returns.
                    int _cursorIndexOfAutoId = CursorUtil.getColumnIndexOrThrow(_cursor, "autoId");
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
                    int _cursorIndexOfPageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "pageCount");
                    int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
                    int _cursorIndexOfStartPage = CursorUtil.getColumnIndexOrThrow(_cursor, "startPage");
                    int _cursorIndexOfDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "download");
                    int _cursorIndexOfJson = CursorUtil.getColumnIndexOrThrow(_cursor, "json");
                    // With no matching row the result stays null, so observers receive null for an
                    // id that is not stored.
                    if (_cursor.moveToFirst()) {
                        Integer _tmpAutoId = _cursor.isNull(_cursorIndexOfAutoId) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfAutoId));
                        Integer _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfId));
                        String _tmpTitle = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
                        String _tmpThumbnail = _cursor.isNull(_cursorIndexOfThumbnail) ? null : _cursor.getString(_cursorIndexOfThumbnail);
                        Integer _tmpPageCount = _cursor.isNull(_cursorIndexOfPageCount) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfPageCount));
                        Integer _tmpPrice = _cursor.isNull(_cursorIndexOfPrice) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfPrice));
                        Integer _tmpStartPage = _cursor.isNull(_cursorIndexOfStartPage) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfStartPage));
                        Integer _tmp = _cursor.isNull(_cursorIndexOfDownload) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfDownload));
                        // Any nonzero stored value reads as true: for example 1 or 2 gives TRUE, 0
                        // gives FALSE, and NULL gives null.
                        Boolean _tmpDownload = _tmp == null ? null : Boolean.valueOf(_tmp != 0);
                        String _tmpJson = _cursor.isNull(_cursorIndexOfJson) ? null : _cursor.getString(_cursorIndexOfJson);
                        // The constructor arguments follow the same column order the insert
                        // adapter binds.
                        _result = new MyBookEntity(_tmpAutoId, _tmpId, _tmpTitle, _tmpThumbnail, _tmpPageCount, _tmpPrice, _tmpStartPage, _tmpDownload, _tmpJson);
                    }
                }
                finally {
                    // The cursor is closed even when mapping throws. The statement is left open
                    // for the next rerun.
                    _cursor.close();
                }
                return _result;
            }
        });
    }

    @Override
    public LiveData<List<MyBookEntity>> loadAll() {
        // The LEFT JOIN keeps books that have no bookReadTime row; their readTime is NULL. SQLite
        // sorts NULL below every value, so in DESC order those books come last, tied by ascending
        // autoId. Example: A (readTime 200), B (readTime 100), C (no row, autoId 1), D (no row,
        // autoId 5) come out as A, B, C, D. A book with several matching bookReadTime rows appears
        // once per match.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT myBook.* FROM myBook LEFT JOIN bookReadTime ON myBook.id = bookReadTime.bookId ORDER BY bookReadTime.readTime DESC, autoId ASC", 0);
        // Observing bookReadTime as well means a changed read time reorders the list even when
        // myBook itself is untouched.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"myBook", "bookReadTime"}, false, new Callable<List<MyBookEntity>>(){

            @Override
            protected void finalize() {
                // Released only when the Callable is collected, because the statement has no
                // bindings and is reused on every rerun.
                _statement.release();
            }

            @Override
            public List<MyBookEntity> call() throws Exception {
                Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    int _cursorIndexOfAutoId = CursorUtil.getColumnIndexOrThrow(_cursor, "autoId");
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
                    int _cursorIndexOfPageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "pageCount");
                    int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
                    int _cursorIndexOfStartPage = CursorUtil.getColumnIndexOrThrow(_cursor, "startPage");
                    int _cursorIndexOfDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "download");
                    int _cursorIndexOfJson = CursorUtil.getColumnIndexOrThrow(_cursor, "json");
                    // Sized to the row count so the list does not grow while it is filled.
                    ArrayList<MyBookEntity> _result = new ArrayList<MyBookEntity>(_cursor.getCount());
                    // moveToNext starts before the first row and visits each row once. An empty
                    // table yields an empty list, never null.
                    while (_cursor.moveToNext()) {
                        Integer _tmpAutoId = _cursor.isNull(_cursorIndexOfAutoId) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfAutoId));
                        Integer _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfId));
                        String _tmpTitle = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
                        String _tmpThumbnail = _cursor.isNull(_cursorIndexOfThumbnail) ? null : _cursor.getString(_cursorIndexOfThumbnail);
                        Integer _tmpPageCount = _cursor.isNull(_cursorIndexOfPageCount) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfPageCount));
                        Integer _tmpPrice = _cursor.isNull(_cursorIndexOfPrice) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfPrice));
                        Integer _tmpStartPage = _cursor.isNull(_cursorIndexOfStartPage) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfStartPage));
                        Integer _tmp = _cursor.isNull(_cursorIndexOfDownload) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfDownload));
                        Boolean _tmpDownload = _tmp == null ? null : Boolean.valueOf(_tmp != 0);
                        String _tmpJson = _cursor.isNull(_cursorIndexOfJson) ? null : _cursor.getString(_cursorIndexOfJson);
                        MyBookEntity _item = new MyBookEntity(_tmpAutoId, _tmpId, _tmpTitle, _tmpThumbnail, _tmpPageCount, _tmpPrice, _tmpStartPage, _tmpDownload, _tmpJson);
                        _result.add(_item);
                    }
                    // Returning inside try still runs the finally block, so the cursor is closed
                    // before the list reaches the LiveData.
                    return _result;
                }
                finally {
                    _cursor.close();
                }
            }
        });
    }

    @Override
    public LiveData<List<MyBookEntity>> loadPartial(int offset, int limit) {
        // The SQL places LIMIT before OFFSET, so the limit is bound first even though the method
        // takes offset first. Example: offset 20 and limit 10 give at most ten rows starting with
        // the 21st. No ORDER BY is applied, so pages follow SQLite's scan order. In SQLite a
        // negative limit means no limit.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM myBook LIMIT ? OFFSET ?", 2);
        _statement.bindLong(1, limit);
        _statement.bindLong(2, offset);
        // Only myBook is observed, so a change on any page reruns this page's query.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"myBook"}, false, new Callable<List<MyBookEntity>>(){

            @Override
            protected void finalize() {
                // Returned to the pool when the Callable is collected, since the bound limit and
                // offset must survive every rerun.
                _statement.release();
            }

            @Override
            public List<MyBookEntity> call() throws Exception {
                Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    int _cursorIndexOfAutoId = CursorUtil.getColumnIndexOrThrow(_cursor, "autoId");
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
                    int _cursorIndexOfPageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "pageCount");
                    int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
                    int _cursorIndexOfStartPage = CursorUtil.getColumnIndexOrThrow(_cursor, "startPage");
                    int _cursorIndexOfDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "download");
                    int _cursorIndexOfJson = CursorUtil.getColumnIndexOrThrow(_cursor, "json");
                    ArrayList<MyBookEntity> _result = new ArrayList<MyBookEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        Integer _tmpAutoId = _cursor.isNull(_cursorIndexOfAutoId) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfAutoId));
                        Integer _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfId));
                        String _tmpTitle = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
                        String _tmpThumbnail = _cursor.isNull(_cursorIndexOfThumbnail) ? null : _cursor.getString(_cursorIndexOfThumbnail);
                        Integer _tmpPageCount = _cursor.isNull(_cursorIndexOfPageCount) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfPageCount));
                        Integer _tmpPrice = _cursor.isNull(_cursorIndexOfPrice) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfPrice));
                        Integer _tmpStartPage = _cursor.isNull(_cursorIndexOfStartPage) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfStartPage));
                        Integer _tmp = _cursor.isNull(_cursorIndexOfDownload) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfDownload));
                        Boolean _tmpDownload = _tmp == null ? null : Boolean.valueOf(_tmp != 0);
                        String _tmpJson = _cursor.isNull(_cursorIndexOfJson) ? null : _cursor.getString(_cursorIndexOfJson);
                        MyBookEntity _item = new MyBookEntity(_tmpAutoId, _tmpId, _tmpTitle, _tmpThumbnail, _tmpPageCount, _tmpPrice, _tmpStartPage, _tmpDownload, _tmpJson);
                        _result.add(_item);
                    }
                    // Holds fewer than limit rows when the offset nears the end of the table, and
                    // none once it passes the end.
                    return _result;
                }
                finally {
                    _cursor.close();
                }
            }
        });
    }

    @Override
    public List<MyBookEntity> loadPartialSync(int offset, int limit) {
        // Same paging query and binding order as loadPartial, but executed once on the calling
        // thread.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM myBook LIMIT ? OFFSET ?", 2);
        _statement.bindLong(1, limit);
        _statement.bindLong(2, offset);
        // Has Room check that no suspending transaction is in progress before this blocking query
        // runs.
        this.__db.assertNotSuspendingTransaction();
        // Must not run on the main thread unless the database was built to allow it. Room checks
        // this inside query.
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfAutoId = CursorUtil.getColumnIndexOrThrow(_cursor, "autoId");
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
            int _cursorIndexOfPageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "pageCount");
            int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
            int _cursorIndexOfStartPage = CursorUtil.getColumnIndexOrThrow(_cursor, "startPage");
            int _cursorIndexOfDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "download");
            int _cursorIndexOfJson = CursorUtil.getColumnIndexOrThrow(_cursor, "json");
            // The cursor's row count is at most limit, and the list is sized from it.
            ArrayList<MyBookEntity> _result = new ArrayList<MyBookEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                Integer _tmpAutoId = _cursor.isNull(_cursorIndexOfAutoId) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfAutoId));
                Integer _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfId));
                String _tmpTitle = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
                String _tmpThumbnail = _cursor.isNull(_cursorIndexOfThumbnail) ? null : _cursor.getString(_cursorIndexOfThumbnail);
                Integer _tmpPageCount = _cursor.isNull(_cursorIndexOfPageCount) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfPageCount));
                Integer _tmpPrice = _cursor.isNull(_cursorIndexOfPrice) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfPrice));
                Integer _tmpStartPage = _cursor.isNull(_cursorIndexOfStartPage) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfStartPage));
                Integer _tmp = _cursor.isNull(_cursorIndexOfDownload) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfDownload));
                Boolean _tmpDownload = _tmp == null ? null : Boolean.valueOf(_tmp != 0);
                String _tmpJson = _cursor.isNull(_cursorIndexOfJson) ? null : _cursor.getString(_cursorIndexOfJson);
                MyBookEntity _item = new MyBookEntity(_tmpAutoId, _tmpId, _tmpTitle, _tmpThumbnail, _tmpPageCount, _tmpPrice, _tmpStartPage, _tmpDownload, _tmpJson);
                _result.add(_item);
            }
            // The list is a snapshot. Later changes to the table do not affect it.
            return _result;
        }
        finally {
            _cursor.close();
            // Released only after the cursor is closed, because the statement is not used again
            // and goes back to Room's shared pool.
            _statement.release();
        }
    }

    @Override
    public List<MyBookEntity> loadAllSync() {
        // Same ordering as loadAll: most recent readTime first, unread books last by ascending
        // autoId.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT myBook.* FROM myBook LEFT JOIN bookReadTime ON myBook.id = bookReadTime.bookId ORDER BY bookReadTime.readTime DESC, autoId ASC", 0);
        this.__db.assertNotSuspendingTransaction();
        // Runs once with no observation, so a later change in read times needs another call.
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfAutoId = CursorUtil.getColumnIndexOrThrow(_cursor, "autoId");
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
            int _cursorIndexOfPageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "pageCount");
            int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
            int _cursorIndexOfStartPage = CursorUtil.getColumnIndexOrThrow(_cursor, "startPage");
            int _cursorIndexOfDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "download");
            int _cursorIndexOfJson = CursorUtil.getColumnIndexOrThrow(_cursor, "json");
            // Pre-sized to the row count. An empty table returns an empty list.
            ArrayList<MyBookEntity> _result = new ArrayList<MyBookEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                Integer _tmpAutoId = _cursor.isNull(_cursorIndexOfAutoId) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfAutoId));
                Integer _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfId));
                String _tmpTitle = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
                String _tmpThumbnail = _cursor.isNull(_cursorIndexOfThumbnail) ? null : _cursor.getString(_cursorIndexOfThumbnail);
                Integer _tmpPageCount = _cursor.isNull(_cursorIndexOfPageCount) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfPageCount));
                Integer _tmpPrice = _cursor.isNull(_cursorIndexOfPrice) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfPrice));
                Integer _tmpStartPage = _cursor.isNull(_cursorIndexOfStartPage) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfStartPage));
                Integer _tmp = _cursor.isNull(_cursorIndexOfDownload) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfDownload));
                Boolean _tmpDownload = _tmp == null ? null : Boolean.valueOf(_tmp != 0);
                String _tmpJson = _cursor.isNull(_cursorIndexOfJson) ? null : _cursor.getString(_cursorIndexOfJson);
                MyBookEntity _item = new MyBookEntity(_tmpAutoId, _tmpId, _tmpTitle, _tmpThumbnail, _tmpPageCount, _tmpPrice, _tmpStartPage, _tmpDownload, _tmpJson);
                _result.add(_item);
            }
            return _result;
        }
        finally {
            _cursor.close();
            // Released in the finally block so the pooled statement is returned even when reading
            // a column throws.
            _statement.release();
        }
    }

    @Override
    public MyBookEntity loadSync(int id) {
        // Looks up by the id column, as load does, taking the first matching row.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM myBook WHERE id = ?", 1);
        _statement.bindLong(1, id);
        this.__db.assertNotSuspendingTransaction();
        RoomDatabase database = this.__db;
        // Stays null unless the cursor has a row, which makes null the "not found" result.
        MyBookEntity myBookEntity = null;
        Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            int _cursorIndexOfAutoId = CursorUtil.getColumnIndexOrThrow(_cursor, "autoId");
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
            int _cursorIndexOfPageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "pageCount");
            int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
            int _cursorIndexOfStartPage = CursorUtil.getColumnIndexOrThrow(_cursor, "startPage");
            int _cursorIndexOfDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "download");
            int _cursorIndexOfJson = CursorUtil.getColumnIndexOrThrow(_cursor, "json");
            // moveToFirst fails on an empty cursor, leaving the null in place. Rows after the
            // first are ignored.
            if (_cursor.moveToFirst()) {
                Integer _tmpAutoId = _cursor.isNull(_cursorIndexOfAutoId) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfAutoId));
                Integer _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfId));
                String _tmpTitle = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
                String _tmpThumbnail = _cursor.isNull(_cursorIndexOfThumbnail) ? null : _cursor.getString(_cursorIndexOfThumbnail);
                Integer _tmpPageCount = _cursor.isNull(_cursorIndexOfPageCount) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfPageCount));
                Integer _tmpPrice = _cursor.isNull(_cursorIndexOfPrice) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfPrice));
                Integer _tmpStartPage = _cursor.isNull(_cursorIndexOfStartPage) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfStartPage));
                Integer _tmp = _cursor.isNull(_cursorIndexOfDownload) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfDownload));
                // Converts the stored download integer back to a Boolean: 0 gives false, any other
                // value gives true, and NULL gives null.
                Boolean _tmpDownload = _tmp == null ? null : Boolean.valueOf(_tmp != 0);
                String _tmpJson = _cursor.isNull(_cursorIndexOfJson) ? null : _cursor.getString(_cursorIndexOfJson);
                myBookEntity = new MyBookEntity(_tmpAutoId, _tmpId, _tmpTitle, _tmpThumbnail, _tmpPageCount, _tmpPrice, _tmpStartPage, _tmpDownload, _tmpJson);
            }
            // Returned from within try, so the cursor is closed and the statement released before
            // the caller receives the entity or null.
            return myBookEntity;
        }
        finally {
            _cursor.close();
            _statement.release();
        }
    }
}
