/*
 * Maps FileNameEntity objects to and from the fileName table's five columns: id, itemId, fileType,
 * fileName and playbackPosition. Writes go through three adapters built once in the constructor,
 * each wrapped by its public method in a transaction that rolls back if the adapter throws. The
 * two reads acquire a pooled RoomSQLiteQuery, open a cursor with DBUtil.query, copy each row into
 * a new FileNameEntity and, in a finally block, close the cursor before releasing the query back
 * to the pool.
 */
package ir.cylabex.app.model.db.filename;

import android.database.Cursor;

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

/**
 * Stores and reads FileNameEntity rows in the fileName table. Each write runs in its own
 * transaction. Inserting a second row for the same (itemId, fileType) replaces the first.
 */
public final class FileNameDao_Impl
implements FileNameDao {
    /**
     * Used by the write adapters and by both read queries.
     */
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<FileNameEntity> __insertionAdapterOfFileNameEntity;
    private final EntityDeletionOrUpdateAdapter<FileNameEntity> __deletionAdapterOfFileNameEntity;
    private final EntityDeletionOrUpdateAdapter<FileNameEntity> __updateAdapterOfFileNameEntity;

    public FileNameDao_Impl(RoomDatabase db) {
        this.__db = db;
        this.__insertionAdapterOfFileNameEntity = new EntityInsertionAdapter<FileNameEntity>(db){

            @Override
            public String createQuery() {
                // The column order here fixes the parameter indexes used in bind: 1 id, 2 itemId,
                // 3 fileType, 4 fileName, 5 playbackPosition.
                return "INSERT OR REPLACE INTO `fileName` (`id`,`itemId`,`fileType`,`fileName`,`playbackPosition`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FileNameEntity value) {
                // A null id binds SQL NULL; the Integer is unboxed only when present, since
                // intValue on null would throw.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId().intValue());
                }
                if (value.getItemId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getItemId());
                }
                if (value.getFileType() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getFileType());
                }
                if (value.getFileName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getFileName());
                }
                // playbackPosition is a primitive long, so it is bound without a null check.
                stmt.bindLong(5, value.getPlaybackPosition());
            }
        };
        this.__deletionAdapterOfFileNameEntity = new EntityDeletionOrUpdateAdapter<FileNameEntity>(db){

            @Override
            public String createQuery() {
                // Deletes by id alone; the other fields are ignored, and a null id matches no row
                // because id = NULL is never true.
                return "DELETE FROM `fileName` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FileNameEntity value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId().intValue());
                }
            }
        };
        this.__updateAdapterOfFileNameEntity = new EntityDeletionOrUpdateAdapter<FileNameEntity>(db){

            @Override
            public String createQuery() {
                // OR ABORT: a constraint clash throws rather than replacing another row; every
                // column is rewritten, playbackPosition included, so null strings on the entity
                // clear stored values.
                return "UPDATE OR ABORT `fileName` SET `id` = ?,`itemId` = ?,`fileType` = ?,`fileName` = ?,`playbackPosition` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FileNameEntity value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId().intValue());
                }
                if (value.getItemId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getItemId());
                }
                if (value.getFileType() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getFileType());
                }
                if (value.getFileName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getFileName());
                }
                stmt.bindLong(5, value.getPlaybackPosition());
                // Parameter 6 is the WHERE key, read from the same getter as parameter 1, so the
                // id itself never changes through update.
                if (value.getId() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, value.getId().intValue());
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
    public void insert(FileNameEntity fileNameEntity) {
        // Fails fast inside a suspending Room transaction, since this write blocks the calling
        // thread.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfFileNameEntity.insert(fileNameEntity);
            // Skipped when insert throws, so endTransaction then rolls the insert back.
            this.__db.setTransactionSuccessful();
        }
        finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void insertAll(List<? extends FileNameEntity> fileNameEntities) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // All entities share one transaction: a failure on any of them discards the whole
            // list.
            this.__insertionAdapterOfFileNameEntity.insert(fileNameEntities);
            this.__db.setTransactionSuccessful();
        }
        finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void delete(FileNameEntity fileNameEntity) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The affected-row count from handle is discarded; deleting an absent id is silent.
            this.__deletionAdapterOfFileNameEntity.handle(fileNameEntity);
            this.__db.setTransactionSuccessful();
        }
        finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void update(FileNameEntity fileNameEntity) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // As with delete, no row for this id means no change and no error.
            this.__updateAdapterOfFileNameEntity.handle(fileNameEntity);
            this.__db.setTransactionSuccessful();
        }
        finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public FileNameEntity loadSync(String itemId, String fileType) {
        // Returns null when no file name is stored for this item and type.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM fileName WHERE itemId = ? AND fileType = ?", 2);
        // Binding NULL yields itemId = NULL, which is never true in SQL, so a null itemId or
        // fileType always makes this method return null.
        if (itemId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, itemId);
        }
        if (fileType == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, fileType);
        }
        // Checked before querying so this blocking read is not issued from inside a suspending
        // transaction.
        this.__db.assertNotSuspendingTransaction();
        // false returns the cursor as is rather than copying it into memory; null means no
        // cancellation signal.
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Columns are looked up by name, so the column order of SELECT * does not matter; a
            // missing column throws IllegalArgumentException.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
            int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
            int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
            int _cursorIndexOfPlaybackPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "playbackPosition");
            FileNameEntity _result = null;
            // Only the first row is read; if several rows match the pair the rest are ignored, and
            // which comes first is not fixed because the query has no ORDER BY.
            if (_cursor.moveToFirst()) {
                Integer _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfId));
                String _tmpItemId = _cursor.isNull(_cursorIndexOfItemId) ? null : _cursor.getString(_cursorIndexOfItemId);
                String _tmpFileType = _cursor.isNull(_cursorIndexOfFileType) ? null : _cursor.getString(_cursorIndexOfFileType);
                String _tmpFileName = _cursor.isNull(_cursorIndexOfFileName) ? null : _cursor.getString(_cursorIndexOfFileName);
                // Read straight into a long with no null check, unlike the nullable columns above.
                long _tmpPlaybackPosition = _cursor.getLong(_cursorIndexOfPlaybackPosition);
                _result = new FileNameEntity(_tmpId, _tmpItemId, _tmpFileType, _tmpFileName, _tmpPlaybackPosition);
            }
            return _result;
        }
        finally {
            // The cursor closes before the pooled query is released, on normal return and on
            // exception alike.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<FileNameEntity> loadAllSync() {
        // No arguments to bind, hence a count of 0.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM fileName", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
            int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
            int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
            int _cursorIndexOfPlaybackPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "playbackPosition");
            // Capacity comes from the row count; an empty table yields an empty list, never null.
            ArrayList<FileNameEntity> _result = new ArrayList<FileNameEntity>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits each row once, in
            // whatever order SQLite returns.
            while (_cursor.moveToNext()) {
                Integer _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfId));
                String _tmpItemId = _cursor.isNull(_cursorIndexOfItemId) ? null : _cursor.getString(_cursorIndexOfItemId);
                String _tmpFileType = _cursor.isNull(_cursorIndexOfFileType) ? null : _cursor.getString(_cursorIndexOfFileType);
                String _tmpFileName = _cursor.isNull(_cursorIndexOfFileName) ? null : _cursor.getString(_cursorIndexOfFileName);
                long _tmpPlaybackPosition = _cursor.getLong(_cursorIndexOfPlaybackPosition);
                FileNameEntity _item = new FileNameEntity(_tmpId, _tmpItemId, _tmpFileType, _tmpFileName, _tmpPlaybackPosition);
                _result.add(_item);
            }
            return _result;
        }
        finally {
            // Same cleanup order as loadSync: close the cursor, then return the query to the pool.
            _cursor.close();
            _statement.release();
        }
    }
}
