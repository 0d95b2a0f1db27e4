/*
 * Persists BookStateEntity rows in the bookState table, keyed by id for delete and update. Three
 * adapters built in the constructor share one RoomDatabase and turn an entity's nullable fields
 * into statement parameters, writing NULL for any null field and 1 or 0 for the firstView flag.
 * Each public write wraps one adapter call in its own transaction, which rolls back if the call
 * throws.
 */
package ir.cylabex.app.model.db.bookstate;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

/**
 * Writes BookStateEntity rows in the bookState table, each write in its own transaction.
 */
public final class BookStateDao_Impl
implements BookStateDao {
    /**
     * Shared by the three adapters and every write method.
     */
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<BookStateEntity> __insertionAdapterOfBookStateEntity;
    private final EntityDeletionOrUpdateAdapter<BookStateEntity> __deletionAdapterOfBookStateEntity;
    private final EntityDeletionOrUpdateAdapter<BookStateEntity> __updateAdapterOfBookStateEntity;

    public BookStateDao_Impl(RoomDatabase db) {
        this.__db = db;
        this.__insertionAdapterOfBookStateEntity = new EntityInsertionAdapter<BookStateEntity>(db){

            @Override
            public String createQuery() {
                // OR REPLACE: a row that clashes on a primary or unique key is dropped first, so
                // inserting a state with a key already stored overwrites it rather than failing.
                return "INSERT OR REPLACE INTO `bookState` (`id`,`bookId`,`lastPage`,`firstView`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, BookStateEntity value) {
                // Each nullable Integer binds SQL NULL when null, otherwise its int value widened
                // to long; calling intValue on a null would throw, hence the check.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId().intValue());
                }
                if (value.getBookId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.getBookId().intValue());
                }
                if (value.getLastPage() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, value.getLastPage().intValue());
                }
                // Boolean to integer: true becomes 1, false becomes 0, and null stays NULL, so the
                // column keeps three states.
                Integer _tmp = value.getFirstView() == null ? null : Integer.valueOf(value.getFirstView() ? 1 : 0);
                if (_tmp == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, _tmp.intValue());
                }
            }
        };
        this.__deletionAdapterOfBookStateEntity = new EntityDeletionOrUpdateAdapter<BookStateEntity>(db){

            @Override
            public String createQuery() {
                // id = NULL is never true in SQL, so deleting an entity whose id is null removes
                // no row.
                return "DELETE FROM `bookState` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, BookStateEntity value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId().intValue());
                }
            }
        };
        this.__updateAdapterOfBookStateEntity = new EntityDeletionOrUpdateAdapter<BookStateEntity>(db){

            @Override
            public String createQuery() {
                // OR ABORT makes a constraint clash throw; bookId, lastPage and firstView are all
                // rewritten, so a null field on the entity overwrites the stored value with NULL.
                return "UPDATE OR ABORT `bookState` SET `id` = ?,`bookId` = ?,`lastPage` = ?,`firstView` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, BookStateEntity value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId().intValue());
                }
                if (value.getBookId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.getBookId().intValue());
                }
                if (value.getLastPage() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, value.getLastPage().intValue());
                }
                Integer _tmp = value.getFirstView() == null ? null : Integer.valueOf(value.getFirstView() ? 1 : 0);
                if (_tmp == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, _tmp.intValue());
                }
                // The WHERE key reads the same id as parameter 1; a null id matches nothing, so
                // the update then changes no row.
                if (value.getId() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, value.getId().intValue());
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
    public void insert(BookStateEntity bookStateEntity) {
        // Fails fast inside a suspending Room transaction, then commits only if the insert returns
        // normally.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfBookStateEntity.insert(bookStateEntity);
            this.__db.setTransactionSuccessful();
        }
        finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void insertAll(List<? extends BookStateEntity> bookStateEntities) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // One transaction for the whole list, so a failure on any entity discards every
            // earlier insert made in this call.
            this.__insertionAdapterOfBookStateEntity.insert(bookStateEntities);
            this.__db.setTransactionSuccessful();
        }
        finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void delete(BookStateEntity bookStateEntity) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Removes the rows whose id matches; the affected-row count returned by handle is
            // discarded.
            this.__deletionAdapterOfBookStateEntity.handle(bookStateEntity);
            this.__db.setTransactionSuccessful();
        }
        finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void update(BookStateEntity bookStateEntity) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The row count from handle is dropped; a missing id leaves the table unchanged
            // without any error.
            this.__updateAdapterOfBookStateEntity.handle(bookStateEntity);
            this.__db.setTransactionSuccessful();
        }
        finally {
            this.__db.endTransaction();
        }
    }
}
