/*
 * Implements the download table's data access on a Room database. Whole-row insert, delete and
 * update go through adapters built once in the constructor, the two single-column updates reuse
 * shared compiled statements, and reads map cursor rows back into DownloadEntity objects. Every
 * write first checks that it is not inside a suspending transaction, then runs in its own
 * transaction and commits only if the statement did not throw. The LiveData reads re-run their
 * query whenever Room reports that the download table changed. The Sync reads run once on the
 * calling thread and free their cursor and query before returning.
 */
package ir.cylabex.app.model.db.download;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Keeps the database and every statement helper in final fields, so one instance serves all calls
 * and each helper is bound to the same database.
 */
public final class DownloadDao_Impl implements DownloadDao {
    /**
     * Database that every method runs against; it also supplies the invalidation tracker behind
     * the LiveData reads and the transaction calls that each write wraps itself in.
     */
    private final RoomDatabase db;

    /**
     * Writes a full row with INSERT OR REPLACE, so inserting an entity whose key already exists
     * overwrites that row instead of failing.
     */
    private final EntityInsertionAdapter<DownloadEntity> insertionAdapterOfDownloadEntity;

    /**
     * Deletes by primary key alone; every field except id is ignored when matching.
     */
    private final EntityDeletionOrUpdateAdapter<DownloadEntity> deletionAdapterOfDownloadEntity;

    /**
     * Rewrites all six columns of the row whose id matches the entity's id. UPDATE OR ABORT makes
     * a constraint violation fail the statement and undo its changes.
     */
    private final EntityDeletionOrUpdateAdapter<DownloadEntity> updateAdapterOfDownloadEntity;

    /**
     * Compiled statement shared between calls: acquire hands it out and release returns it, so
     * each caller must release it in a finally block, as updateDownloadState does.
     */
    private final SharedSQLiteStatement preparedStmtOfUpdateDownloadState;

    /**
     * Follows the same acquire/release contract as the state statement, but for the progress
     * column.
     */
    private final SharedSQLiteStatement preparedStmtOfUpdateDownloadProgress;

    /**
     * Builds every adapter and shared statement up front against the given database, so later
     * calls only bind values and execute.
     */
    public DownloadDao_Impl(
            final RoomDatabase __db) {
        this.db = __db;
        // Insert helper: createQuery supplies the SQL, and bind fills its placeholders from one
        // entity on each execution.
        this.insertionAdapterOfDownloadEntity = new EntityInsertionAdapter<DownloadEntity>(__db) {
            @Override
            public String createQuery() {
                // Placeholders 1 to 6 follow the column list order, which bind below must match
                // exactly; swapping two binds would store values in the wrong columns.
                return "INSERT OR REPLACE INTO `download` (`id`,`fileId`,`fileType`,`downloadPath`,`downloadProgress`,`downloadState`) VALUES (?,?,?,?,?,?)";
            }

            // Each nullable getter is checked first so that a null field is stored as SQL NULL;
            // passing a null Integer to bindLong would unbox it and throw NullPointerException.
            @Override
            public void bind(final SupportSQLiteStatement stmt,
                                final DownloadEntity value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
                if (value.getFileId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getFileId());
                }
                if (value.getFileType() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getFileType());
                }
                if (value.getDownloadPath() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getDownloadPath());
                }
                // Progress is an Integer bound as a long: 42 is stored as 42, while null stays
                // NULL instead of becoming 0.
                if (value.getDownloadProgress() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, value.getDownloadProgress());
                }
                if (value.getDownloadState() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getDownloadState());
                }
            }
        };
        // Delete helper: handle binds one entity's id and runs the DELETE below.
        this.deletionAdapterOfDownloadEntity = new EntityDeletionOrUpdateAdapter<DownloadEntity>(__db) {
            @Override
            public String createQuery() {
                // Matching uses only id, so two entities with the same id but different file
                // fields delete the same row.
                return "DELETE FROM `download` WHERE `id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt,
                                final DownloadEntity value) {
                // A null id binds NULL, and because `id = NULL` is never true in SQL, such a
                // delete removes no row.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
            }
        };
        // Update helper: handle binds the entity and runs this statement once per entity.
        this.updateAdapterOfDownloadEntity = new EntityDeletionOrUpdateAdapter<DownloadEntity>(__db) {
            @Override
            public String createQuery() {
                // Seven placeholders: 1 to 6 are the new column values and 7 is the id in the
                // WHERE clause, so id is bound twice.
                return "UPDATE OR ABORT `download` SET `id` = ?,`fileId` = ?,`fileType` = ?,`downloadPath` = ?,`downloadProgress` = ?,`downloadState` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt,
                                final DownloadEntity value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
                if (value.getFileId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getFileId());
                }
                if (value.getFileType() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getFileType());
                }
                if (value.getDownloadPath() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getDownloadPath());
                }
                if (value.getDownloadProgress() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, value.getDownloadProgress());
                }
                if (value.getDownloadState() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getDownloadState());
                }
                // Binding the same id in the WHERE slot makes the update target only the entity's
                // own row; a null id matches no row and leaves the table unchanged.
                if (value.getId() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, value.getId());
                }
            }
        };
        // Changes only the state column. Every row matching both fileId and fileType is updated,
        // not just the first.
        this.preparedStmtOfUpdateDownloadState = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Placeholder order is state, then fileId, then fileType, and updateDownloadState
                // binds indexes 1 to 3 in that order.
                final String _query = "UPDATE download SET downloadState = ? WHERE fileId = ? AND fileType = ?";
                return _query;
            }
        };
        // Mirrors the state statement but sets downloadProgress; every row matching the fileId and
        // fileType pair is changed.
        this.preparedStmtOfUpdateDownloadProgress = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE download SET downloadProgress = ? WHERE fileId = ? AND fileType = ?";
                return _query;
            }
        };
    }

    /**
     * Returns an empty list because every column maps directly to an Integer or a String, so no
     * type converters are needed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Deletes in its own transaction. If handle throws, setTransactionSuccessful is skipped and
     * endTransaction rolls the delete back.
     */
    @Override
    public void delete(final DownloadEntity downloadEntity) {
        // Throws before any work if the current thread is inside a suspending transaction, so this
        // blocking write is not mixed into it.
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // handle binds the entity's id and runs the DELETE; a missing row is not an error.
            deletionAdapterOfDownloadEntity.handle(downloadEntity);
            db.setTransactionSuccessful();
        } finally {
            // Runs even on failure, so the transaction is always closed; without the success mark
            // it rolls back.
            db.endTransaction();
        }
    }

    /**
     * Inserts or replaces one row; a row with the same key is overwritten, not duplicated.
     */
    @Override
    public void insert(final DownloadEntity downloadEntity) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            insertionAdapterOfDownloadEntity.insert(downloadEntity);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * All entities are written in one transaction, so if any insert throws, none of them persist.
     * An empty list commits with no rows written.
     */
    @Override
    public void insertAll(final List<? extends DownloadEntity> downloadEntities) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            insertionAdapterOfDownloadEntity.insert(downloadEntities);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Returns a LiveData that re-queries the first row matching fileId and fileType each time the
     * download table is invalidated; its value is null when no row matches.
     */
    @Override
    public LiveData<DownloadEntity> load(final int fileId, final String fileType) {
        final String _sql = "SELECT * FROM download WHERE fileId = ? AND fileType = ?";
        // Acquires a pooled query with two argument slots. It stays bound for the whole life of
        // the LiveData and is released only in finalize below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // fileId goes into slot 1 as an integer, and fileType goes into slot 2 as text or NULL.
        _statement.bindLong(_argIndex, fileId);
        _argIndex = 2;
        // A null fileType binds NULL, and `fileType = NULL` never matches, so the LiveData then
        // yields null.
        if (fileType == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, fileType);
        }
        // Watches only the download table, and false means the callable runs outside a
        // transaction. The callable runs again on each change, so it opens a fresh cursor every
        // time.
        return db.getInvalidationTracker().createLiveData(new String[]{"download"}, false, new Callable<DownloadEntity>() {
            @Override
            public DownloadEntity call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    // Looks up column positions by name and throws if a column is missing, so a
                    // result lacking any of the six columns fails here instead of reading wrong
                    // data.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileId");
                    final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
                    final int _cursorIndexOfDownloadPath = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadPath");
                    final int _cursorIndexOfDownloadProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadProgress");
                    final int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadState");
                    final DownloadEntity _result;
                    // Only the first row is read: if two rows share fileId and fileType, the
                    // others are ignored, and no row gives null.
                    if (_cursor.moveToFirst()) {
                        final Integer _tmpId;
                        // isNull is checked before getInt so that a NULL id stays null in the
                        // Integer field instead of being read as a number.
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getInt(_cursorIndexOfId);
                        }
                        final String _tmpFileId;
                        if (_cursor.isNull(_cursorIndexOfFileId)) {
                            _tmpFileId = null;
                        } else {
                            _tmpFileId = _cursor.getString(_cursorIndexOfFileId);
                        }
                        final String _tmpFileType;
                        if (_cursor.isNull(_cursorIndexOfFileType)) {
                            _tmpFileType = null;
                        } else {
                            _tmpFileType = _cursor.getString(_cursorIndexOfFileType);
                        }
                        final String _tmpDownloadPath;
                        if (_cursor.isNull(_cursorIndexOfDownloadPath)) {
                            _tmpDownloadPath = null;
                        } else {
                            _tmpDownloadPath = _cursor.getString(_cursorIndexOfDownloadPath);
                        }
                        final Integer _tmpDownloadProgress;
                        if (_cursor.isNull(_cursorIndexOfDownloadProgress)) {
                            _tmpDownloadProgress = null;
                        } else {
                            _tmpDownloadProgress = _cursor.getInt(_cursorIndexOfDownloadProgress);
                        }
                        final String _tmpDownloadState;
                        if (_cursor.isNull(_cursorIndexOfDownloadState)) {
                            _tmpDownloadState = null;
                        } else {
                            _tmpDownloadState = _cursor.getString(_cursorIndexOfDownloadState);
                        }
                        // Constructor arguments follow the column order id, fileId, fileType,
                        // downloadPath, downloadProgress, downloadState.
                        _result = new DownloadEntity(_tmpId,_tmpFileId,_tmpFileType,_tmpDownloadPath,_tmpDownloadProgress,_tmpDownloadState);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Closing in finally frees the cursor even when mapping throws. The statement
                    // is not released here because the next invalidation reuses it.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Releases the pooled query only when the callable is garbage-collected, since
                // every LiveData refresh re-runs the same bound statement.
                _statement.release();
            }
        });
    }

    /**
     * Returns a LiveData holding every download row, refreshed after each change to the table; an
     * empty table yields an empty list, never null.
     */
    @Override
    public LiveData<List<DownloadEntity>> loadAll() {
        final String _sql = "SELECT * FROM download";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Uses the same invalidation setup as load, and each refresh builds a new list, so
        // observers receive a fresh object on every change.
        return db.getInvalidationTracker().createLiveData(new String[]{"download"}, false, new Callable<List<DownloadEntity>>() {
            @Override
            public List<DownloadEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileId");
                    final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
                    final int _cursorIndexOfDownloadPath = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadPath");
                    final int _cursorIndexOfDownloadProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadProgress");
                    final int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadState");
                    // Presizes the list to the row count (5 rows give a capacity of 5), so it does
                    // not regrow while rows are added.
                    final List<DownloadEntity> _result = new ArrayList<DownloadEntity>(_cursor.getCount());
                    // moveToNext starts before the first row, so the loop visits each row once and
                    // does nothing when the cursor is empty.
                    while (_cursor.moveToNext()) {
                        final DownloadEntity _item;
                        final Integer _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getInt(_cursorIndexOfId);
                        }
                        final String _tmpFileId;
                        if (_cursor.isNull(_cursorIndexOfFileId)) {
                            _tmpFileId = null;
                        } else {
                            _tmpFileId = _cursor.getString(_cursorIndexOfFileId);
                        }
                        final String _tmpFileType;
                        if (_cursor.isNull(_cursorIndexOfFileType)) {
                            _tmpFileType = null;
                        } else {
                            _tmpFileType = _cursor.getString(_cursorIndexOfFileType);
                        }
                        final String _tmpDownloadPath;
                        if (_cursor.isNull(_cursorIndexOfDownloadPath)) {
                            _tmpDownloadPath = null;
                        } else {
                            _tmpDownloadPath = _cursor.getString(_cursorIndexOfDownloadPath);
                        }
                        final Integer _tmpDownloadProgress;
                        if (_cursor.isNull(_cursorIndexOfDownloadProgress)) {
                            _tmpDownloadProgress = null;
                        } else {
                            _tmpDownloadProgress = _cursor.getInt(_cursorIndexOfDownloadProgress);
                        }
                        final String _tmpDownloadState;
                        if (_cursor.isNull(_cursorIndexOfDownloadState)) {
                            _tmpDownloadState = null;
                        } else {
                            _tmpDownloadState = _cursor.getString(_cursorIndexOfDownloadState);
                        }
                        _item = new DownloadEntity(_tmpId,_tmpFileId,_tmpFileType,_tmpDownloadPath,_tmpDownloadProgress,_tmpDownloadState);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Updates the row whose id matches, in its own transaction; an entity with no matching id
     * changes nothing and does not throw.
     */
    @Override
    public void update(final DownloadEntity downloadEntity) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            updateAdapterOfDownloadEntity.handle(downloadEntity);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
    /**
     * Reads every row once on the calling thread and returns the list; unlike loadAll, it does not
     * watch for later changes.
     */
    @Override
    public List<DownloadEntity> loadAllSync() {
        final String _sql = "SELECT * FROM download";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Checked before querying so that this read is not run inside a suspending transaction.
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileId");
            final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
            final int _cursorIndexOfDownloadPath = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadPath");
            final int _cursorIndexOfDownloadProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadProgress");
            final int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadState");
            final List<DownloadEntity> _result = new ArrayList<DownloadEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final DownloadEntity _item;
                final Integer _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getInt(_cursorIndexOfId);
                }
                final String _tmpFileId;
                if (_cursor.isNull(_cursorIndexOfFileId)) {
                    _tmpFileId = null;
                } else {
                    _tmpFileId = _cursor.getString(_cursorIndexOfFileId);
                }
                final String _tmpFileType;
                if (_cursor.isNull(_cursorIndexOfFileType)) {
                    _tmpFileType = null;
                } else {
                    _tmpFileType = _cursor.getString(_cursorIndexOfFileType);
                }
                final String _tmpDownloadPath;
                if (_cursor.isNull(_cursorIndexOfDownloadPath)) {
                    _tmpDownloadPath = null;
                } else {
                    _tmpDownloadPath = _cursor.getString(_cursorIndexOfDownloadPath);
                }
                final Integer _tmpDownloadProgress;
                if (_cursor.isNull(_cursorIndexOfDownloadProgress)) {
                    _tmpDownloadProgress = null;
                } else {
                    _tmpDownloadProgress = _cursor.getInt(_cursorIndexOfDownloadProgress);
                }
                final String _tmpDownloadState;
                if (_cursor.isNull(_cursorIndexOfDownloadState)) {
                    _tmpDownloadState = null;
                } else {
                    _tmpDownloadState = _cursor.getString(_cursorIndexOfDownloadState);
                }
                _item = new DownloadEntity(_tmpId,_tmpFileId,_tmpFileType,_tmpDownloadPath,_tmpDownloadProgress,_tmpDownloadState);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Both the cursor and the pooled query are released in finally because this statement
            // is used just once; without release, the query would not return to the pool.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Looks up the first row with the given fileId and fileType on the calling thread; returns
     * null when none matches or when fileType is null.
     */
    @Override
    public DownloadEntity loadSync(final int fileId, final String fileType) {
        final String _sql = "SELECT * FROM download WHERE fileId = ? AND fileType = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, fileId);
        _argIndex = 2;
        if (fileType == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, fileType);
        }
        // Throws before the query runs if called inside a suspending transaction.
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileId");
            final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
            final int _cursorIndexOfDownloadPath = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadPath");
            final int _cursorIndexOfDownloadProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadProgress");
            final int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadState");
            final DownloadEntity _result;
            // Only the first matching row becomes the result; with no rows, moveToFirst returns
            // false and null is returned.
            if (_cursor.moveToFirst()) {
                final Integer _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getInt(_cursorIndexOfId);
                }
                final String _tmpFileId;
                if (_cursor.isNull(_cursorIndexOfFileId)) {
                    _tmpFileId = null;
                } else {
                    _tmpFileId = _cursor.getString(_cursorIndexOfFileId);
                }
                final String _tmpFileType;
                if (_cursor.isNull(_cursorIndexOfFileType)) {
                    _tmpFileType = null;
                } else {
                    _tmpFileType = _cursor.getString(_cursorIndexOfFileType);
                }
                final String _tmpDownloadPath;
                if (_cursor.isNull(_cursorIndexOfDownloadPath)) {
                    _tmpDownloadPath = null;
                } else {
                    _tmpDownloadPath = _cursor.getString(_cursorIndexOfDownloadPath);
                }
                final Integer _tmpDownloadProgress;
                if (_cursor.isNull(_cursorIndexOfDownloadProgress)) {
                    _tmpDownloadProgress = null;
                } else {
                    _tmpDownloadProgress = _cursor.getInt(_cursorIndexOfDownloadProgress);
                }
                final String _tmpDownloadState;
                if (_cursor.isNull(_cursorIndexOfDownloadState)) {
                    _tmpDownloadState = null;
                } else {
                    _tmpDownloadState = _cursor.getString(_cursorIndexOfDownloadState);
                }
                _result = new DownloadEntity(_tmpId,_tmpFileId,_tmpFileType,_tmpDownloadPath,_tmpDownloadProgress,_tmpDownloadState);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Sets the state column on every row matching the fileId and fileType pair, in one
     * transaction; if nothing matches, no row changes. Values are bound before the transaction
     * starts.
     */
    @Override
    public void updateDownloadState(final String fileId, final String fileType,
            final String downloadState) {
        db.assertNotSuspendingTransaction();
        // Borrows the shared compiled statement, which must be released in the finally block below
        // so the next caller can get it.
        final SupportSQLiteStatement _stmt = preparedStmtOfUpdateDownloadState.acquire();
        int _argIndex = 1;
        // A null state is stored as NULL, while a null fileId or fileType matches no row, because
        // comparing with NULL is never true.
        if (downloadState == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, downloadState);
        }
        _argIndex = 2;
        if (fileId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, fileId);
        }
        _argIndex = 3;
        if (fileType == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, fileType);
        }
        db.beginTransaction();
        try {
            // The return value, the number of changed rows, is not used, so callers cannot tell
            // whether any row matched.
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            // Returned after the transaction ends, even on failure, so a throwing update does not
            // keep the statement borrowed.
            preparedStmtOfUpdateDownloadState.release(_stmt);
        }
    }

    /**
     * Same flow as updateDownloadState but writes an int progress: a value of 75 sets
     * downloadProgress to 75 on each row with that fileId and fileType.
     */
    @Override
    public void updateDownloadProgress(final String fileId, final String fileType,
            final int downloadProgress) {
        db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = preparedStmtOfUpdateDownloadProgress.acquire();
        int _argIndex = 1;
        // Progress is a primitive int, so it needs no null check and is always bound as a long in
        // slot 1.
        _stmt.bindLong(_argIndex, downloadProgress);
        _argIndex = 2;
        if (fileId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, fileId);
        }
        _argIndex = 3;
        if (fileType == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, fileType);
        }
        // The bound values are in place before the transaction begins and only execution happens
        // inside it, so a throw rolls back.
        db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            // Released in finally like the state statement, so it returns for reuse after either
            // commit or rollback.
            preparedStmtOfUpdateDownloadProgress.release(_stmt);
        }
    }
}
