/*
 * Backs MyAudioBookDao with Room. The constructor builds one insertion adapter and two
 * delete/update adapters on the shared RoomDatabase, and each pairs a fixed SQL statement with a
 * bind method that fills its placeholders from the entity's getters. Each write method hands its
 * entity to the matching adapter between beginTransaction and endTransaction, and the change is
 * kept only once setTransactionSuccessful has been reached. loadAll instead gives a query callable
 * to the invalidation tracker, which maps each cursor row back into a MyAudioBookEntity.
 */
package ir.cylabex.app.model.db.myaudiobook;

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
 * Stores and reads MyAudioBookEntity rows in the myAudioBook table. Each write runs in its own
 * transaction, and loadAll runs again when myAudioBook changes.
 */
public final class MyAudioBookDao_Impl
implements MyAudioBookDao {
    /**
     * Shared by every adapter and method here: all statements, transactions and the invalidation
     * tracker come from this one database.
     */
    private final RoomDatabase __db;
    /**
     * Built once in the constructor and reused by both insert and insertAll.
     */
    private final EntityInsertionAdapter<MyAudioBookEntity> __insertionAdapterOfMyAudioBookEntity;
    /**
     * Used by delete, and matches the row by autoId only.
     */
    private final EntityDeletionOrUpdateAdapter<MyAudioBookEntity> __deletionAdapterOfMyAudioBookEntity;
    /**
     * Used by update, and rewrites every column of the row whose autoId matches.
     */
    private final EntityDeletionOrUpdateAdapter<MyAudioBookEntity> __updateAdapterOfMyAudioBookEntity;

    public MyAudioBookDao_Impl(RoomDatabase db) {
        this.__db = db;
        this.__insertionAdapterOfMyAudioBookEntity = new EntityInsertionAdapter<MyAudioBookEntity>(db){

            @Override
            public String createQuery() {
                // With INSERT OR REPLACE, a new row that collides with an existing one on a unique
                // key replaces that row instead of failing. bind fills the seven placeholders in
                // this column order.
                return "INSERT OR REPLACE INTO `myAudioBook` (`autoId`,`id`,`title`,`thumbnail`,`price`,`download`,`json`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MyAudioBookEntity value) {
                // Placeholders are positional, so each index must match the column's place in
                // createQuery. A nullable field that is absent binds SQL NULL rather than being
                // unboxed, which would throw a NullPointerException.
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
                if (value.getPrice() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, value.getPrice().intValue());
                }
                // SQLite has no boolean type: true is stored as 1, false as 0 and a null Boolean
                // as NULL, so all three states survive a round trip through loadAll.
                Integer _tmp = value.getDownload() == null ? null : Integer.valueOf(value.getDownload() ? 1 : 0);
                if (_tmp == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, _tmp.intValue());
                }
                if (value.getJson() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getJson());
                }
            }
        };
        this.__deletionAdapterOfMyAudioBookEntity = new EntityDeletionOrUpdateAdapter<MyAudioBookEntity>(db){

            @Override
            public String createQuery() {
                // Deletes by autoId alone; the other fields of the passed entity play no part.
                return "DELETE FROM `myAudioBook` WHERE `autoId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MyAudioBookEntity value) {
                // With a null autoId the clause becomes autoId = NULL, which is never true in SQL,
                // so nothing is deleted and no error is raised.
                if (value.getAutoId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getAutoId().intValue());
                }
            }
        };
        this.__updateAdapterOfMyAudioBookEntity = new EntityDeletionOrUpdateAdapter<MyAudioBookEntity>(db){

            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation fail the statement and throw. update then
                // skips setTransactionSuccessful, so the transaction is rolled back. The WHERE
                // placeholder is the eighth parameter.
                return "UPDATE OR ABORT `myAudioBook` SET `autoId` = ?,`id` = ?,`title` = ?,`thumbnail` = ?,`price` = ?,`download` = ?,`json` = ? WHERE `autoId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MyAudioBookEntity value) {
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
                if (value.getPrice() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, value.getPrice().intValue());
                }
                Integer _tmp = value.getDownload() == null ? null : Integer.valueOf(value.getDownload() ? 1 : 0);
                if (_tmp == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, _tmp.intValue());
                }
                if (value.getJson() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getJson());
                }
                // The eighth parameter repeats autoId for the WHERE clause, so the row keeps its
                // autoId while its other columns take the entity's values. A null autoId matches
                // no row, and the update changes nothing.
                if (value.getAutoId() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, value.getAutoId().intValue());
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
    public void insert(MyAudioBookEntity myAudioBookEntity) {
        // Throws when called from inside a suspending (coroutine) transaction, where this blocking
        // transaction style is not allowed.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfMyAudioBookEntity.insert(myAudioBookEntity);
            // Reached only if the insert did not throw. Without this mark, endTransaction rolls
            // the change back.
            this.__db.setTransactionSuccessful();
        }
        finally {
            // Runs on success and on failure, so the transaction is never left open. It commits
            // only if the success mark was set.
            this.__db.endTransaction();
        }
    }

    @Override
    public void insertAll(List<? extends MyAudioBookEntity> myAudioBookEntities) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Every element is written inside this one transaction, so if any element fails, none
            // of the list is stored. An empty list commits nothing.
            this.__insertionAdapterOfMyAudioBookEntity.insert(myAudioBookEntities);
            this.__db.setTransactionSuccessful();
        }
        finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void delete(MyAudioBookEntity myAudioBookEntity) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // handle binds the entity into the DELETE and runs it. An entity whose autoId matches
            // no row leaves the table unchanged.
            this.__deletionAdapterOfMyAudioBookEntity.handle(myAudioBookEntity);
            this.__db.setTransactionSuccessful();
        }
        finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void update(MyAudioBookEntity myAudioBookEntity) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // An entity whose autoId is in no row updates nothing and is not inserted; new rows
            // have to go through insert.
            this.__updateAdapterOfMyAudioBookEntity.handle(myAudioBookEntity);
            this.__db.setTransactionSuccessful();
        }
        finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public LiveData<List<MyAudioBookEntity>> loadAll() {
        // A pooled query with zero arguments. It is taken once here and shared by every run of the
        // callable below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM myAudioBook", 0);
        // The tracker watches myAudioBook and reruns the callable whenever that table is reported
        // changed while the LiveData has active observers. The false argument means the query is
        // not wrapped in a transaction.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"myAudioBook"}, false, new Callable<List<MyAudioBookEntity>>(){

            @Override
            protected void finalize() {
                // Returns the pooled statement to the pool only when the callable is garbage
                // collected, because the LiveData may rerun it at any time until then.
                _statement.release();
            }

            @Override
            public List<MyAudioBookEntity> call() throws Exception {
                // Runs the shared statement on the database. The false argument asks for no copied
                // cursor, and null means there is no cancellation signal.
                Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column positions are looked up once per run rather than once per row. A
                    // missing column throws IllegalArgumentException instead of reading the wrong
                    // data.
                    int _cursorIndexOfAutoId = CursorUtil.getColumnIndexOrThrow(_cursor, "autoId");
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
                    int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
                    int _cursorIndexOfDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "download");
                    int _cursorIndexOfJson = CursorUtil.getColumnIndexOrThrow(_cursor, "json");
                    // Sized from the cursor's row count. An empty table yields an empty list,
                    // never null.
                    ArrayList<MyAudioBookEntity> _result = new ArrayList<MyAudioBookEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        Integer _tmpAutoId = _cursor.isNull(_cursorIndexOfAutoId) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfAutoId));
                        Integer _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfId));
                        String _tmpTitle = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
                        String _tmpThumbnail = _cursor.isNull(_cursorIndexOfThumbnail) ? null : _cursor.getString(_cursorIndexOfThumbnail);
                        Integer _tmpPrice = _cursor.isNull(_cursorIndexOfPrice) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfPrice));
                        Integer _tmp = _cursor.isNull(_cursorIndexOfDownload) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfDownload));
                        // Any nonzero stored value reads back as true, so a stored 2 becomes true
                        // and 0 becomes false; NULL stays null.
                        Boolean _tmpDownload = _tmp == null ? null : Boolean.valueOf(_tmp != 0);
                        String _tmpJson = _cursor.isNull(_cursorIndexOfJson) ? null : _cursor.getString(_cursorIndexOfJson);
                        MyAudioBookEntity _item = new MyAudioBookEntity(_tmpAutoId, _tmpId, _tmpTitle, _tmpThumbnail, _tmpPrice, _tmpDownload, _tmpJson);
                        _result.add(_item);
                    }
                    return _result;
                }
                finally {
                    // Closed in finally, so an exception while mapping a row does not leak the
                    // cursor.
                    _cursor.close();
                }
            }
        });
    }
}
