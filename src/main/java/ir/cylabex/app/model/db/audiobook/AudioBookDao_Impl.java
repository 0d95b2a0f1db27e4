/*
 * Maps AudioBookEntity to and from the twelve columns of audioBook. The constructor builds three
 * statement adapters once, for insert-or-replace, delete by id and update by id, and the write
 * methods reuse them. Each write is wrapped in beginTransaction, setTransactionSuccessful and
 * endTransaction. Reads look up column indexes by name, turn SQL NULL into Java null, and turn
 * stored integers back into Booleans. loadSync reads once on the calling thread, while loadAll
 * hands the same row mapping to Room's invalidation tracker as a Callable.
 */
package ir.cylabex.app.model.db.audiobook;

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
 * Stores and reads AudioBookEntity rows in the audioBook table. Each write runs in its own
 * transaction, and loadAll runs again when audioBook changes.
 */
public final class AudioBookDao_Impl
implements AudioBookDao {
    /**
     * Every statement, transaction and the invalidation tracker used by loadAll go through this
     * database.
     */
    private final RoomDatabase __db;
    /**
     * Reused for every insert: its SQL comes from createQuery, and bind fills the parameters for
     * one entity per execution.
     */
    private final EntityInsertionAdapter<AudioBookEntity> __insertionAdapterOfAudioBookEntity;
    /**
     * Binds only the id, so a delete matches on the key alone.
     */
    private final EntityDeletionOrUpdateAdapter<AudioBookEntity> __deletionAdapterOfAudioBookEntity;
    /**
     * Binds all twelve columns and then the id a second time for the WHERE clause.
     */
    private final EntityDeletionOrUpdateAdapter<AudioBookEntity> __updateAdapterOfAudioBookEntity;

    public AudioBookDao_Impl(RoomDatabase db) {
        this.__db = db;
        this.__insertionAdapterOfAudioBookEntity = new EntityInsertionAdapter<AudioBookEntity>(db){

            @Override
            public String createQuery() {
                // OR REPLACE means an insert whose id matches an existing row replaces that row
                // instead of failing, so insert and insertAll also update. The column order here
                // fixes the bind indexes 1 to 12 below.
                return "INSERT OR REPLACE INTO `audioBook` (`id`,`title`,`description`,`announcer`,`thumbnail`,`duration`,`size`,`price`,`fileCount`,`purchased`,`download`,`json`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AudioBookEntity value) {
                // Each nullable field binds SQL NULL when it is null, so a missing value is stored
                // as NULL rather than 0 or an empty string.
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
                if (value.getDescription() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getDescription());
                }
                if (value.getAnnouncer() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getAnnouncer());
                }
                if (value.getThumbnail() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getThumbnail());
                }
                if (value.getDuration() == null) {
                    stmt.bindNull(6);
                } else {
                    // Duration and size are Long fields and bind through longValue; the Integer
                    // fields go through intValue and are widened by bindLong.
                    stmt.bindLong(6, value.getDuration().longValue());
                }
                if (value.getSize() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, value.getSize().longValue());
                }
                if (value.getPrice() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, value.getPrice().intValue());
                }
                if (value.getFileCount() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, value.getFileCount().intValue());
                }
                // A Boolean is stored as 1 for true and 0 for false, and stays NULL when unknown;
                // for example, purchased = false binds 0.
                Integer _tmp = value.getPurchased() == null ? null : Integer.valueOf(value.getPurchased() ? 1 : 0);
                if (_tmp == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindLong(10, _tmp.intValue());
                }
                // The download flag uses the same 1, 0 or NULL mapping as purchased.
                Integer _tmp_1 = value.getDownload() == null ? null : Integer.valueOf(value.getDownload() ? 1 : 0);
                if (_tmp_1 == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindLong(11, _tmp_1.intValue());
                }
                if (value.getJson() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getJson());
                }
            }
        };
        this.__deletionAdapterOfAudioBookEntity = new EntityDeletionOrUpdateAdapter<AudioBookEntity>(db){

            @Override
            public String createQuery() {
                // Only the id takes part in a delete, so an entity whose other fields differ still
                // removes the row with that id. A null id matches no row, because NULL = NULL is
                // not true in SQL.
                return "DELETE FROM `audioBook` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AudioBookEntity value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId().intValue());
                }
            }
        };
        this.__updateAdapterOfAudioBookEntity = new EntityDeletionOrUpdateAdapter<AudioBookEntity>(db){

            @Override
            public String createQuery() {
                // OR ABORT makes a constraint conflict throw, which leaves
                // setTransactionSuccessful unreached in update, so the change rolls back. The id
                // appears in both SET and WHERE.
                return "UPDATE OR ABORT `audioBook` SET `id` = ?,`title` = ?,`description` = ?,`announcer` = ?,`thumbnail` = ?,`duration` = ?,`size` = ?,`price` = ?,`fileCount` = ?,`purchased` = ?,`download` = ?,`json` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AudioBookEntity value) {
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
                if (value.getDescription() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getDescription());
                }
                if (value.getAnnouncer() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getAnnouncer());
                }
                if (value.getThumbnail() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getThumbnail());
                }
                if (value.getDuration() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, value.getDuration().longValue());
                }
                if (value.getSize() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, value.getSize().longValue());
                }
                if (value.getPrice() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, value.getPrice().intValue());
                }
                if (value.getFileCount() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, value.getFileCount().intValue());
                }
                Integer _tmp = value.getPurchased() == null ? null : Integer.valueOf(value.getPurchased() ? 1 : 0);
                if (_tmp == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindLong(10, _tmp.intValue());
                }
                Integer _tmp_1 = value.getDownload() == null ? null : Integer.valueOf(value.getDownload() ? 1 : 0);
                if (_tmp_1 == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindLong(11, _tmp_1.intValue());
                }
                if (value.getJson() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getJson());
                }
                // Parameter 13 is the WHERE id. Because it has the same value as parameter 1, the
                // row keeps its key; with a null id no row matches and nothing changes.
                if (value.getId() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindLong(13, value.getId().intValue());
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
    public void insert(AudioBookEntity audioBookEntity) {
        // Room rejects this blocking call while a suspending transaction is open, because the
        // write would run outside that transaction.
        this.__db.assertNotSuspendingTransaction();
        // The transaction is opened before the adapter runs, so the row is committed only at
        // endTransaction.
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfAudioBookEntity.insert(audioBookEntity);
            // Reached only when the insert returned normally. If it threw, endTransaction in
            // finally runs without this mark and rolls the write back.
            this.__db.setTransactionSuccessful();
        }
        finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void insertAll(List<? extends AudioBookEntity> audioBookEntities) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Every row of the list goes through one transaction, so a failure on any row rolls
            // back all rows from this call; an empty list commits nothing.
            this.__insertionAdapterOfAudioBookEntity.insert(audioBookEntities);
            this.__db.setTransactionSuccessful();
        }
        finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void delete(AudioBookEntity audioBookEntity) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // handle returns the number of rows deleted, but that count is dropped, so deleting an
            // id that is not present is not an error.
            this.__deletionAdapterOfAudioBookEntity.handle(audioBookEntity);
            this.__db.setTransactionSuccessful();
        }
        finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void update(AudioBookEntity audioBookEntity) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The updated-row count is dropped as well, so an update whose id matches no row
            // passes silently.
            this.__updateAdapterOfAudioBookEntity.handle(audioBookEntity);
            this.__db.setTransactionSuccessful();
        }
        finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public AudioBookEntity loadSync(int id) {
        // The statement is taken from Room's pool with one parameter; the release in finally
        // returns it to the pool even when the query throws.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM audioBook WHERE id = ?", 1);
        _statement.bindLong(1, id);
        this.__db.assertNotSuspendingTransaction();
        // The cursor is read directly without being copied, and no cancellation signal is passed.
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Indexes are looked up by column name, so the column order of the table does not
            // matter; a missing column throws IllegalArgumentException.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            int _cursorIndexOfAnnouncer = CursorUtil.getColumnIndexOrThrow(_cursor, "announcer");
            int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
            int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
            int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
            int _cursorIndexOfFileCount = CursorUtil.getColumnIndexOrThrow(_cursor, "fileCount");
            int _cursorIndexOfPurchased = CursorUtil.getColumnIndexOrThrow(_cursor, "purchased");
            int _cursorIndexOfDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "download");
            int _cursorIndexOfJson = CursorUtil.getColumnIndexOrThrow(_cursor, "json");
            AudioBookEntity _result = null;
            // Only the first row is read. When no row has the id, moveToFirst is false and the
            // method returns null.
            if (_cursor.moveToFirst()) {
                // isNull is checked first because getInt returns 0 for NULL, which would look like
                // a real 0.
                Integer _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfId));
                String _tmpTitle = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
                String _tmpDescription = _cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription);
                String _tmpAnnouncer = _cursor.isNull(_cursorIndexOfAnnouncer) ? null : _cursor.getString(_cursorIndexOfAnnouncer);
                String _tmpThumbnail = _cursor.isNull(_cursorIndexOfThumbnail) ? null : _cursor.getString(_cursorIndexOfThumbnail);
                Long _tmpDuration = _cursor.isNull(_cursorIndexOfDuration) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfDuration));
                Long _tmpSize = _cursor.isNull(_cursorIndexOfSize) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfSize));
                Integer _tmpPrice = _cursor.isNull(_cursorIndexOfPrice) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfPrice));
                Integer _tmpFileCount = _cursor.isNull(_cursorIndexOfFileCount) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfFileCount));
                Integer _tmp = _cursor.isNull(_cursorIndexOfPurchased) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfPurchased));
                // Any non-zero integer reads as true, so 1 gives true, 0 gives false and NULL
                // gives null.
                Boolean _tmpPurchased = _tmp == null ? null : Boolean.valueOf(_tmp != 0);
                Integer _tmp_1 = _cursor.isNull(_cursorIndexOfDownload) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfDownload));
                Boolean _tmpDownload = _tmp_1 == null ? null : Boolean.valueOf(_tmp_1 != 0);
                String _tmpJson = _cursor.isNull(_cursorIndexOfJson) ? null : _cursor.getString(_cursorIndexOfJson);
                // The arguments follow the entity constructor's order; loadAll builds each item
                // with the same order.
                _result = new AudioBookEntity(_tmpId, _tmpTitle, _tmpDescription, _tmpAnnouncer, _tmpThumbnail, _tmpDuration, _tmpSize, _tmpPrice, _tmpFileCount, _tmpPurchased, _tmpDownload, _tmpJson);
            }
            return _result;
        }
        finally {
            // The cursor is closed before the statement is released, on both the normal path and
            // the exception path.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public LiveData<List<AudioBookEntity>> loadAll() {
        // This statement has no parameters and lives as long as the Callable, not just one query,
        // because every recomputation reuses it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM audioBook", 0);
        // Only writes to the listed audioBook table trigger a new query, and the false argument
        // means the Callable is not run inside a transaction. Room runs the query when the
        // LiveData is observed, not at this call.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"audioBook"}, false, new Callable<List<AudioBookEntity>>(){

            @Override
            protected void finalize() {
                // The pooled statement is returned when the Callable is garbage-collected, because
                // each rerun needs it until then.
                _statement.release();
            }

            @Override
            public List<AudioBookEntity> call() throws Exception {
                // Each recomputation reads the whole table through the enclosing instance's
                // database with the shared statement.
                Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    int _cursorIndexOfAnnouncer = CursorUtil.getColumnIndexOrThrow(_cursor, "announcer");
                    int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
                    int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
                    int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
                    int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
                    int _cursorIndexOfFileCount = CursorUtil.getColumnIndexOrThrow(_cursor, "fileCount");
                    int _cursorIndexOfPurchased = CursorUtil.getColumnIndexOrThrow(_cursor, "purchased");
                    int _cursorIndexOfDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "download");
                    int _cursorIndexOfJson = CursorUtil.getColumnIndexOrThrow(_cursor, "json");
                    // The list is presized to the row count; an empty table yields an empty list,
                    // not null.
                    ArrayList<AudioBookEntity> _result = new ArrayList<AudioBookEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        Integer _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfId));
                        String _tmpTitle = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
                        String _tmpDescription = _cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription);
                        String _tmpAnnouncer = _cursor.isNull(_cursorIndexOfAnnouncer) ? null : _cursor.getString(_cursorIndexOfAnnouncer);
                        String _tmpThumbnail = _cursor.isNull(_cursorIndexOfThumbnail) ? null : _cursor.getString(_cursorIndexOfThumbnail);
                        Long _tmpDuration = _cursor.isNull(_cursorIndexOfDuration) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfDuration));
                        Long _tmpSize = _cursor.isNull(_cursorIndexOfSize) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfSize));
                        Integer _tmpPrice = _cursor.isNull(_cursorIndexOfPrice) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfPrice));
                        Integer _tmpFileCount = _cursor.isNull(_cursorIndexOfFileCount) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfFileCount));
                        Integer _tmp = _cursor.isNull(_cursorIndexOfPurchased) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfPurchased));
                        Boolean _tmpPurchased = _tmp == null ? null : Boolean.valueOf(_tmp != 0);
                        Integer _tmp_1 = _cursor.isNull(_cursorIndexOfDownload) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfDownload));
                        Boolean _tmpDownload = _tmp_1 == null ? null : Boolean.valueOf(_tmp_1 != 0);
                        String _tmpJson = _cursor.isNull(_cursorIndexOfJson) ? null : _cursor.getString(_cursorIndexOfJson);
                        AudioBookEntity _item = new AudioBookEntity(_tmpId, _tmpTitle, _tmpDescription, _tmpAnnouncer, _tmpThumbnail, _tmpDuration, _tmpSize, _tmpPrice, _tmpFileCount, _tmpPurchased, _tmpDownload, _tmpJson);
                        _result.add(_item);
                    }
                    return _result;
                }
                finally {
                    // The cursor is closed after each run, while the statement stays open for the
                    // next recomputation.
                    _cursor.close();
                }
            }
        });
    }
}
