/*
 * Stores MyMatchEntity objects in the SQLite table myMatch and reads them back through Room.
 * Writes go through three adapters that the constructor builds once. Each adapter holds one SQL
 * statement and a bind method that copies the entity's 22 fields into its placeholders. The public
 * insert, delete and update methods wrap each adapter call in a transaction on the shared
 * RoomDatabase. Reads come in two forms: the LiveData methods give a Callable to the invalidation
 * tracker, which reruns it whenever myMatch changes, and the Sync methods run the query once on
 * the calling thread. Every read turns each column into a nullable Java value, restores 0/1
 * integers as Boolean, and calls the 22-argument entity constructor in the same column order the
 * writers use.
 */
package ir.cylabex.app.model.db.match;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements MyMatchDao over the myMatch table. Its only lasting state is the database handle and
 * three statement adapters fixed at construction. Each query method acquires its own statement
 * object per call, so no read shares a bound statement with another read. The suppressed warnings
 * cover the raw generic casts and deprecated Room calls used throughout the class.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MyMatchDao_Impl implements MyMatchDao {

    // The one database that all adapters and queries use: for write transactions, for the
    // invalidation tracker behind the LiveData reads, and for DBUtil.query in every read.
    private final RoomDatabase __db;

    // Shared by insert and insertAll. Its statement uses INSERT OR REPLACE, so a row whose id
    // already exists is replaced rather than raising a conflict error; inserting an existing id
    // acts as a full overwrite.
    private final EntityInsertionAdapter<MyMatchEntity> __insertionAdapterOfMyMatchEntity;

    // Deletes by id alone. Its bind step reads nothing from the entity except getId, so the other
    // 21 fields may hold any values, stale or current, without changing which row goes.
    private final EntityDeletionOrUpdateAdapter<MyMatchEntity> __deletionAdapterOfMyMatchEntity;

    // Rewrites every column of the row whose id matches. It binds 23 values: 22 in column order
    // for the SET list, then the id a second time for the WHERE clause.
    private final EntityDeletionOrUpdateAdapter<MyMatchEntity> __updateAdapterOfMyMatchEntity;

    // Builds the three adapters once, each given __db. The SQL string from each createQuery and
    // the indexes used in its bind method must agree, because a placeholder bound at the wrong
    // number writes a value into the wrong column.
    public MyMatchDao_Impl(RoomDatabase __db) {
        // Kept first because the adapter constructors below receive the same handle and the query
        // methods read this field later.
        this.__db = __db;

        // Placeholder numbering for inserts: 1 is id, 2 title, 3 thumbnail, 4 description, 5
        // teacher, 6 price, 7 paymentType, 8–10 the three times, 11–14 the Integer settings, 15–21
        // the seven Booleans, 22 json. To add or reorder a column, change the column list, the
        // count of ? marks and each bind index together.
        __insertionAdapterOfMyMatchEntity = new EntityInsertionAdapter<MyMatchEntity>(__db) {
            @Override
            public String createQuery() {
                // The 22 names in the column list match the 22 ? marks one to one. OR REPLACE
                // resolves a key or uniqueness conflict by removing the old row before writing the
                // new one, so insert of an existing id never fails with a conflict; it replaces
                // the row instead.
                return "INSERT OR REPLACE INTO `myMatch` (`id`,`title`,`thumbnail`,`description`,`teacher`,`price`,`paymentType`,`userStartTime`,`startTime`,`expireTime`,`maxFeasibleDays`,`stepSize`,`passGrade`,`minDelayQuiz`,`sectionBuy`,`certificateAllowed`,`starting`,`passed`,`quizAllowed`,`doing`,`expire`,`json`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Copies each getter into its placeholder. The wrapper types are checked for null
            // first, because bindLong takes a primitive and unboxing a null Long or Integer would
            // throw; a null field is bound as SQL NULL instead.
            @Override
            public void bind(SupportSQLiteStatement stmt,
                             MyMatchEntity value) {
                // id binds at 1 as a long. A null id binds NULL, so what ends up in the id column
                // then depends on the table's definition of that column.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
                // Strings 2 to 5 (title, thumbnail, description, teacher) go in unchanged; empty
                // strings stay empty and are not turned into NULL.
                if (value.getTitle() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getTitle());
                }
                if (value.getThumbnail() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getThumbnail());
                }
                if (value.getDescription() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getDescription());
                }
                // teacher is text at 5; like title, thumbnail and description, it is bound as
                // given, with null as the only special case.
                if (value.getTeacher() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getTeacher());
                }
                // price is an Integer, widened to long for bindLong. Reads bring it back with
                // getInt, so a value such as 150000 goes in and comes out unchanged.
                if (value.getPrice() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, value.getPrice());
                }
                if (value.getPaymentType() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getPaymentType());
                }
                // The three time fields at 8, 9 and 10 are Long and bound unchanged, so whatever
                // unit the entity uses is kept exactly; a value like 1700000000000 comes back as
                // the same 64-bit number.
                if (value.getUserStartTime() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, value.getUserStartTime());
                }
                if (value.getStartTime() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, value.getStartTime());
                }
                if (value.getExpireTime() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindLong(10, value.getExpireTime());
                }
                // Fields 11 to 14 (maxFeasibleDays, stepSize, passGrade, minDelayQuiz) are
                // Integers bound like price. A null in any of them stores SQL NULL, and the read
                // side restores that as null rather than 0.
                if (value.getMaxFeasibleDays() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindLong(11, value.getMaxFeasibleDays());
                }
                if (value.getStepSize() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindLong(12, value.getStepSize());
                }
                if (value.getPassGrade() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindLong(13, value.getPassGrade());
                }
                // minDelayQuiz at 14 is the last plain numeric field. From 15 on, every value
                // passes through a Boolean-to-Integer step first.
                if (value.getMinDelayQuiz() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindLong(14, value.getMinDelayQuiz());
                }
                // SQLite has no Boolean type, so each Boolean passes through an Integer: true
                // becomes 1, false 0, and null stays null. That keeps three states in the column,
                // with unset distinct from false.
                final Integer _tmp;
                if (value.getSectionBuy() == null) {
                    _tmp = null;
                } else {
                    // Example: getSectionBuy() returning TRUE sets _tmp to 1, which is bound at
                    // 15; FALSE sets it to 0; null skips the conversion and binds NULL below.
                    _tmp = value.getSectionBuy() ? 1 : 0;
                }
                // This second check exists because _tmp can be null only when the getter was null,
                // and bindLong cannot take a null Integer.
                if (_tmp == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindLong(15, _tmp);
                }
                // certificateAllowed uses the same three-state conversion and binds at 16. The
                // read side turns any nonzero stored value back into true.
                final Integer _tmp_1;
                if (value.getCertificateAllowed() == null) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = value.getCertificateAllowed() ? 1 : 0;
                }
                if (_tmp_1 == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindLong(16, _tmp_1);
                }
                // Fields 17 to 21 (starting, passed, quizAllowed, doing, expire) repeat the
                // pattern in that order. Each index must match that field's position in the INSERT
                // column list, or a flag would land in a neighbouring column.
                final Integer _tmp_2;
                if (value.getStarting() == null) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = value.getStarting() ? 1 : 0;
                }
                if (_tmp_2 == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindLong(17, _tmp_2);
                }
                final Integer _tmp_3;
                if (value.getPassed() == null) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = value.getPassed() ? 1 : 0;
                }
                if (_tmp_3 == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindLong(18, _tmp_3);
                }
                // quizAllowed binds at 19. Like the other Booleans, it keeps its own _tmp variable
                // so each conversion stays independent of the ones before it.
                final Integer _tmp_4;
                if (value.getQuizAllowed() == null) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = value.getQuizAllowed() ? 1 : 0;
                }
                if (_tmp_4 == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindLong(19, _tmp_4);
                }
                final Integer _tmp_5;
                if (value.getDoing() == null) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = value.getDoing() ? 1 : 0;
                }
                if (_tmp_5 == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindLong(20, _tmp_5);
                }
                // expire at 21 is the last Boolean. After it only json remains, at 22, the highest
                // placeholder in the INSERT.
                final Integer _tmp_6;
                if (value.getExpire() == null) {
                    _tmp_6 = null;
                } else {
                    _tmp_6 = value.getExpire() ? 1 : 0;
                }
                if (_tmp_6 == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindLong(21, _tmp_6);
                }
                // json is stored as an opaque string at 22. Nothing here parses or checks it, so
                // any text, including malformed JSON, is written as given.
                if (value.getJson() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.getJson());
                }
            }
        };
        // Delete adapter. It binds a single placeholder, so an entity read long ago, whose other
        // fields no longer match the table, still deletes the current row that carries its id.
        this.__deletionAdapterOfMyMatchEntity = new EntityDeletionOrUpdateAdapter<MyMatchEntity>(__db) {
            @Override
            public String createQuery() {
                // Matches rows by id. If no row has that id, the statement changes nothing and
                // raises no error.
                return "DELETE FROM `myMatch` WHERE `id` = ?";
            }

            // Binds only index 1. The statement has one ? mark, so binding more would fail.
            @Override
            public void bind(SupportSQLiteStatement stmt,
                             MyMatchEntity value) {
                // A null id binds NULL, and the comparison `id = NULL` is never true in SQL, so an
                // entity without an id deletes no row.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
            }
        };
        // Update adapter. Its bind repeats the insert binding for placeholders 1 to 22 and adds
        // the id at 23 for the WHERE clause.
        this.__updateAdapterOfMyMatchEntity = new EntityDeletionOrUpdateAdapter<MyMatchEntity>(__db) {
            @Override
            public String createQuery() {
                // The SET list includes id itself, bound to the same value as the WHERE id, so the
                // key stays unchanged through this path. OR ABORT makes a constraint failure
                // cancel the statement and throw; the caller's transaction then rolls back.
                return "UPDATE OR ABORT `myMatch` SET `id` = ?,`title` = ?,`thumbnail` = ?,`description` = ?,`teacher` = ?,`price` = ?,`paymentType` = ?,`userStartTime` = ?,`startTime` = ?,`expireTime` = ?,`maxFeasibleDays` = ?,`stepSize` = ?,`passGrade` = ?,`minDelayQuiz` = ?,`sectionBuy` = ?,`certificateAllowed` = ?,`starting` = ?,`passed` = ?,`quizAllowed` = ?,`doing` = ?,`expire` = ?,`json` = ? WHERE `id` = ?";
            }

            // Placeholders 1 to 22 must follow the SET list, which uses the same column order as
            // the INSERT. SQLite accepts mismatched types, so a misnumbered bind would write
            // values into the wrong column without any error.
            @Override
            public void bind(SupportSQLiteStatement stmt,
                             MyMatchEntity value) {
                // The new id at 1 equals the WHERE id at 23, since both come from the same getter
                // on the same entity.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getTitle());
                }
                if (value.getThumbnail() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getThumbnail());
                }
                if (value.getDescription() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getDescription());
                }
                if (value.getTeacher() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getTeacher());
                }
                if (value.getPrice() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, value.getPrice());
                }
                // paymentType is text at 7 here as in the INSERT. Between price at 6 and the times
                // at 8, it is the only string among the middle fields.
                if (value.getPaymentType() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getPaymentType());
                }
                if (value.getUserStartTime() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, value.getUserStartTime());
                }
                if (value.getStartTime() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, value.getStartTime());
                }
                if (value.getExpireTime() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindLong(10, value.getExpireTime());
                }
                if (value.getMaxFeasibleDays() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindLong(11, value.getMaxFeasibleDays());
                }
                if (value.getStepSize() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindLong(12, value.getStepSize());
                }
                if (value.getPassGrade() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindLong(13, value.getPassGrade());
                }
                if (value.getMinDelayQuiz() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindLong(14, value.getMinDelayQuiz());
                }
                // The Boolean conversion is repeated here rather than shared with the insert
                // adapter, so both binds produce identical 1, 0 or NULL values for the same
                // entity.
                final Integer _tmp;
                if (value.getSectionBuy() == null) {
                    _tmp = null;
                } else {
                    _tmp = value.getSectionBuy() ? 1 : 0;
                }
                if (_tmp == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindLong(15, _tmp);
                }
                // certificateAllowed at 16 follows the same rule as in the insert binding, so an
                // update never changes how a flag is encoded.
                final Integer _tmp_1;
                if (value.getCertificateAllowed() == null) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = value.getCertificateAllowed() ? 1 : 0;
                }
                if (_tmp_1 == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindLong(16, _tmp_1);
                }
                final Integer _tmp_2;
                if (value.getStarting() == null) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = value.getStarting() ? 1 : 0;
                }
                if (_tmp_2 == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindLong(17, _tmp_2);
                }
                final Integer _tmp_3;
                if (value.getPassed() == null) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = value.getPassed() ? 1 : 0;
                }
                if (_tmp_3 == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindLong(18, _tmp_3);
                }
                final Integer _tmp_4;
                if (value.getQuizAllowed() == null) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = value.getQuizAllowed() ? 1 : 0;
                }
                if (_tmp_4 == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindLong(19, _tmp_4);
                }
                final Integer _tmp_5;
                if (value.getDoing() == null) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = value.getDoing() ? 1 : 0;
                }
                if (_tmp_5 == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindLong(20, _tmp_5);
                }
                final Integer _tmp_6;
                if (value.getExpire() == null) {
                    _tmp_6 = null;
                } else {
                    _tmp_6 = value.getExpire() ? 1 : 0;
                }
                if (_tmp_6 == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindLong(21, _tmp_6);
                }
                // json at 22 closes the SET list. Everything after this index belongs to the WHERE
                // clause.
                if (value.getJson() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.getJson());
                }
                // Placeholder 23 is the WHERE id. SQLite numbers anonymous ? marks from left to
                // right, and this one comes after all 22 SET marks. A null id here matches no row,
                // so the update affects zero rows.
                if (value.getId() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindLong(23, value.getId());
                }
            }
        };
    }

    // Reports no type converters. Every column is handled directly as a long, an int or a string
    // by the bind and cursor code in this class.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    // Runs one insert inside a transaction. If the adapter throws, setTransactionSuccessful is
    // skipped and endTransaction in the finally block rolls back; otherwise endTransaction
    // commits.
    @Override
    public void insert(MyMatchEntity entity) {
        // Room's guard against calling this blocking method while a suspending (coroutine)
        // transaction is active on the database; in that state it throws instead of running.
        __db.assertNotSuspendingTransaction();
        // The transaction starts before the try, so the finally block only ends a transaction that
        // was actually begun.
        __db.beginTransaction();
        try {
            // The adapter binds the entity and executes INSERT OR REPLACE. An existing row with
            // the same id is replaced, not merged: columns the entity holds as null become NULL.
            __insertionAdapterOfMyMatchEntity.insert(entity);
            // Marks the work for commit. Without this call, endTransaction would roll the insert
            // back even though it succeeded.
            __db.setTransactionSuccessful();
        } finally {
            // Ends the transaction on every exit: it commits if the work was marked successful and
            // rolls back if an exception skipped the marking.
            __db.endTransaction();
        }
    }

    // Inserts the whole list in one transaction, so either every entity is written or, if any bind
    // or insert throws, none is. An empty list runs no statement and commits an empty transaction.
    @Override
    public void insertAll(List<? extends MyMatchEntity> entities) {
        // Same coroutine-transaction guard as insert, checked once for the whole batch.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The adapter loops over the list with one prepared statement. Duplicate ids within
            // the list resolve through OR REPLACE in list order: for [id 5 title A, id 5 title B],
            // row 5 ends with title B.
            __insertionAdapterOfMyMatchEntity.insert(entities);
            __db.setTransactionSuccessful();
        } finally {
            // A failure partway, such as on the third of five entities, rolls back the first two
            // as well, because all five share this transaction.
            __db.endTransaction();
        }
    }

    // Deletes the row whose id equals entity.getId(). The affected-row count returned by handle is
    // dropped, so callers cannot tell whether a row was actually removed.
    @Override
    public void delete(MyMatchEntity entity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle binds the id and executes the DELETE. An exception here skips
            // setTransactionSuccessful, so the finally block rolls back.
            __deletionAdapterOfMyMatchEntity.handle(entity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Overwrites every column of the row that has the entity's id. A missing row is not created:
    // the UPDATE matches zero rows and returns normally, while insert would add the row.
    @Override
    public void update(MyMatchEntity entity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Executes UPDATE OR ABORT. A constraint failure throws out of handle, and the
            // surrounding transaction then rolls back instead of committing.
            __updateAdapterOfMyMatchEntity.handle(entity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Returns a LiveData that reruns the query each time myMatch is invalidated and emits the
    // entity with the given id, or null when there is none. The statement is acquired and bound
    // once and reused on every rerun.
    @Override
    public LiveData<MyMatchEntity> load(int id) {
        // The SQL has one ? mark, bound just below; SELECT * returns all 22 columns, which the
        // Callable finds by name.
        final String _sql = "SELECT * FROM myMatch WHERE id = ?";
        // Takes a pooled statement with one argument slot. It is not released here, because the
        // Callable keeps using it for as long as the LiveData exists.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The int id is widened to long for binding. Slot 1 is the only placeholder in the query.
        _statement.bindLong(_argIndex, id);
        // Watching the table myMatch means any write to it in this database, including insert,
        // update and delete here, triggers a rerun. The false flag runs the Callable outside a
        // transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"myMatch"},
                false, new Callable<MyMatchEntity>() {
                    @Override
                    public MyMatchEntity call() throws Exception {
                        // Runs the SELECT each time the LiveData recomputes. false tells DBUtil
                        // not to copy the cursor into memory, and null means there is no
                        // cancellation signal.
                        final Cursor _cursor = DBUtil.query(__db, _statement,
                                false, null);
                        // Everything from column lookup to entity building sits inside the try, so
                        // the cursor is closed even if one of those steps throws.
                        try {
                            // Column positions are looked up by name instead of assumed, because
                            // SELECT * follows the table definition. getColumnIndexOrThrow throws
                            // if a column is absent, for example if the table lacks json.
                            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                            final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
                            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                            final int _cursorIndexOfTeacher = CursorUtil.getColumnIndexOrThrow(_cursor, "teacher");
                            final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
                            final int _cursorIndexOfPaymentType = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentType");
                            final int _cursorIndexOfUserStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "userStartTime");
                            final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
                            final int _cursorIndexOfExpireTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expireTime");
                            final int _cursorIndexOfMaxFeasibleDays = CursorUtil.getColumnIndexOrThrow(_cursor, "maxFeasibleDays");
                            final int _cursorIndexOfStepSize = CursorUtil.getColumnIndexOrThrow(_cursor, "stepSize");
                            final int _cursorIndexOfPassGrade = CursorUtil.getColumnIndexOrThrow(_cursor, "passGrade");
                            final int _cursorIndexOfMinDelayQuiz = CursorUtil.getColumnIndexOrThrow(_cursor, "minDelayQuiz");
                            final int _cursorIndexOfSectionBuy = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionBuy");
                            final int _cursorIndexOfCertificateAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "certificateAllowed");
                            final int _cursorIndexOfStarting = CursorUtil.getColumnIndexOrThrow(_cursor, "starting");
                            final int _cursorIndexOfPassed = CursorUtil.getColumnIndexOrThrow(_cursor, "passed");
                            final int _cursorIndexOfQuizAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "quizAllowed");
                            final int _cursorIndexOfDoing = CursorUtil.getColumnIndexOrThrow(_cursor, "doing");
                            final int _cursorIndexOfExpire = CursorUtil.getColumnIndexOrThrow(_cursor, "expire");
                            final int _cursorIndexOfJson = CursorUtil.getColumnIndexOrThrow(_cursor, "json");
                            // Declared final without a value; each branch of the if below assigns
                            // it exactly once, so both the found and the missing case produce a
                            // value.
                            final MyMatchEntity _result;
                            // Only the first row is read; any further rows with the same id would
                            // be ignored. An empty cursor makes the result null, which the
                            // LiveData passes on as its value.
                            if (_cursor.moveToFirst()) {
                                final Long _tmpId;
                                // isNull is checked first because getLong returns a primitive and
                                // cannot express NULL; the check keeps a missing id as null
                                // instead of turning it into a number.
                                if (_cursor.isNull(_cursorIndexOfId)) {
                                    _tmpId = null;
                                } else {
                                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                                }
                                final String _tmpTitle;
                                if (_cursor.isNull(_cursorIndexOfTitle)) {
                                    _tmpTitle = null;
                                } else {
                                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                                }
                                final String _tmpThumbnail;
                                if (_cursor.isNull(_cursorIndexOfThumbnail)) {
                                    _tmpThumbnail = null;
                                } else {
                                    _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
                                }
                                final String _tmpDescription;
                                if (_cursor.isNull(_cursorIndexOfDescription)) {
                                    _tmpDescription = null;
                                } else {
                                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                                }
                                final String _tmpTeacher;
                                if (_cursor.isNull(_cursorIndexOfTeacher)) {
                                    _tmpTeacher = null;
                                } else {
                                    _tmpTeacher = _cursor.getString(_cursorIndexOfTeacher);
                                }
                                // price is read with getInt to match its Integer field. The long
                                // written by bindLong came from an int, so it fits when read back.
                                final Integer _tmpPrice;
                                if (_cursor.isNull(_cursorIndexOfPrice)) {
                                    _tmpPrice = null;
                                } else {
                                    _tmpPrice = _cursor.getInt(_cursorIndexOfPrice);
                                }
                                final String _tmpPaymentType;
                                if (_cursor.isNull(_cursorIndexOfPaymentType)) {
                                    _tmpPaymentType = null;
                                } else {
                                    _tmpPaymentType = _cursor.getString(_cursorIndexOfPaymentType);
                                }
                                // The three time columns come back through getLong as Long, which
                                // keeps the full 64-bit values written at placeholders 8 to 10.
                                final Long _tmpUserStartTime;
                                if (_cursor.isNull(_cursorIndexOfUserStartTime)) {
                                    _tmpUserStartTime = null;
                                } else {
                                    _tmpUserStartTime = _cursor.getLong(_cursorIndexOfUserStartTime);
                                }
                                final Long _tmpStartTime;
                                if (_cursor.isNull(_cursorIndexOfStartTime)) {
                                    _tmpStartTime = null;
                                } else {
                                    _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
                                }
                                final Long _tmpExpireTime;
                                if (_cursor.isNull(_cursorIndexOfExpireTime)) {
                                    _tmpExpireTime = null;
                                } else {
                                    _tmpExpireTime = _cursor.getLong(_cursorIndexOfExpireTime);
                                }
                                // The four Integer settings, from maxFeasibleDays to minDelayQuiz,
                                // are read with getInt, matching the Integer values bound at 11 to
                                // 14.
                                final Integer _tmpMaxFeasibleDays;
                                if (_cursor.isNull(_cursorIndexOfMaxFeasibleDays)) {
                                    _tmpMaxFeasibleDays = null;
                                } else {
                                    _tmpMaxFeasibleDays = _cursor.getInt(_cursorIndexOfMaxFeasibleDays);
                                }
                                final Integer _tmpStepSize;
                                if (_cursor.isNull(_cursorIndexOfStepSize)) {
                                    _tmpStepSize = null;
                                } else {
                                    _tmpStepSize = _cursor.getInt(_cursorIndexOfStepSize);
                                }
                                final Integer _tmpPassGrade;
                                if (_cursor.isNull(_cursorIndexOfPassGrade)) {
                                    _tmpPassGrade = null;
                                } else {
                                    _tmpPassGrade = _cursor.getInt(_cursorIndexOfPassGrade);
                                }
                                final Integer _tmpMinDelayQuiz;
                                if (_cursor.isNull(_cursorIndexOfMinDelayQuiz)) {
                                    _tmpMinDelayQuiz = null;
                                } else {
                                    _tmpMinDelayQuiz = _cursor.getInt(_cursorIndexOfMinDelayQuiz);
                                }
                                // Booleans are read in two steps: first the raw Integer, then a
                                // three-state Boolean where null stays null and any nonzero value
                                // counts as true. A stored 1 gives TRUE, 0 gives FALSE, and a 2
                                // written by other code would also give TRUE.
                                final Boolean _tmpSectionBuy;
                                final Integer _tmp;
                                if (_cursor.isNull(_cursorIndexOfSectionBuy)) {
                                    _tmp = null;
                                } else {
                                    _tmp = _cursor.getInt(_cursorIndexOfSectionBuy);
                                }
                                // A NULL column gives a null Integer, which becomes a null Boolean
                                // rather than false, mirroring how the writers stored null.
                                if (_tmp == null) {
                                    _tmpSectionBuy = null;
                                } else {
                                    // Compares against 0 instead of 1, so only an exact 0 reads as
                                    // false.
                                    _tmpSectionBuy = _tmp != 0;
                                }
                                final Boolean _tmpCertificateAllowed;
                                final Integer _tmp_1;
                                if (_cursor.isNull(_cursorIndexOfCertificateAllowed)) {
                                    _tmp_1 = null;
                                } else {
                                    _tmp_1 = _cursor.getInt(_cursorIndexOfCertificateAllowed);
                                }
                                if (_tmp_1 == null) {
                                    _tmpCertificateAllowed = null;
                                } else {
                                    _tmpCertificateAllowed = _tmp_1 != 0;
                                }
                                final Boolean _tmpStarting;
                                final Integer _tmp_2;
                                if (_cursor.isNull(_cursorIndexOfStarting)) {
                                    _tmp_2 = null;
                                } else {
                                    _tmp_2 = _cursor.getInt(_cursorIndexOfStarting);
                                }
                                if (_tmp_2 == null) {
                                    _tmpStarting = null;
                                } else {
                                    _tmpStarting = _tmp_2 != 0;
                                }
                                final Boolean _tmpPassed;
                                final Integer _tmp_3;
                                if (_cursor.isNull(_cursorIndexOfPassed)) {
                                    _tmp_3 = null;
                                } else {
                                    _tmp_3 = _cursor.getInt(_cursorIndexOfPassed);
                                }
                                if (_tmp_3 == null) {
                                    _tmpPassed = null;
                                } else {
                                    _tmpPassed = _tmp_3 != 0;
                                }
                                final Boolean _tmpQuizAllowed;
                                final Integer _tmp_4;
                                if (_cursor.isNull(_cursorIndexOfQuizAllowed)) {
                                    _tmp_4 = null;
                                } else {
                                    _tmp_4 = _cursor.getInt(_cursorIndexOfQuizAllowed);
                                }
                                if (_tmp_4 == null) {
                                    _tmpQuizAllowed = null;
                                } else {
                                    _tmpQuizAllowed = _tmp_4 != 0;
                                }
                                final Boolean _tmpDoing;
                                final Integer _tmp_5;
                                if (_cursor.isNull(_cursorIndexOfDoing)) {
                                    _tmp_5 = null;
                                } else {
                                    _tmp_5 = _cursor.getInt(_cursorIndexOfDoing);
                                }
                                if (_tmp_5 == null) {
                                    _tmpDoing = null;
                                } else {
                                    _tmpDoing = _tmp_5 != 0;
                                }
                                // expire is the last flag decoded. Its _tmp_6 name matches the
                                // variable the writers used for the same column.
                                final Boolean _tmpExpire;
                                final Integer _tmp_6;
                                if (_cursor.isNull(_cursorIndexOfExpire)) {
                                    _tmp_6 = null;
                                } else {
                                    _tmp_6 = _cursor.getInt(_cursorIndexOfExpire);
                                }
                                if (_tmp_6 == null) {
                                    _tmpExpire = null;
                                } else {
                                    _tmpExpire = _tmp_6 != 0;
                                }
                                // json comes back as the raw string stored at placeholder 22, with
                                // no parsing here.
                                final String _tmpJson;
                                if (_cursor.isNull(_cursorIndexOfJson)) {
                                    _tmpJson = null;
                                } else {
                                    _tmpJson = _cursor.getString(_cursorIndexOfJson);
                                }
                                // The constructor arguments follow the table's column order, id
                                // first and json last. Swapping two arguments of the same type,
                                // such as startTime and expireTime, would still compile but mix up
                                // the values.
                                _result = new MyMatchEntity(_tmpId, _tmpTitle, _tmpThumbnail, _tmpDescription, _tmpTeacher, _tmpPrice, _tmpPaymentType, _tmpUserStartTime, _tmpStartTime, _tmpExpireTime, _tmpMaxFeasibleDays, _tmpStepSize, _tmpPassGrade, _tmpMinDelayQuiz, _tmpSectionBuy, _tmpCertificateAllowed, _tmpStarting, _tmpPassed, _tmpQuizAllowed, _tmpDoing, _tmpExpire, _tmpJson);
                            } else {
                                // No row has this id. The LiveData emits null instead of keeping
                                // its previous value, so observers see that the row is gone after
                                // a delete.
                                _result = null;
                            }
                            return _result;
                        } finally {
                            // The cursor is closed on every exit, including when a column lookup
                            // throws. The statement stays open for the next rerun.
                            _cursor.close();
                        }
                    }

                    // Returns the pooled statement only when this Callable is garbage-collected,
                    // because the LiveData may call it any number of times before then.
                    @Override
                    protected void finalize() {
                        // release puts the statement back in Room's pool for reuse; before that
                        // point the statement is exclusive to this Callable.
                        _statement.release();
                    }
                });
    }

    // Observable list of every row in myMatch, recomputed whenever the table changes. An empty
    // table gives an empty list rather than null.
    @Override
    public LiveData<List<MyMatchEntity>> loadAll() {
        // No WHERE clause and no ORDER BY, so the list holds every row in the order SQLite scans
        // them.
        final String _sql = "SELECT * FROM myMatch";
        // Zero argument slots: the query has no placeholders, so nothing is bound before the
        // Callable runs.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Same watched table and non-transactional execution as load. Each rerun builds a
        // completely new list, so earlier emitted lists are never changed.
        return __db.getInvalidationTracker().createLiveData(new String[]{"myMatch"},
                false, new Callable<List<MyMatchEntity>>() {
                    @Override
                    public List<MyMatchEntity> call() throws Exception {
                        // Each rerun opens a new cursor over the same unbound statement. No cursor
                        // is shared between runs.
                        final Cursor _cursor = DBUtil.query(__db, _statement,
                                false, null);
                        try {
                            // Indexes are looked up once per run, outside the row loop, and reused
                            // for every row; a missing column fails before any row is read.
                            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                            final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
                            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                            final int _cursorIndexOfTeacher = CursorUtil.getColumnIndexOrThrow(_cursor, "teacher");
                            final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
                            final int _cursorIndexOfPaymentType = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentType");
                            final int _cursorIndexOfUserStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "userStartTime");
                            final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
                            final int _cursorIndexOfExpireTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expireTime");
                            final int _cursorIndexOfMaxFeasibleDays = CursorUtil.getColumnIndexOrThrow(_cursor, "maxFeasibleDays");
                            final int _cursorIndexOfStepSize = CursorUtil.getColumnIndexOrThrow(_cursor, "stepSize");
                            final int _cursorIndexOfPassGrade = CursorUtil.getColumnIndexOrThrow(_cursor, "passGrade");
                            final int _cursorIndexOfMinDelayQuiz = CursorUtil.getColumnIndexOrThrow(_cursor, "minDelayQuiz");
                            final int _cursorIndexOfSectionBuy = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionBuy");
                            final int _cursorIndexOfCertificateAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "certificateAllowed");
                            final int _cursorIndexOfStarting = CursorUtil.getColumnIndexOrThrow(_cursor, "starting");
                            final int _cursorIndexOfPassed = CursorUtil.getColumnIndexOrThrow(_cursor, "passed");
                            final int _cursorIndexOfQuizAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "quizAllowed");
                            final int _cursorIndexOfDoing = CursorUtil.getColumnIndexOrThrow(_cursor, "doing");
                            final int _cursorIndexOfExpire = CursorUtil.getColumnIndexOrThrow(_cursor, "expire");
                            final int _cursorIndexOfJson = CursorUtil.getColumnIndexOrThrow(_cursor, "json");
                            // Sized from getCount so the list does not need to grow while it
                            // fills; 12 rows give capacity 12.
                            final List<MyMatchEntity> _result = new ArrayList<MyMatchEntity>(_cursor.getCount());
                            // moveToNext starts before the first row, so the loop visits each row
                            // once and stops after the last one. With zero rows the body never
                            // runs.
                            while (_cursor.moveToNext()) {
                                final MyMatchEntity _item;
                                // Each row builds its own set of final locals, so no value carries
                                // over from the previous row.
                                final Long _tmpId;
                                if (_cursor.isNull(_cursorIndexOfId)) {
                                    _tmpId = null;
                                } else {
                                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                                }
                                final String _tmpTitle;
                                if (_cursor.isNull(_cursorIndexOfTitle)) {
                                    _tmpTitle = null;
                                } else {
                                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                                }
                                final String _tmpThumbnail;
                                if (_cursor.isNull(_cursorIndexOfThumbnail)) {
                                    _tmpThumbnail = null;
                                } else {
                                    _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
                                }
                                final String _tmpDescription;
                                if (_cursor.isNull(_cursorIndexOfDescription)) {
                                    _tmpDescription = null;
                                } else {
                                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                                }
                                final String _tmpTeacher;
                                if (_cursor.isNull(_cursorIndexOfTeacher)) {
                                    _tmpTeacher = null;
                                } else {
                                    _tmpTeacher = _cursor.getString(_cursorIndexOfTeacher);
                                }
                                // Per-row price decoding matches load: NULL stays null, and any
                                // other value is read as an int.
                                final Integer _tmpPrice;
                                if (_cursor.isNull(_cursorIndexOfPrice)) {
                                    _tmpPrice = null;
                                } else {
                                    _tmpPrice = _cursor.getInt(_cursorIndexOfPrice);
                                }
                                final String _tmpPaymentType;
                                if (_cursor.isNull(_cursorIndexOfPaymentType)) {
                                    _tmpPaymentType = null;
                                } else {
                                    _tmpPaymentType = _cursor.getString(_cursorIndexOfPaymentType);
                                }
                                final Long _tmpUserStartTime;
                                if (_cursor.isNull(_cursorIndexOfUserStartTime)) {
                                    _tmpUserStartTime = null;
                                } else {
                                    _tmpUserStartTime = _cursor.getLong(_cursorIndexOfUserStartTime);
                                }
                                final Long _tmpStartTime;
                                if (_cursor.isNull(_cursorIndexOfStartTime)) {
                                    _tmpStartTime = null;
                                } else {
                                    _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
                                }
                                final Long _tmpExpireTime;
                                if (_cursor.isNull(_cursorIndexOfExpireTime)) {
                                    _tmpExpireTime = null;
                                } else {
                                    _tmpExpireTime = _cursor.getLong(_cursorIndexOfExpireTime);
                                }
                                final Integer _tmpMaxFeasibleDays;
                                if (_cursor.isNull(_cursorIndexOfMaxFeasibleDays)) {
                                    _tmpMaxFeasibleDays = null;
                                } else {
                                    _tmpMaxFeasibleDays = _cursor.getInt(_cursorIndexOfMaxFeasibleDays);
                                }
                                final Integer _tmpStepSize;
                                if (_cursor.isNull(_cursorIndexOfStepSize)) {
                                    _tmpStepSize = null;
                                } else {
                                    _tmpStepSize = _cursor.getInt(_cursorIndexOfStepSize);
                                }
                                final Integer _tmpPassGrade;
                                if (_cursor.isNull(_cursorIndexOfPassGrade)) {
                                    _tmpPassGrade = null;
                                } else {
                                    _tmpPassGrade = _cursor.getInt(_cursorIndexOfPassGrade);
                                }
                                final Integer _tmpMinDelayQuiz;
                                if (_cursor.isNull(_cursorIndexOfMinDelayQuiz)) {
                                    _tmpMinDelayQuiz = null;
                                } else {
                                    _tmpMinDelayQuiz = _cursor.getInt(_cursorIndexOfMinDelayQuiz);
                                }
                                // Same three-state Boolean step as in load, repeated for each row;
                                // a row whose sectionBuy column is NULL gets a null flag, not
                                // false.
                                final Boolean _tmpSectionBuy;
                                final Integer _tmp;
                                if (_cursor.isNull(_cursorIndexOfSectionBuy)) {
                                    _tmp = null;
                                } else {
                                    _tmp = _cursor.getInt(_cursorIndexOfSectionBuy);
                                }
                                if (_tmp == null) {
                                    _tmpSectionBuy = null;
                                } else {
                                    _tmpSectionBuy = _tmp != 0;
                                }
                                // certificateAllowed per row: the raw Integer is null for NULL and
                                // otherwise the stored number, and any nonzero number becomes
                                // TRUE.
                                final Boolean _tmpCertificateAllowed;
                                final Integer _tmp_1;
                                if (_cursor.isNull(_cursorIndexOfCertificateAllowed)) {
                                    _tmp_1 = null;
                                } else {
                                    _tmp_1 = _cursor.getInt(_cursorIndexOfCertificateAllowed);
                                }
                                if (_tmp_1 == null) {
                                    _tmpCertificateAllowed = null;
                                } else {
                                    _tmpCertificateAllowed = _tmp_1 != 0;
                                }
                                final Boolean _tmpStarting;
                                final Integer _tmp_2;
                                if (_cursor.isNull(_cursorIndexOfStarting)) {
                                    _tmp_2 = null;
                                } else {
                                    _tmp_2 = _cursor.getInt(_cursorIndexOfStarting);
                                }
                                if (_tmp_2 == null) {
                                    _tmpStarting = null;
                                } else {
                                    _tmpStarting = _tmp_2 != 0;
                                }
                                final Boolean _tmpPassed;
                                final Integer _tmp_3;
                                if (_cursor.isNull(_cursorIndexOfPassed)) {
                                    _tmp_3 = null;
                                } else {
                                    _tmp_3 = _cursor.getInt(_cursorIndexOfPassed);
                                }
                                if (_tmp_3 == null) {
                                    _tmpPassed = null;
                                } else {
                                    _tmpPassed = _tmp_3 != 0;
                                }
                                final Boolean _tmpQuizAllowed;
                                final Integer _tmp_4;
                                if (_cursor.isNull(_cursorIndexOfQuizAllowed)) {
                                    _tmp_4 = null;
                                } else {
                                    _tmp_4 = _cursor.getInt(_cursorIndexOfQuizAllowed);
                                }
                                if (_tmp_4 == null) {
                                    _tmpQuizAllowed = null;
                                } else {
                                    _tmpQuizAllowed = _tmp_4 != 0;
                                }
                                final Boolean _tmpDoing;
                                final Integer _tmp_5;
                                if (_cursor.isNull(_cursorIndexOfDoing)) {
                                    _tmp_5 = null;
                                } else {
                                    _tmp_5 = _cursor.getInt(_cursorIndexOfDoing);
                                }
                                if (_tmp_5 == null) {
                                    _tmpDoing = null;
                                } else {
                                    _tmpDoing = _tmp_5 != 0;
                                }
                                final Boolean _tmpExpire;
                                final Integer _tmp_6;
                                if (_cursor.isNull(_cursorIndexOfExpire)) {
                                    _tmp_6 = null;
                                } else {
                                    _tmp_6 = _cursor.getInt(_cursorIndexOfExpire);
                                }
                                if (_tmp_6 == null) {
                                    _tmpExpire = null;
                                } else {
                                    _tmpExpire = _tmp_6 != 0;
                                }
                                // json per row is passed through as stored text. It is the last
                                // value read before the entity is built.
                                final String _tmpJson;
                                if (_cursor.isNull(_cursorIndexOfJson)) {
                                    _tmpJson = null;
                                } else {
                                    _tmpJson = _cursor.getString(_cursorIndexOfJson);
                                }
                                // Builds one entity per row with the same argument order as load,
                                // so the list and the single lookup agree field by field.
                                _item = new MyMatchEntity(_tmpId, _tmpTitle, _tmpThumbnail, _tmpDescription, _tmpTeacher, _tmpPrice, _tmpPaymentType, _tmpUserStartTime, _tmpStartTime, _tmpExpireTime, _tmpMaxFeasibleDays, _tmpStepSize, _tmpPassGrade, _tmpMinDelayQuiz, _tmpSectionBuy, _tmpCertificateAllowed, _tmpStarting, _tmpPassed, _tmpQuizAllowed, _tmpDoing, _tmpExpire, _tmpJson);
                                // Appends in cursor order, so list position n is the n-th row the
                                // scan returned.
                                _result.add(_item);
                            }
                            return _result;
                        } finally {
                            // Closes this run's cursor. The statement outlives the run and is
                            // released in finalize below.
                            _cursor.close();
                        }
                    }

                    // Same deferred release as in load, because the Callable, and with it the
                    // statement, lives as long as the LiveData.
                    @Override
                    protected void finalize() {
                        _statement.release();
                    }
                });
    }

    // Same mapping as loadAll, but runs once on the calling thread and returns the list directly.
    // It blocks until the whole table has been read.
    @Override
    public List<MyMatchEntity> loadAllSync() {
        // Same SQL as loadAll, so the two methods return the same rows at any moment.
        final String _sql = "SELECT * FROM myMatch";
        // The statement is used for exactly one query and is released in the finally block at the
        // end of this method.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Checked before the query runs, so a call from inside a suspending transaction fails
        // before any cursor is opened.
        __db.assertNotSuspendingTransaction();
        // Runs the query directly on the caller's thread with no invalidation tracking; later
        // table changes do not update the returned list.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column lookup by name, as in the LiveData reads; a missing column throws here and
            // the finally block still frees the cursor and statement.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfTeacher = CursorUtil.getColumnIndexOrThrow(_cursor, "teacher");
            final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
            final int _cursorIndexOfPaymentType = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentType");
            final int _cursorIndexOfUserStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "userStartTime");
            final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
            final int _cursorIndexOfExpireTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expireTime");
            final int _cursorIndexOfMaxFeasibleDays = CursorUtil.getColumnIndexOrThrow(_cursor, "maxFeasibleDays");
            final int _cursorIndexOfStepSize = CursorUtil.getColumnIndexOrThrow(_cursor, "stepSize");
            final int _cursorIndexOfPassGrade = CursorUtil.getColumnIndexOrThrow(_cursor, "passGrade");
            final int _cursorIndexOfMinDelayQuiz = CursorUtil.getColumnIndexOrThrow(_cursor, "minDelayQuiz");
            final int _cursorIndexOfSectionBuy = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionBuy");
            final int _cursorIndexOfCertificateAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "certificateAllowed");
            final int _cursorIndexOfStarting = CursorUtil.getColumnIndexOrThrow(_cursor, "starting");
            final int _cursorIndexOfPassed = CursorUtil.getColumnIndexOrThrow(_cursor, "passed");
            final int _cursorIndexOfQuizAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "quizAllowed");
            final int _cursorIndexOfDoing = CursorUtil.getColumnIndexOrThrow(_cursor, "doing");
            final int _cursorIndexOfExpire = CursorUtil.getColumnIndexOrThrow(_cursor, "expire");
            final int _cursorIndexOfJson = CursorUtil.getColumnIndexOrThrow(_cursor, "json");
            // Capacity comes from the row count, e.g. 0 for an empty table, which still returns an
            // empty, non-null list.
            final List<MyMatchEntity> _result = new ArrayList<MyMatchEntity>(_cursor.getCount());
            // Walks every row once from before the first; the result has exactly as many entries
            // as the cursor has rows.
            while (_cursor.moveToNext()) {
                final MyMatchEntity _item;
                final Long _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                }
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                final String _tmpThumbnail;
                if (_cursor.isNull(_cursorIndexOfThumbnail)) {
                    _tmpThumbnail = null;
                } else {
                    _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
                }
                final String _tmpDescription;
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                    _tmpDescription = null;
                } else {
                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                }
                final String _tmpTeacher;
                if (_cursor.isNull(_cursorIndexOfTeacher)) {
                    _tmpTeacher = null;
                } else {
                    _tmpTeacher = _cursor.getString(_cursorIndexOfTeacher);
                }
                final Integer _tmpPrice;
                if (_cursor.isNull(_cursorIndexOfPrice)) {
                    _tmpPrice = null;
                } else {
                    _tmpPrice = _cursor.getInt(_cursorIndexOfPrice);
                }
                final String _tmpPaymentType;
                if (_cursor.isNull(_cursorIndexOfPaymentType)) {
                    _tmpPaymentType = null;
                } else {
                    _tmpPaymentType = _cursor.getString(_cursorIndexOfPaymentType);
                }
                final Long _tmpUserStartTime;
                if (_cursor.isNull(_cursorIndexOfUserStartTime)) {
                    _tmpUserStartTime = null;
                } else {
                    _tmpUserStartTime = _cursor.getLong(_cursorIndexOfUserStartTime);
                }
                final Long _tmpStartTime;
                if (_cursor.isNull(_cursorIndexOfStartTime)) {
                    _tmpStartTime = null;
                } else {
                    _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
                }
                final Long _tmpExpireTime;
                if (_cursor.isNull(_cursorIndexOfExpireTime)) {
                    _tmpExpireTime = null;
                } else {
                    _tmpExpireTime = _cursor.getLong(_cursorIndexOfExpireTime);
                }
                final Integer _tmpMaxFeasibleDays;
                if (_cursor.isNull(_cursorIndexOfMaxFeasibleDays)) {
                    _tmpMaxFeasibleDays = null;
                } else {
                    _tmpMaxFeasibleDays = _cursor.getInt(_cursorIndexOfMaxFeasibleDays);
                }
                final Integer _tmpStepSize;
                if (_cursor.isNull(_cursorIndexOfStepSize)) {
                    _tmpStepSize = null;
                } else {
                    _tmpStepSize = _cursor.getInt(_cursorIndexOfStepSize);
                }
                final Integer _tmpPassGrade;
                if (_cursor.isNull(_cursorIndexOfPassGrade)) {
                    _tmpPassGrade = null;
                } else {
                    _tmpPassGrade = _cursor.getInt(_cursorIndexOfPassGrade);
                }
                final Integer _tmpMinDelayQuiz;
                if (_cursor.isNull(_cursorIndexOfMinDelayQuiz)) {
                    _tmpMinDelayQuiz = null;
                } else {
                    _tmpMinDelayQuiz = _cursor.getInt(_cursorIndexOfMinDelayQuiz);
                }
                // The Boolean decoding is the same as in the LiveData reads, so a row looks
                // identical whichever method loaded it.
                final Boolean _tmpSectionBuy;
                final Integer _tmp;
                if (_cursor.isNull(_cursorIndexOfSectionBuy)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(_cursorIndexOfSectionBuy);
                }
                if (_tmp == null) {
                    _tmpSectionBuy = null;
                } else {
                    _tmpSectionBuy = _tmp != 0;
                }
                final Boolean _tmpCertificateAllowed;
                final Integer _tmp_1;
                if (_cursor.isNull(_cursorIndexOfCertificateAllowed)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getInt(_cursorIndexOfCertificateAllowed);
                }
                if (_tmp_1 == null) {
                    _tmpCertificateAllowed = null;
                } else {
                    _tmpCertificateAllowed = _tmp_1 != 0;
                }
                final Boolean _tmpStarting;
                final Integer _tmp_2;
                if (_cursor.isNull(_cursorIndexOfStarting)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getInt(_cursorIndexOfStarting);
                }
                if (_tmp_2 == null) {
                    _tmpStarting = null;
                } else {
                    _tmpStarting = _tmp_2 != 0;
                }
                final Boolean _tmpPassed;
                final Integer _tmp_3;
                if (_cursor.isNull(_cursorIndexOfPassed)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getInt(_cursorIndexOfPassed);
                }
                if (_tmp_3 == null) {
                    _tmpPassed = null;
                } else {
                    _tmpPassed = _tmp_3 != 0;
                }
                final Boolean _tmpQuizAllowed;
                final Integer _tmp_4;
                if (_cursor.isNull(_cursorIndexOfQuizAllowed)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getInt(_cursorIndexOfQuizAllowed);
                }
                if (_tmp_4 == null) {
                    _tmpQuizAllowed = null;
                } else {
                    _tmpQuizAllowed = _tmp_4 != 0;
                }
                final Boolean _tmpDoing;
                final Integer _tmp_5;
                if (_cursor.isNull(_cursorIndexOfDoing)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getInt(_cursorIndexOfDoing);
                }
                if (_tmp_5 == null) {
                    _tmpDoing = null;
                } else {
                    _tmpDoing = _tmp_5 != 0;
                }
                final Boolean _tmpExpire;
                final Integer _tmp_6;
                if (_cursor.isNull(_cursorIndexOfExpire)) {
                    _tmp_6 = null;
                } else {
                    _tmp_6 = _cursor.getInt(_cursorIndexOfExpire);
                }
                if (_tmp_6 == null) {
                    _tmpExpire = null;
                } else {
                    _tmpExpire = _tmp_6 != 0;
                }
                final String _tmpJson;
                if (_cursor.isNull(_cursorIndexOfJson)) {
                    _tmpJson = null;
                } else {
                    _tmpJson = _cursor.getString(_cursorIndexOfJson);
                }
                // Entity built in the constructor's column order, id through json, exactly as in
                // loadAll.
                _item = new MyMatchEntity(_tmpId, _tmpTitle, _tmpThumbnail, _tmpDescription, _tmpTeacher, _tmpPrice, _tmpPaymentType, _tmpUserStartTime, _tmpStartTime, _tmpExpireTime, _tmpMaxFeasibleDays, _tmpStepSize, _tmpPassGrade, _tmpMinDelayQuiz, _tmpSectionBuy, _tmpCertificateAllowed, _tmpStarting, _tmpPassed, _tmpQuizAllowed, _tmpDoing, _tmpExpire, _tmpJson);
                _result.add(_item);
            }
            // The list goes straight to the caller; nothing here keeps a reference to it
            // afterwards.
            return _result;
        } finally {
            // The cursor is closed before the statement is released, since the cursor was reading
            // from that statement.
            _cursor.close();
            // Unlike the LiveData reads, nothing outlives this call, so the pooled statement goes
            // back to the pool at once.
            _statement.release();
        }
    }

    // Observable page of rows. It binds limit first and offset second, because LIMIT comes before
    // OFFSET in the SQL even though the parameters arrive as (offset, limit). loadPartial(20, 10)
    // runs LIMIT 10 OFFSET 20 and returns at most rows 21 to 30 of the scan.
    @Override
    public LiveData<List<MyMatchEntity>> loadPartial(int offset, int limit) {
        // There is no ORDER BY, so which rows make up a page depends on SQLite's scan order. In
        // SQLite a negative LIMIT means no upper bound, and an OFFSET past the last row returns an
        // empty list.
        final String _sql = "SELECT * FROM myMatch LIMIT ? OFFSET ?";
        // Two argument slots, one for each ? mark in the SQL.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // Slot 1 is LIMIT and takes the method's second parameter; binding offset here would swap
        // page size and starting row.
        _statement.bindLong(_argIndex, limit);
        _argIndex = 2;
        // Slot 2 is OFFSET, the method's first parameter; an offset of 0 starts at the first row.
        _statement.bindLong(_argIndex, offset);
        // Both numbers stay fixed for the life of this LiveData. To get a different page, call the
        // method again.
        return __db.getInvalidationTracker().createLiveData(new String[]{"myMatch"},
                false, new Callable<List<MyMatchEntity>>() {
                    @Override
                    public List<MyMatchEntity> call() throws Exception {
                        // Every rerun re-applies the same LIMIT and OFFSET, so if rows are
                        // inserted before the page, the page's contents shift.
                        final Cursor _cursor = DBUtil.query(__db, _statement,
                                false, null);
                        try {
                            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                            final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
                            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                            final int _cursorIndexOfTeacher = CursorUtil.getColumnIndexOrThrow(_cursor, "teacher");
                            final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
                            final int _cursorIndexOfPaymentType = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentType");
                            final int _cursorIndexOfUserStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "userStartTime");
                            final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
                            final int _cursorIndexOfExpireTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expireTime");
                            final int _cursorIndexOfMaxFeasibleDays = CursorUtil.getColumnIndexOrThrow(_cursor, "maxFeasibleDays");
                            final int _cursorIndexOfStepSize = CursorUtil.getColumnIndexOrThrow(_cursor, "stepSize");
                            final int _cursorIndexOfPassGrade = CursorUtil.getColumnIndexOrThrow(_cursor, "passGrade");
                            final int _cursorIndexOfMinDelayQuiz = CursorUtil.getColumnIndexOrThrow(_cursor, "minDelayQuiz");
                            final int _cursorIndexOfSectionBuy = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionBuy");
                            final int _cursorIndexOfCertificateAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "certificateAllowed");
                            final int _cursorIndexOfStarting = CursorUtil.getColumnIndexOrThrow(_cursor, "starting");
                            final int _cursorIndexOfPassed = CursorUtil.getColumnIndexOrThrow(_cursor, "passed");
                            final int _cursorIndexOfQuizAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "quizAllowed");
                            final int _cursorIndexOfDoing = CursorUtil.getColumnIndexOrThrow(_cursor, "doing");
                            final int _cursorIndexOfExpire = CursorUtil.getColumnIndexOrThrow(_cursor, "expire");
                            final int _cursorIndexOfJson = CursorUtil.getColumnIndexOrThrow(_cursor, "json");
                            // Capacity is at most the bound limit (when the limit is not
                            // negative), because the cursor never holds more rows than LIMIT
                            // allows.
                            final List<MyMatchEntity> _result = new ArrayList<MyMatchEntity>(_cursor.getCount());
                            // Reads only the rows SQLite returned for this window; skipped rows
                            // never reach the cursor.
                            while (_cursor.moveToNext()) {
                                final MyMatchEntity _item;
                                final Long _tmpId;
                                if (_cursor.isNull(_cursorIndexOfId)) {
                                    _tmpId = null;
                                } else {
                                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                                }
                                final String _tmpTitle;
                                if (_cursor.isNull(_cursorIndexOfTitle)) {
                                    _tmpTitle = null;
                                } else {
                                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                                }
                                final String _tmpThumbnail;
                                if (_cursor.isNull(_cursorIndexOfThumbnail)) {
                                    _tmpThumbnail = null;
                                } else {
                                    _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
                                }
                                final String _tmpDescription;
                                if (_cursor.isNull(_cursorIndexOfDescription)) {
                                    _tmpDescription = null;
                                } else {
                                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                                }
                                final String _tmpTeacher;
                                if (_cursor.isNull(_cursorIndexOfTeacher)) {
                                    _tmpTeacher = null;
                                } else {
                                    _tmpTeacher = _cursor.getString(_cursorIndexOfTeacher);
                                }
                                final Integer _tmpPrice;
                                if (_cursor.isNull(_cursorIndexOfPrice)) {
                                    _tmpPrice = null;
                                } else {
                                    _tmpPrice = _cursor.getInt(_cursorIndexOfPrice);
                                }
                                final String _tmpPaymentType;
                                if (_cursor.isNull(_cursorIndexOfPaymentType)) {
                                    _tmpPaymentType = null;
                                } else {
                                    _tmpPaymentType = _cursor.getString(_cursorIndexOfPaymentType);
                                }
                                final Long _tmpUserStartTime;
                                if (_cursor.isNull(_cursorIndexOfUserStartTime)) {
                                    _tmpUserStartTime = null;
                                } else {
                                    _tmpUserStartTime = _cursor.getLong(_cursorIndexOfUserStartTime);
                                }
                                final Long _tmpStartTime;
                                if (_cursor.isNull(_cursorIndexOfStartTime)) {
                                    _tmpStartTime = null;
                                } else {
                                    _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
                                }
                                final Long _tmpExpireTime;
                                if (_cursor.isNull(_cursorIndexOfExpireTime)) {
                                    _tmpExpireTime = null;
                                } else {
                                    _tmpExpireTime = _cursor.getLong(_cursorIndexOfExpireTime);
                                }
                                final Integer _tmpMaxFeasibleDays;
                                if (_cursor.isNull(_cursorIndexOfMaxFeasibleDays)) {
                                    _tmpMaxFeasibleDays = null;
                                } else {
                                    _tmpMaxFeasibleDays = _cursor.getInt(_cursorIndexOfMaxFeasibleDays);
                                }
                                final Integer _tmpStepSize;
                                if (_cursor.isNull(_cursorIndexOfStepSize)) {
                                    _tmpStepSize = null;
                                } else {
                                    _tmpStepSize = _cursor.getInt(_cursorIndexOfStepSize);
                                }
                                final Integer _tmpPassGrade;
                                if (_cursor.isNull(_cursorIndexOfPassGrade)) {
                                    _tmpPassGrade = null;
                                } else {
                                    _tmpPassGrade = _cursor.getInt(_cursorIndexOfPassGrade);
                                }
                                final Integer _tmpMinDelayQuiz;
                                if (_cursor.isNull(_cursorIndexOfMinDelayQuiz)) {
                                    _tmpMinDelayQuiz = null;
                                } else {
                                    _tmpMinDelayQuiz = _cursor.getInt(_cursorIndexOfMinDelayQuiz);
                                }
                                final Boolean _tmpSectionBuy;
                                final Integer _tmp;
                                if (_cursor.isNull(_cursorIndexOfSectionBuy)) {
                                    _tmp = null;
                                } else {
                                    _tmp = _cursor.getInt(_cursorIndexOfSectionBuy);
                                }
                                if (_tmp == null) {
                                    _tmpSectionBuy = null;
                                } else {
                                    _tmpSectionBuy = _tmp != 0;
                                }
                                final Boolean _tmpCertificateAllowed;
                                final Integer _tmp_1;
                                if (_cursor.isNull(_cursorIndexOfCertificateAllowed)) {
                                    _tmp_1 = null;
                                } else {
                                    _tmp_1 = _cursor.getInt(_cursorIndexOfCertificateAllowed);
                                }
                                if (_tmp_1 == null) {
                                    _tmpCertificateAllowed = null;
                                } else {
                                    _tmpCertificateAllowed = _tmp_1 != 0;
                                }
                                final Boolean _tmpStarting;
                                final Integer _tmp_2;
                                if (_cursor.isNull(_cursorIndexOfStarting)) {
                                    _tmp_2 = null;
                                } else {
                                    _tmp_2 = _cursor.getInt(_cursorIndexOfStarting);
                                }
                                if (_tmp_2 == null) {
                                    _tmpStarting = null;
                                } else {
                                    _tmpStarting = _tmp_2 != 0;
                                }
                                final Boolean _tmpPassed;
                                final Integer _tmp_3;
                                if (_cursor.isNull(_cursorIndexOfPassed)) {
                                    _tmp_3 = null;
                                } else {
                                    _tmp_3 = _cursor.getInt(_cursorIndexOfPassed);
                                }
                                if (_tmp_3 == null) {
                                    _tmpPassed = null;
                                } else {
                                    _tmpPassed = _tmp_3 != 0;
                                }
                                final Boolean _tmpQuizAllowed;
                                final Integer _tmp_4;
                                if (_cursor.isNull(_cursorIndexOfQuizAllowed)) {
                                    _tmp_4 = null;
                                } else {
                                    _tmp_4 = _cursor.getInt(_cursorIndexOfQuizAllowed);
                                }
                                if (_tmp_4 == null) {
                                    _tmpQuizAllowed = null;
                                } else {
                                    _tmpQuizAllowed = _tmp_4 != 0;
                                }
                                final Boolean _tmpDoing;
                                final Integer _tmp_5;
                                if (_cursor.isNull(_cursorIndexOfDoing)) {
                                    _tmp_5 = null;
                                } else {
                                    _tmp_5 = _cursor.getInt(_cursorIndexOfDoing);
                                }
                                if (_tmp_5 == null) {
                                    _tmpDoing = null;
                                } else {
                                    _tmpDoing = _tmp_5 != 0;
                                }
                                final Boolean _tmpExpire;
                                final Integer _tmp_6;
                                if (_cursor.isNull(_cursorIndexOfExpire)) {
                                    _tmp_6 = null;
                                } else {
                                    _tmp_6 = _cursor.getInt(_cursorIndexOfExpire);
                                }
                                if (_tmp_6 == null) {
                                    _tmpExpire = null;
                                } else {
                                    _tmpExpire = _tmp_6 != 0;
                                }
                                final String _tmpJson;
                                if (_cursor.isNull(_cursorIndexOfJson)) {
                                    _tmpJson = null;
                                } else {
                                    _tmpJson = _cursor.getString(_cursorIndexOfJson);
                                }
                                // Same construction as the other reads; a paged entity equals the
                                // one load(id) would return for the same row.
                                _item = new MyMatchEntity(_tmpId, _tmpTitle, _tmpThumbnail, _tmpDescription, _tmpTeacher, _tmpPrice, _tmpPaymentType, _tmpUserStartTime, _tmpStartTime, _tmpExpireTime, _tmpMaxFeasibleDays, _tmpStepSize, _tmpPassGrade, _tmpMinDelayQuiz, _tmpSectionBuy, _tmpCertificateAllowed, _tmpStarting, _tmpPassed, _tmpQuizAllowed, _tmpDoing, _tmpExpire, _tmpJson);
                                _result.add(_item);
                            }
                            // A page past the end of the table comes back as an empty list, not
                            // null.
                            return _result;
                        } finally {
                            _cursor.close();
                        }
                    }

                    @Override
                    protected void finalize() {
                        // The statement with its bound limit and offset is released only when the
                        // Callable is collected.
                        _statement.release();
                    }
                });
    }

    // Blocking form of loadPartial with the same binding order. loadPartialSync(0, 5) returns up
    // to the first 5 rows, and loadPartialSync(5, 5) returns up to the next 5.
    @Override
    public List<MyMatchEntity> loadPartialSync(int offset, int limit) {
        // Same windowed SQL as loadPartial; the placeholders are again LIMIT then OFFSET.
        final String _sql = "SELECT * FROM myMatch LIMIT ? OFFSET ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // limit goes to slot 1 even though it is the second parameter of the method.
        _statement.bindLong(_argIndex, limit);
        _argIndex = 2;
        // offset goes to slot 2; together the two binds give SQLite the window before the query
        // runs.
        _statement.bindLong(_argIndex, offset);
        // Same guard as the other blocking methods; it runs after binding but before the query is
        // executed.
        __db.assertNotSuspendingTransaction();
        // One query, with no invalidation tracking. Rows changed later are not reflected in the
        // returned list.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfTeacher = CursorUtil.getColumnIndexOrThrow(_cursor, "teacher");
            final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
            final int _cursorIndexOfPaymentType = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentType");
            final int _cursorIndexOfUserStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "userStartTime");
            final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
            final int _cursorIndexOfExpireTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expireTime");
            final int _cursorIndexOfMaxFeasibleDays = CursorUtil.getColumnIndexOrThrow(_cursor, "maxFeasibleDays");
            final int _cursorIndexOfStepSize = CursorUtil.getColumnIndexOrThrow(_cursor, "stepSize");
            final int _cursorIndexOfPassGrade = CursorUtil.getColumnIndexOrThrow(_cursor, "passGrade");
            final int _cursorIndexOfMinDelayQuiz = CursorUtil.getColumnIndexOrThrow(_cursor, "minDelayQuiz");
            final int _cursorIndexOfSectionBuy = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionBuy");
            final int _cursorIndexOfCertificateAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "certificateAllowed");
            final int _cursorIndexOfStarting = CursorUtil.getColumnIndexOrThrow(_cursor, "starting");
            final int _cursorIndexOfPassed = CursorUtil.getColumnIndexOrThrow(_cursor, "passed");
            final int _cursorIndexOfQuizAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "quizAllowed");
            final int _cursorIndexOfDoing = CursorUtil.getColumnIndexOrThrow(_cursor, "doing");
            final int _cursorIndexOfExpire = CursorUtil.getColumnIndexOrThrow(_cursor, "expire");
            final int _cursorIndexOfJson = CursorUtil.getColumnIndexOrThrow(_cursor, "json");
            // For limit 5 on a table of 3 rows from the offset, getCount is 3 and the list ends
            // with 3 entries.
            final List<MyMatchEntity> _result = new ArrayList<MyMatchEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final MyMatchEntity _item;
                final Long _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                }
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                final String _tmpThumbnail;
                if (_cursor.isNull(_cursorIndexOfThumbnail)) {
                    _tmpThumbnail = null;
                } else {
                    _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
                }
                final String _tmpDescription;
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                    _tmpDescription = null;
                } else {
                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                }
                final String _tmpTeacher;
                if (_cursor.isNull(_cursorIndexOfTeacher)) {
                    _tmpTeacher = null;
                } else {
                    _tmpTeacher = _cursor.getString(_cursorIndexOfTeacher);
                }
                final Integer _tmpPrice;
                if (_cursor.isNull(_cursorIndexOfPrice)) {
                    _tmpPrice = null;
                } else {
                    _tmpPrice = _cursor.getInt(_cursorIndexOfPrice);
                }
                final String _tmpPaymentType;
                if (_cursor.isNull(_cursorIndexOfPaymentType)) {
                    _tmpPaymentType = null;
                } else {
                    _tmpPaymentType = _cursor.getString(_cursorIndexOfPaymentType);
                }
                final Long _tmpUserStartTime;
                if (_cursor.isNull(_cursorIndexOfUserStartTime)) {
                    _tmpUserStartTime = null;
                } else {
                    _tmpUserStartTime = _cursor.getLong(_cursorIndexOfUserStartTime);
                }
                final Long _tmpStartTime;
                if (_cursor.isNull(_cursorIndexOfStartTime)) {
                    _tmpStartTime = null;
                } else {
                    _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
                }
                final Long _tmpExpireTime;
                if (_cursor.isNull(_cursorIndexOfExpireTime)) {
                    _tmpExpireTime = null;
                } else {
                    _tmpExpireTime = _cursor.getLong(_cursorIndexOfExpireTime);
                }
                final Integer _tmpMaxFeasibleDays;
                if (_cursor.isNull(_cursorIndexOfMaxFeasibleDays)) {
                    _tmpMaxFeasibleDays = null;
                } else {
                    _tmpMaxFeasibleDays = _cursor.getInt(_cursorIndexOfMaxFeasibleDays);
                }
                final Integer _tmpStepSize;
                if (_cursor.isNull(_cursorIndexOfStepSize)) {
                    _tmpStepSize = null;
                } else {
                    _tmpStepSize = _cursor.getInt(_cursorIndexOfStepSize);
                }
                final Integer _tmpPassGrade;
                if (_cursor.isNull(_cursorIndexOfPassGrade)) {
                    _tmpPassGrade = null;
                } else {
                    _tmpPassGrade = _cursor.getInt(_cursorIndexOfPassGrade);
                }
                final Integer _tmpMinDelayQuiz;
                if (_cursor.isNull(_cursorIndexOfMinDelayQuiz)) {
                    _tmpMinDelayQuiz = null;
                } else {
                    _tmpMinDelayQuiz = _cursor.getInt(_cursorIndexOfMinDelayQuiz);
                }
                // The flags in a page decode exactly as in the other reads: NULL stays null and
                // nonzero becomes TRUE.
                final Boolean _tmpSectionBuy;
                final Integer _tmp;
                if (_cursor.isNull(_cursorIndexOfSectionBuy)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(_cursorIndexOfSectionBuy);
                }
                if (_tmp == null) {
                    _tmpSectionBuy = null;
                } else {
                    _tmpSectionBuy = _tmp != 0;
                }
                final Boolean _tmpCertificateAllowed;
                final Integer _tmp_1;
                if (_cursor.isNull(_cursorIndexOfCertificateAllowed)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getInt(_cursorIndexOfCertificateAllowed);
                }
                if (_tmp_1 == null) {
                    _tmpCertificateAllowed = null;
                } else {
                    _tmpCertificateAllowed = _tmp_1 != 0;
                }
                final Boolean _tmpStarting;
                final Integer _tmp_2;
                if (_cursor.isNull(_cursorIndexOfStarting)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getInt(_cursorIndexOfStarting);
                }
                if (_tmp_2 == null) {
                    _tmpStarting = null;
                } else {
                    _tmpStarting = _tmp_2 != 0;
                }
                final Boolean _tmpPassed;
                final Integer _tmp_3;
                if (_cursor.isNull(_cursorIndexOfPassed)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getInt(_cursorIndexOfPassed);
                }
                if (_tmp_3 == null) {
                    _tmpPassed = null;
                } else {
                    _tmpPassed = _tmp_3 != 0;
                }
                final Boolean _tmpQuizAllowed;
                final Integer _tmp_4;
                if (_cursor.isNull(_cursorIndexOfQuizAllowed)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getInt(_cursorIndexOfQuizAllowed);
                }
                if (_tmp_4 == null) {
                    _tmpQuizAllowed = null;
                } else {
                    _tmpQuizAllowed = _tmp_4 != 0;
                }
                final Boolean _tmpDoing;
                final Integer _tmp_5;
                if (_cursor.isNull(_cursorIndexOfDoing)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getInt(_cursorIndexOfDoing);
                }
                if (_tmp_5 == null) {
                    _tmpDoing = null;
                } else {
                    _tmpDoing = _tmp_5 != 0;
                }
                final Boolean _tmpExpire;
                final Integer _tmp_6;
                if (_cursor.isNull(_cursorIndexOfExpire)) {
                    _tmp_6 = null;
                } else {
                    _tmp_6 = _cursor.getInt(_cursorIndexOfExpire);
                }
                if (_tmp_6 == null) {
                    _tmpExpire = null;
                } else {
                    _tmpExpire = _tmp_6 != 0;
                }
                final String _tmpJson;
                if (_cursor.isNull(_cursorIndexOfJson)) {
                    _tmpJson = null;
                } else {
                    _tmpJson = _cursor.getString(_cursorIndexOfJson);
                }
                _item = new MyMatchEntity(_tmpId, _tmpTitle, _tmpThumbnail, _tmpDescription, _tmpTeacher, _tmpPrice, _tmpPaymentType, _tmpUserStartTime, _tmpStartTime, _tmpExpireTime, _tmpMaxFeasibleDays, _tmpStepSize, _tmpPassGrade, _tmpMinDelayQuiz, _tmpSectionBuy, _tmpCertificateAllowed, _tmpStarting, _tmpPassed, _tmpQuizAllowed, _tmpDoing, _tmpExpire, _tmpJson);
                _result.add(_item);
            }
            // Returns the filled page; the finally block below still runs first to free the cursor
            // and statement.
            return _result;
        } finally {
            _cursor.close();
            // Released here because this statement served a single call, unlike the LiveData
            // version, which keeps it.
            _statement.release();
        }
    }

    // Blocking lookup by id. It returns the entity, or null when no row matches, and releases the
    // statement before returning in every case.
    @Override
    public MyMatchEntity loadSync(int id) {
        final String _sql = "SELECT * FROM myMatch WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The int id is widened to long for the single placeholder, as in load.
        _statement.bindLong(_argIndex, id);
        // Guard against blocking inside a suspending transaction, checked before any database
        // work.
        __db.assertNotSuspendingTransaction();
        // One query on the calling thread; the result is a snapshot and is not updated when the
        // table changes later.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Name-based column lookup. If a column is absent this throws, and the finally block
            // still runs.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfTeacher = CursorUtil.getColumnIndexOrThrow(_cursor, "teacher");
            final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
            final int _cursorIndexOfPaymentType = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentType");
            final int _cursorIndexOfUserStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "userStartTime");
            final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
            final int _cursorIndexOfExpireTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expireTime");
            final int _cursorIndexOfMaxFeasibleDays = CursorUtil.getColumnIndexOrThrow(_cursor, "maxFeasibleDays");
            final int _cursorIndexOfStepSize = CursorUtil.getColumnIndexOrThrow(_cursor, "stepSize");
            final int _cursorIndexOfPassGrade = CursorUtil.getColumnIndexOrThrow(_cursor, "passGrade");
            final int _cursorIndexOfMinDelayQuiz = CursorUtil.getColumnIndexOrThrow(_cursor, "minDelayQuiz");
            final int _cursorIndexOfSectionBuy = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionBuy");
            final int _cursorIndexOfCertificateAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "certificateAllowed");
            final int _cursorIndexOfStarting = CursorUtil.getColumnIndexOrThrow(_cursor, "starting");
            final int _cursorIndexOfPassed = CursorUtil.getColumnIndexOrThrow(_cursor, "passed");
            final int _cursorIndexOfQuizAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "quizAllowed");
            final int _cursorIndexOfDoing = CursorUtil.getColumnIndexOrThrow(_cursor, "doing");
            final int _cursorIndexOfExpire = CursorUtil.getColumnIndexOrThrow(_cursor, "expire");
            final int _cursorIndexOfJson = CursorUtil.getColumnIndexOrThrow(_cursor, "json");
            // Each branch below assigns this exactly once: an entity when a row exists, null
            // otherwise.
            final MyMatchEntity _result;
            // moveToFirst returns false on an empty result, which leads to null instead of an
            // exception.
            if (_cursor.moveToFirst()) {
                final Long _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                }
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                final String _tmpThumbnail;
                if (_cursor.isNull(_cursorIndexOfThumbnail)) {
                    _tmpThumbnail = null;
                } else {
                    _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
                }
                final String _tmpDescription;
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                    _tmpDescription = null;
                } else {
                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                }
                final String _tmpTeacher;
                if (_cursor.isNull(_cursorIndexOfTeacher)) {
                    _tmpTeacher = null;
                } else {
                    _tmpTeacher = _cursor.getString(_cursorIndexOfTeacher);
                }
                final Integer _tmpPrice;
                if (_cursor.isNull(_cursorIndexOfPrice)) {
                    _tmpPrice = null;
                } else {
                    _tmpPrice = _cursor.getInt(_cursorIndexOfPrice);
                }
                final String _tmpPaymentType;
                if (_cursor.isNull(_cursorIndexOfPaymentType)) {
                    _tmpPaymentType = null;
                } else {
                    _tmpPaymentType = _cursor.getString(_cursorIndexOfPaymentType);
                }
                final Long _tmpUserStartTime;
                if (_cursor.isNull(_cursorIndexOfUserStartTime)) {
                    _tmpUserStartTime = null;
                } else {
                    _tmpUserStartTime = _cursor.getLong(_cursorIndexOfUserStartTime);
                }
                final Long _tmpStartTime;
                if (_cursor.isNull(_cursorIndexOfStartTime)) {
                    _tmpStartTime = null;
                } else {
                    _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
                }
                final Long _tmpExpireTime;
                if (_cursor.isNull(_cursorIndexOfExpireTime)) {
                    _tmpExpireTime = null;
                } else {
                    _tmpExpireTime = _cursor.getLong(_cursorIndexOfExpireTime);
                }
                final Integer _tmpMaxFeasibleDays;
                if (_cursor.isNull(_cursorIndexOfMaxFeasibleDays)) {
                    _tmpMaxFeasibleDays = null;
                } else {
                    _tmpMaxFeasibleDays = _cursor.getInt(_cursorIndexOfMaxFeasibleDays);
                }
                final Integer _tmpStepSize;
                if (_cursor.isNull(_cursorIndexOfStepSize)) {
                    _tmpStepSize = null;
                } else {
                    _tmpStepSize = _cursor.getInt(_cursorIndexOfStepSize);
                }
                final Integer _tmpPassGrade;
                if (_cursor.isNull(_cursorIndexOfPassGrade)) {
                    _tmpPassGrade = null;
                } else {
                    _tmpPassGrade = _cursor.getInt(_cursorIndexOfPassGrade);
                }
                final Integer _tmpMinDelayQuiz;
                if (_cursor.isNull(_cursorIndexOfMinDelayQuiz)) {
                    _tmpMinDelayQuiz = null;
                } else {
                    _tmpMinDelayQuiz = _cursor.getInt(_cursorIndexOfMinDelayQuiz);
                }
                final Boolean _tmpSectionBuy;
                final Integer _tmp;
                if (_cursor.isNull(_cursorIndexOfSectionBuy)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(_cursorIndexOfSectionBuy);
                }
                if (_tmp == null) {
                    _tmpSectionBuy = null;
                } else {
                    _tmpSectionBuy = _tmp != 0;
                }
                final Boolean _tmpCertificateAllowed;
                final Integer _tmp_1;
                if (_cursor.isNull(_cursorIndexOfCertificateAllowed)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getInt(_cursorIndexOfCertificateAllowed);
                }
                if (_tmp_1 == null) {
                    _tmpCertificateAllowed = null;
                } else {
                    _tmpCertificateAllowed = _tmp_1 != 0;
                }
                final Boolean _tmpStarting;
                final Integer _tmp_2;
                if (_cursor.isNull(_cursorIndexOfStarting)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getInt(_cursorIndexOfStarting);
                }
                if (_tmp_2 == null) {
                    _tmpStarting = null;
                } else {
                    _tmpStarting = _tmp_2 != 0;
                }
                final Boolean _tmpPassed;
                final Integer _tmp_3;
                if (_cursor.isNull(_cursorIndexOfPassed)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getInt(_cursorIndexOfPassed);
                }
                if (_tmp_3 == null) {
                    _tmpPassed = null;
                } else {
                    _tmpPassed = _tmp_3 != 0;
                }
                final Boolean _tmpQuizAllowed;
                final Integer _tmp_4;
                if (_cursor.isNull(_cursorIndexOfQuizAllowed)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getInt(_cursorIndexOfQuizAllowed);
                }
                if (_tmp_4 == null) {
                    _tmpQuizAllowed = null;
                } else {
                    _tmpQuizAllowed = _tmp_4 != 0;
                }
                final Boolean _tmpDoing;
                final Integer _tmp_5;
                if (_cursor.isNull(_cursorIndexOfDoing)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getInt(_cursorIndexOfDoing);
                }
                if (_tmp_5 == null) {
                    _tmpDoing = null;
                } else {
                    _tmpDoing = _tmp_5 != 0;
                }
                final Boolean _tmpExpire;
                final Integer _tmp_6;
                if (_cursor.isNull(_cursorIndexOfExpire)) {
                    _tmp_6 = null;
                } else {
                    _tmp_6 = _cursor.getInt(_cursorIndexOfExpire);
                }
                if (_tmp_6 == null) {
                    _tmpExpire = null;
                } else {
                    _tmpExpire = _tmp_6 != 0;
                }
                final String _tmpJson;
                if (_cursor.isNull(_cursorIndexOfJson)) {
                    _tmpJson = null;
                } else {
                    _tmpJson = _cursor.getString(_cursorIndexOfJson);
                }
                // Built in the same column order as every other read, so loadSync(id) and load(id)
                // produce equal field values for the same row.
                _result = new MyMatchEntity(_tmpId, _tmpTitle, _tmpThumbnail, _tmpDescription, _tmpTeacher, _tmpPrice, _tmpPaymentType, _tmpUserStartTime, _tmpStartTime, _tmpExpireTime, _tmpMaxFeasibleDays, _tmpStepSize, _tmpPassGrade, _tmpMinDelayQuiz, _tmpSectionBuy, _tmpCertificateAllowed, _tmpStarting, _tmpPassed, _tmpQuizAllowed, _tmpDoing, _tmpExpire, _tmpJson);
            } else {
                // No row has this id; callers receive null and must check for it before using the
                // result.
                _result = null;
            }
            // The return value is computed before the finally block frees the cursor, so the
            // entity holds plain values that do not depend on the closed cursor.
            return _result;
        } finally {
            _cursor.close();
            // Returns the pooled statement after the cursor is closed, so the next caller of
            // acquire can reuse it.
            _statement.release();
        }
    }
}
