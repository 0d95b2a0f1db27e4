/*
 * Backs MyLectureDao with Room. Three statement adapters, built once against the shared
 * RoomDatabase, turn a MyLectureEntity into the positional parameters of an INSERT, a DELETE or an
 * UPDATE. insert, insertAll, delete and update all follow the same steps: check the transaction
 * context, begin, run the adapter, mark success, and end in finally. loadAll registers a callable
 * with the invalidation tracker that reads the myLecture rows back into entities, turning the
 * stored integers into Integer, Long or Boolean values.
 */
package ir.cylabex.app.model.db.mylecture;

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
 * Stores and reads MyLectureEntity rows in the myLecture table. Each write runs in its own
 * transaction, and loadAll runs again when myLecture changes.
 */
public final class MyLectureDao_Impl
implements MyLectureDao {
    /**
     * The single database that every adapter statement, transaction and LiveData query in this
     * class runs against.
     */
    private final RoomDatabase __db;
    /**
     * Shared by insert and insertAll, so the INSERT text is built once per DAO instance.
     */
    private final EntityInsertionAdapter<MyLectureEntity> __insertionAdapterOfMyLectureEntity;
    /**
     * Used only by delete, keyed on autoId.
     */
    private final EntityDeletionOrUpdateAdapter<MyLectureEntity> __deletionAdapterOfMyLectureEntity;
    /**
     * Used only by update, which writes all eight columns of the row whose autoId matches.
     */
    private final EntityDeletionOrUpdateAdapter<MyLectureEntity> __updateAdapterOfMyLectureEntity;

    public MyLectureDao_Impl(RoomDatabase db) {
        this.__db = db;
        this.__insertionAdapterOfMyLectureEntity = new EntityInsertionAdapter<MyLectureEntity>(db){

            @Override
            public String createQuery() {
                // OR REPLACE means an insert that clashes with an existing row on a unique key
                // replaces that row rather than throwing. The eight placeholders follow this
                // column order.
                return "INSERT OR REPLACE INTO `myLecture` (`autoId`,`id`,`lectureGroupId`,`title`,`duration`,`size`,`download`,`json`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MyLectureEntity value) {
                // Each index must match the column's position in createQuery above. Null fields
                // bind SQL NULL instead of being unboxed, which would throw a
                // NullPointerException.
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
                if (value.getLectureGroupId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, value.getLectureGroupId().intValue());
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getTitle());
                }
                // Duration and size are bound and read as 64-bit values, so they keep their full
                // range. The id columns above are ints widened to long for binding.
                if (value.getDuration() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, value.getDuration().longValue());
                }
                if (value.getSize() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, value.getSize().longValue());
                }
                // Maps the Boolean to 1, 0 or NULL, since SQLite stores no boolean type. Null
                // stays distinct from false when the row is read back.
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
            }
        };
        this.__deletionAdapterOfMyLectureEntity = new EntityDeletionOrUpdateAdapter<MyLectureEntity>(db){

            @Override
            public String createQuery() {
                // Only autoId decides which row goes; the entity's other fields are ignored.
                return "DELETE FROM `myLecture` WHERE `autoId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MyLectureEntity value) {
                // A null autoId gives autoId = NULL, which SQL never treats as true, so no row is
                // removed and no exception follows.
                if (value.getAutoId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getAutoId().intValue());
                }
            }
        };
        this.__updateAdapterOfMyLectureEntity = new EntityDeletionOrUpdateAdapter<MyLectureEntity>(db){

            @Override
            public String createQuery() {
                // OR ABORT fails the statement on a constraint violation and throws, so update
                // never marks the transaction successful and it rolls back. Nine placeholders:
                // eight for SET, and the last for WHERE.
                return "UPDATE OR ABORT `myLecture` SET `autoId` = ?,`id` = ?,`lectureGroupId` = ?,`title` = ?,`duration` = ?,`size` = ?,`download` = ?,`json` = ? WHERE `autoId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MyLectureEntity value) {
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
                if (value.getLectureGroupId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, value.getLectureGroupId().intValue());
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getTitle());
                }
                if (value.getDuration() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, value.getDuration().longValue());
                }
                if (value.getSize() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, value.getSize().longValue());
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
                // Ninth parameter: the same autoId again, so the WHERE clause finds the row that
                // the SET clause rewrites. A null autoId matches nothing, and the call is then a
                // silent no-op.
                if (value.getAutoId() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, value.getAutoId().intValue());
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
    public void insert(MyLectureEntity myLectureEntity) {
        // Throws if the call is made inside a suspending (coroutine) transaction, where this
        // blocking begin/end pattern is not allowed.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfMyLectureEntity.insert(myLectureEntity);
            // Set only after the insert returns normally. If the insert throws, this line is
            // skipped and the change is discarded.
            this.__db.setTransactionSuccessful();
        }
        finally {
            // Always ends the transaction, even on an exception, so the connection is not left
            // inside it. The change commits only when the success mark was set.
            this.__db.endTransaction();
        }
    }

    @Override
    public void insertAll(List<? extends MyLectureEntity> myLectureEntities) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The whole list is written inside this one transaction, so if one element fails, the
            // earlier ones are rolled back too. An empty list changes nothing.
            this.__insertionAdapterOfMyLectureEntity.insert(myLectureEntities);
            this.__db.setTransactionSuccessful();
        }
        finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void delete(MyLectureEntity myLectureEntity) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // handle binds autoId into the DELETE and runs it. An autoId present in no row is not
            // an error.
            this.__deletionAdapterOfMyLectureEntity.handle(myLectureEntity);
            this.__db.setTransactionSuccessful();
        }
        finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void update(MyLectureEntity myLectureEntity) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // An entity with no matching autoId row changes nothing and is not added; such rows
            // have to go through insert.
            this.__updateAdapterOfMyLectureEntity.handle(myLectureEntity);
            this.__db.setTransactionSuccessful();
        }
        finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public LiveData<List<MyLectureEntity>> loadAll() {
        // A pooled, argument-free query. It is acquired once and reused by every rerun of the
        // callable.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM myLecture", 0);
        // The LiveData reruns the callable each time the tracker reports myLecture changed while
        // observers are active. The false argument means the read is not wrapped in a transaction.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"myLecture"}, false, new Callable<List<MyLectureEntity>>(){

            @Override
            protected void finalize() {
                // Hands the pooled statement back only when the callable is garbage collected,
                // since the LiveData may still need it until then.
                _statement.release();
            }

            @Override
            public List<MyLectureEntity> call() throws Exception {
                // Queries the shared database without copying the cursor and without a
                // cancellation signal.
                Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Resolved once per run instead of per row. A renamed or missing column throws
                    // IllegalArgumentException rather than mapping the wrong data.
                    int _cursorIndexOfAutoId = CursorUtil.getColumnIndexOrThrow(_cursor, "autoId");
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfLectureGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "lectureGroupId");
                    int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
                    int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
                    int _cursorIndexOfDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "download");
                    int _cursorIndexOfJson = CursorUtil.getColumnIndexOrThrow(_cursor, "json");
                    // Presized to the row count. No rows gives an empty list, not null.
                    ArrayList<MyLectureEntity> _result = new ArrayList<MyLectureEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        Integer _tmpAutoId = _cursor.isNull(_cursorIndexOfAutoId) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfAutoId));
                        Integer _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfId));
                        Integer _tmpLectureGroupId = _cursor.isNull(_cursorIndexOfLectureGroupId) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfLectureGroupId));
                        String _tmpTitle = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
                        // Read with getLong to match the long binding, so large durations and
                        // sizes come back intact. A NULL cell gives a null Long rather than 0.
                        Long _tmpDuration = _cursor.isNull(_cursorIndexOfDuration) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfDuration));
                        Long _tmpSize = _cursor.isNull(_cursorIndexOfSize) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfSize));
                        Integer _tmp = _cursor.isNull(_cursorIndexOfDownload) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfDownload));
                        // Any nonzero integer becomes true, so a stored 1 or 5 reads as true and 0
                        // reads as false; NULL gives null.
                        Boolean _tmpDownload = _tmp == null ? null : Boolean.valueOf(_tmp != 0);
                        String _tmpJson = _cursor.isNull(_cursorIndexOfJson) ? null : _cursor.getString(_cursorIndexOfJson);
                        MyLectureEntity _item = new MyLectureEntity(_tmpAutoId, _tmpId, _tmpLectureGroupId, _tmpTitle, _tmpDuration, _tmpSize, _tmpDownload, _tmpJson);
                        _result.add(_item);
                    }
                    return _result;
                }
                finally {
                    // The finally block closes the cursor even when building an entity throws.
                    _cursor.close();
                }
            }
        });
    }
}
