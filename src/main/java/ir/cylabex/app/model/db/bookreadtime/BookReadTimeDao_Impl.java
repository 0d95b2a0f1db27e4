/*
 * Turns BookReadTimeEntity objects into SQL writes on the bookReadTime table. The constructor
 * builds three statement adapters over one RoomDatabase, one each for insert, delete and update.
 * Each public method checks it is not inside a suspending transaction, opens a transaction, runs
 * its adapter and marks success. If the adapter throws, success is never marked, so endTransaction
 * rolls the write back.
 */
package ir.cylabex.app.model.db.bookreadtime;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

/**
 * Writes BookReadTimeEntity rows in the bookReadTime table, each write in its own transaction.
 */
public final class BookReadTimeDao_Impl
implements BookReadTimeDao {
    /**
     * Shared by all three adapters and every write method.
     */
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<BookReadTimeEntity> __insertionAdapterOfBookReadTimeEntity;
    private final EntityDeletionOrUpdateAdapter<BookReadTimeEntity> __deletionAdapterOfBookReadTimeEntity;
    private final EntityDeletionOrUpdateAdapter<BookReadTimeEntity> __updateAdapterOfBookReadTimeEntity;

    public BookReadTimeDao_Impl(RoomDatabase db) {
        this.__db = db;
        this.__insertionAdapterOfBookReadTimeEntity = new EntityInsertionAdapter<BookReadTimeEntity>(db){

            @Override
            public String createQuery() {
                // OR REPLACE: a row that clashes on a primary or unique key is deleted before the
                // new one goes in, so insert also serves as an upsert.
                return "INSERT OR REPLACE INTO `bookReadTime` (`bookId`,`readTime`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, BookReadTimeEntity value) {
                // Parameter indexes are 1-based and follow the column list above: 1 is bookId, 2
                // is readTime.
                stmt.bindLong(1, value.getBookId());
                stmt.bindLong(2, value.getReadTime());
            }
        };
        this.__deletionAdapterOfBookReadTimeEntity = new EntityDeletionOrUpdateAdapter<BookReadTimeEntity>(db){

            @Override
            public String createQuery() {
                // Rows are matched by bookId only; readTime on the passed entity is ignored, and a
                // bookId with no row deletes nothing.
                return "DELETE FROM `bookReadTime` WHERE `bookId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, BookReadTimeEntity value) {
                stmt.bindLong(1, value.getBookId());
            }
        };
        this.__updateAdapterOfBookReadTimeEntity = new EntityDeletionOrUpdateAdapter<BookReadTimeEntity>(db){

            @Override
            public String createQuery() {
                // OR ABORT: a constraint violation makes this statement throw instead of replacing
                // rows; no matching bookId means zero rows change and no error.
                return "UPDATE OR ABORT `bookReadTime` SET `bookId` = ?,`readTime` = ? WHERE `bookId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, BookReadTimeEntity value) {
                stmt.bindLong(1, value.getBookId());
                stmt.bindLong(2, value.getReadTime());
                // The WHERE key comes from the same getter as parameter 1, so update can never
                // move a row to a different bookId.
                stmt.bindLong(3, value.getBookId());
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
    public void insert(BookReadTimeEntity bookReadTimeEntity) {
        // Fails fast if called inside a suspending Room transaction, since this write blocks the
        // calling thread.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfBookReadTimeEntity.insert(bookReadTimeEntity);
            // Reached only when the insert did not throw; without it endTransaction would roll the
            // insert back.
            this.__db.setTransactionSuccessful();
        }
        finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void insertAll(List<? extends BookReadTimeEntity> bookReadTimeEntities) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The whole list shares one transaction: if any row fails, none of the list is kept,
            // and an empty list commits nothing.
            this.__insertionAdapterOfBookReadTimeEntity.insert(bookReadTimeEntities);
            this.__db.setTransactionSuccessful();
        }
        finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void delete(BookReadTimeEntity bookReadTimeEntity) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // handle returns the number of deleted rows, which is dropped here, so callers cannot
            // tell whether a row existed.
            this.__deletionAdapterOfBookReadTimeEntity.handle(bookReadTimeEntity);
            this.__db.setTransactionSuccessful();
        }
        finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void update(BookReadTimeEntity bookReadTimeEntity) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // As with delete, the affected-row count is dropped and a missing bookId is a silent
            // no-op.
            this.__updateAdapterOfBookReadTimeEntity.handle(bookReadTimeEntity);
            this.__db.setTransactionSuccessful();
        }
        finally {
            this.__db.endTransaction();
        }
    }
}
