/*
 * Stores LectureGroupEntity rows (id, title, lectureCount, json) in the lectureGroup table and
 * hands them out as observable lists. Writes follow the same pattern as the other DAO classes
 * here: three adapters built in the constructor, each public write wrapped in a transaction that
 * rolls back if the adapter throws. The two reads wrap a Callable in LiveData from the database's
 * InvalidationTracker, which runs the Callable while observed and runs it again after writes to
 * lectureGroup, including the writes in this class. Both reads run the same SELECT * query.
 */
package ir.cylabex.app.model.db.lecturegroup;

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
 * Stores and reads LectureGroupEntity rows in the lectureGroup table. Each write runs in its own
 * transaction, and each LiveData query runs again when lectureGroup changes.
 */
public final class LectureGroupDao_Impl
implements LectureGroupDao {
    /**
     * Shared by the write adapters and, through the Callables, by every LiveData re-run.
     */
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<LectureGroupEntity> __insertionAdapterOfLectureGroupEntity;
    private final EntityDeletionOrUpdateAdapter<LectureGroupEntity> __deletionAdapterOfLectureGroupEntity;
    private final EntityDeletionOrUpdateAdapter<LectureGroupEntity> __updateAdapterOfLectureGroupEntity;

    public LectureGroupDao_Impl(RoomDatabase db) {
        this.__db = db;
        this.__insertionAdapterOfLectureGroupEntity = new EntityInsertionAdapter<LectureGroupEntity>(db){

            @Override
            public String createQuery() {
                // OR REPLACE: a key clash drops the old row first; the write marks lectureGroup
                // changed, so observed loadAll lists are rebuilt.
                return "INSERT OR REPLACE INTO `lectureGroup` (`id`,`title`,`lectureCount`,`json`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LectureGroupEntity value) {
                // Null id and null lectureCount bind NULL; present values are unboxed to int and
                // widened to long.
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
                if (value.getLectureCount() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, value.getLectureCount().intValue());
                }
                // json is stored as raw text; nothing in this class parses it.
                if (value.getJson() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getJson());
                }
            }
        };
        this.__deletionAdapterOfLectureGroupEntity = new EntityDeletionOrUpdateAdapter<LectureGroupEntity>(db){

            @Override
            public String createQuery() {
                // Matched on id only; a null id matches no row since id = NULL is never true.
                return "DELETE FROM `lectureGroup` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LectureGroupEntity value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId().intValue());
                }
            }
        };
        this.__updateAdapterOfLectureGroupEntity = new EntityDeletionOrUpdateAdapter<LectureGroupEntity>(db){

            @Override
            public String createQuery() {
                // OR ABORT throws on a constraint clash; all four columns are rewritten, so a null
                // title, lectureCount or json clears the stored value.
                return "UPDATE OR ABORT `lectureGroup` SET `id` = ?,`title` = ?,`lectureCount` = ?,`json` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LectureGroupEntity value) {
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
                if (value.getLectureCount() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, value.getLectureCount().intValue());
                }
                if (value.getJson() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getJson());
                }
                // The WHERE key comes from the same getter as parameter 1, so update cannot change
                // a row's id.
                if (value.getId() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, value.getId().intValue());
                }
            }
        };
    }

    /**
     * Empty: every column binds directly as a long, string or NULL.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insert(LectureGroupEntity lectureGroupEntity) {
        // Fails fast inside a suspending Room transaction, since this write blocks the calling
        // thread.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfLectureGroupEntity.insert(lectureGroupEntity);
            this.__db.setTransactionSuccessful();
        }
        finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void insertAll(List<? extends LectureGroupEntity> lectureGroupEntities) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // One transaction for the list, so observers are refreshed after the commit rather
            // than per row, and a failure on any entity keeps none of them.
            this.__insertionAdapterOfLectureGroupEntity.insert(lectureGroupEntities);
            this.__db.setTransactionSuccessful();
        }
        finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void delete(LectureGroupEntity lectureGroupEntity) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The affected-row count from handle is dropped; an absent id is silent.
            this.__deletionAdapterOfLectureGroupEntity.handle(lectureGroupEntity);
            this.__db.setTransactionSuccessful();
        }
        finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void update(LectureGroupEntity lectureGroupEntity) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // A missing id changes nothing and raises no error; observers are still told the table
            // may have changed only if Room sees a write.
            this.__updateAdapterOfLectureGroupEntity.handle(lectureGroupEntity);
            this.__db.setTransactionSuccessful();
        }
        finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public LiveData<List<LectureGroupEntity>> loadAll() {
        // Acquired once per call to loadAll, not per run: every re-query of this LiveData reuses
        // the same statement.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM lectureGroup", 0);
        // false means the query is not wrapped in a transaction; lectureGroup is the only table
        // whose changes trigger a re-run.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"lectureGroup"}, false, new Callable<List<LectureGroupEntity>>(){

            // The pooled statement is released only when the Callable is garbage collected,
            // because the LiveData may re-run it at any time until then.
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public List<LectureGroupEntity> call() throws Exception {
                // Each run opens a fresh cursor on the shared statement and closes it in finally,
                // while the statement itself stays held.
                Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    int _cursorIndexOfLectureCount = CursorUtil.getColumnIndexOrThrow(_cursor, "lectureCount");
                    int _cursorIndexOfJson = CursorUtil.getColumnIndexOrThrow(_cursor, "json");
                    // An empty table gives an empty list; nullable columns come back as null
                    // fields on each entity.
                    ArrayList<LectureGroupEntity> _result = new ArrayList<LectureGroupEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        Integer _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfId));
                        String _tmpTitle = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
                        Integer _tmpLectureCount = _cursor.isNull(_cursorIndexOfLectureCount) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfLectureCount));
                        String _tmpJson = _cursor.isNull(_cursorIndexOfJson) ? null : _cursor.getString(_cursorIndexOfJson);
                        LectureGroupEntity _item = new LectureGroupEntity(_tmpId, _tmpTitle, _tmpLectureCount, _tmpJson);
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
    public LiveData<List<LectureGroupEntity>> loadAllLectureGroupTitles() {
        // Same SQL as loadAll: every column is read, json included, and rows arrive in whatever
        // order SQLite returns.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM lectureGroup", 0);
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"lectureGroup"}, false, new Callable<List<LectureGroupEntity>>(){

            @Override
            protected void finalize() {
                // Released on garbage collection for the same reason as in loadAll.
                _statement.release();
            }

            @Override
            public List<LectureGroupEntity> call() throws Exception {
                // Each emission builds a new list from a new cursor, so lists handed to observers
                // are never mutated by later runs.
                Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    int _cursorIndexOfLectureCount = CursorUtil.getColumnIndexOrThrow(_cursor, "lectureCount");
                    int _cursorIndexOfJson = CursorUtil.getColumnIndexOrThrow(_cursor, "json");
                    // Rows are copied into full entities exactly as loadAll does, so callers
                    // receive title, lectureCount and json alike.
                    ArrayList<LectureGroupEntity> _result = new ArrayList<LectureGroupEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        Integer _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfId));
                        String _tmpTitle = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
                        Integer _tmpLectureCount = _cursor.isNull(_cursorIndexOfLectureCount) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfLectureCount));
                        String _tmpJson = _cursor.isNull(_cursorIndexOfJson) ? null : _cursor.getString(_cursorIndexOfJson);
                        LectureGroupEntity _item = new LectureGroupEntity(_tmpId, _tmpTitle, _tmpLectureCount, _tmpJson);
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
}
