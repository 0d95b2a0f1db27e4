/*
 * Stores course records in a SQLite table named myCourse through Room and turns its rows back into
 * MyCourseEntity objects. The constructor builds three reusable statement adapters over one shared
 * RoomDatabase: an insert-or-replace that writes all 22 columns, a delete keyed by id, and an
 * update that rewrites all 22 columns where the id matches. Each write runs in a database
 * transaction that commits only when the adapter returns normally. Reads come in two forms:
 * LiveData variants that re-run their query whenever the myCourse table changes, and Sync variants
 * that query once on the calling thread and return the result directly. Every read maps columns by
 * name, keeping SQL NULL as Java null and turning 0/1 integers into Booleans.
 */
package ir.cylabex.app.model.db.course;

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
 * Holds no cached rows, so every call goes to the database and reflects its current state. Column
 * names and bind positions are spelled out separately in the insert SQL, the update SQL, both bind
 * methods and all five cursor-mapping blocks. Adding, removing or renaming a field of
 * MyCourseEntity therefore means changing every one of those places together, keeping the same
 * order everywhere.
 */
public final class MyCourseDao_Impl implements MyCourseDao {
  /**
   * Database that every adapter and query in this class runs against. Its transaction methods make
   * writes atomic, and its invalidation tracker is what lets the LiveData reads refresh after
   * writes.
   */
  private final RoomDatabase __db;

  /**
   * Shared by insert and insertAll. The adapter reuses one compiled statement, and its bind method
   * sets every one of the 22 positions for each entity, with either a value or NULL.
   */
  private final EntityInsertionAdapter<MyCourseEntity> __insertionAdapterOfMyCourseEntity;

  /**
   * Used only by delete. It matches a row on id alone, so the other fields of the entity passed in
   * play no part in choosing the row.
   */
  private final EntityDeletionOrUpdateAdapter<MyCourseEntity> __deletionAdapterOfMyCourseEntity;

  /**
   * Used only by update. It rewrites every column of the row whose id equals the entity's id,
   * including columns whose new value is null.
   */
  private final EntityDeletionOrUpdateAdapter<MyCourseEntity> __updateAdapterOfMyCourseEntity;

  /**
   * Only builds the three adapters and runs no SQL. The adapters prepare their statements on first
   * use, so constructing this object does not touch the database file.
   */
  public MyCourseDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMyCourseEntity = new EntityInsertionAdapter<MyCourseEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE turns insert into an upsert: when the new row breaks a unique or
        // primary key constraint, SQLite deletes the conflicting row and inserts this one. For
        // example, inserting two entities with the same key and titles "a" then "b" leaves one row
        // titled "b". The 22 placeholders follow the column list order, and bind below must fill
        // them in exactly that order.
        return "INSERT OR REPLACE INTO `myCourse` (`id`,`title`,`thumbnail`,`description`,`teacher`,`price`,`paymentType`,`userStartTime`,`startTime`,`expireTime`,`maxFeasibleDays`,`stepSize`,`passGrade`,`minDelayQuiz`,`sectionBuy`,`certificateAllowed`,`starting`,`passed`,`quizAllowed`,`doing`,`expire`,`json`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MyCourseEntity value) {
        // Position 1 is id. A null id is written as SQL NULL rather than being unboxed, which
        // would throw a NullPointerException. The same null check guards every boxed field after
        // it, so any field of the entity may be null.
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
        // price is an Integer bound with bindLong, which widens it to 64 bits without loss. The
        // read paths narrow it back with getInt into the Integer field.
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
        // userStartTime, startTime and expireTime are Longs bound as 64-bit integers. The code
        // attaches no unit to them and stores exactly the number held in the entity.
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
        // maxFeasibleDays, stepSize, passGrade and minDelayQuiz take positions 11 to 14; like
        // price they are Integers widened to long for binding.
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
        // SQLite has no boolean type, so each Boolean field is first turned into an Integer: true
        // becomes 1, false becomes 0, and null stays null so the column can hold SQL NULL. For
        // example sectionBuy = Boolean.TRUE binds 1 at position 15, while sectionBuy = null binds
        // NULL there.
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
        // Positions 15 to 21 all use this same two-step conversion, in this fixed order:
        // sectionBuy, certificateAllowed, starting, passed, quizAllowed, doing, expire. That order
        // must match both the column list in the SQL and the update bind method.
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
        // json takes the last position, 22, and is stored as plain text. Nothing in this class
        // parses it or checks its contents; it is written and read back unchanged.
        if (value.getJson() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getJson());
        }
      }
    };
    // Deletion adapter whose statement has a single placeholder, so bind fills only position 1.
    this.__deletionAdapterOfMyCourseEntity = new EntityDeletionOrUpdateAdapter<MyCourseEntity>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched on id only. If the entity's id is null, the test id = NULL is never
        // true in SQL, so nothing is deleted and no error is raised.
        return "DELETE FROM `myCourse` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MyCourseEntity value) {
        // Same null handling as the insert bind; a null id binds NULL and therefore matches no
        // row.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfMyCourseEntity = new EntityDeletionOrUpdateAdapter<MyCourseEntity>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT stops the statement and undoes its own changes if a constraint fails,
        // raising an exception from handle, which in turn keeps update from marking its
        // transaction successful. id appears twice, once in SET and once in WHERE, so the
        // statement takes 23 bindings rather than 22.
        return "UPDATE OR ABORT `myCourse` SET `id` = ?,`title` = ?,`thumbnail` = ?,`description` = ?,`teacher` = ?,`price` = ?,`paymentType` = ?,`userStartTime` = ?,`startTime` = ?,`expireTime` = ?,`maxFeasibleDays` = ?,`stepSize` = ?,`passGrade` = ?,`minDelayQuiz` = ?,`sectionBuy` = ?,`certificateAllowed` = ?,`starting` = ?,`passed` = ?,`quizAllowed` = ?,`doing` = ?,`expire` = ?,`json` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MyCourseEntity value) {
        // Positions 1 to 22 repeat the insert bind exactly, value for value, so a change to either
        // bind method has to be copied into the other.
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
        // Flag conversion here is the same as in the insert bind: true to 1, false to 0, null to
        // SQL NULL.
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
        if (value.getJson() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getJson());
        }
        // Position 23 feeds the WHERE clause. It uses the same getId as position 1, so the row's
        // id is set to the value it already has. With a null id no row matches and the update
        // changes nothing.
        if (value.getId() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindLong(23, value.getId());
        }
      }
    };
  }

  /**
   * Returns an empty list: every field maps straight onto an integer or text column, so this DAO
   * needs no type converter classes.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Deletes the row whose id matches the entity's id. A missing row is not an error; the call
   * simply changes nothing.
   */
  @Override
  public void delete(final MyCourseEntity entity) {
    // Room throws here if a suspending transaction is already open on this caller, instead of
    // mixing that transaction with the blocking one started next.
    __db.assertNotSuspendingTransaction();
    // The transaction has to be opened before the adapter runs so that endTransaction below can
    // commit or roll back its effect as one unit.
    __db.beginTransaction();
    try {
      // handle binds the entity's id and runs the DELETE. It returns the number of rows removed,
      // but that count is dropped, so callers cannot tell whether a row existed.
      __deletionAdapterOfMyCourseEntity.handle(entity);
      // Marks the transaction to commit. It is reached only when handle returned normally; without
      // this call, endTransaction would roll back every delete.
      __db.setTransactionSuccessful();
    } finally {
      // Runs even if handle threw. It commits when the transaction was marked successful and rolls
      // back otherwise, and it must be called exactly once for each beginTransaction.
      __db.endTransaction();
    }
  }

  /**
   * Writes one entity in its own transaction. Because the SQL is INSERT OR REPLACE, an existing
   * row with the same key is replaced rather than causing a failure.
   */
  @Override
  public void insert(final MyCourseEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insert runs the statement for this entity. The new row id is not returned, and nothing is
      // written back into the entity.
      __insertionAdapterOfMyCourseEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts the whole list in one transaction, so either all rows are written or, if any insert
   * throws, none of them are kept. An empty list opens and commits an empty transaction.
   */
  @Override
  public void insertAll(final List<? extends MyCourseEntity> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter walks the list reusing one compiled statement. Entities that collide on a
      // unique or primary key collapse to the last one, since each later insert replaces the
      // earlier row; two entities with the same key and titles "x" then "y" leave one row titled
      // "y".
      __insertionAdapterOfMyCourseEntity.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns LiveData that emits the course with the given id, or null when no such row exists, and
   * emits again after any write to myCourse while it is observed.
   */
  @Override
  public LiveData<MyCourseEntity> load(final int myCourseId) {
    // A plain equality lookup on id with no ordering; if several rows matched, only the first one
    // read would be returned.
    final String _sql = "SELECT * FROM myCourse WHERE id = ?";
    // Takes a pooled query object sized for one argument. The argument is bound once here and
    // reused every time the LiveData recomputes, so the id stays fixed for the life of this
    // LiveData.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int id is widened to long for binding; the column itself is read back as a Long.
    _statement.bindLong(_argIndex, myCourseId);
    // The table array tells the invalidation tracker which table to watch. Any insert, update or
    // delete on myCourse marks the LiveData stale and re-runs call on a background executor while
    // it has active observers. The false argument means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"myCourse"}, false, new Callable<MyCourseEntity>() {
      @Override
      public MyCourseEntity call() throws Exception {
        // Runs the query on the shared statement. false asks for the cursor as it is rather than a
        // copy held in memory, and null supplies no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per query, before any row is read, so the
          // column order produced by SELECT * does not matter. A column missing from the table
          // makes getColumnIndexOrThrow throw IllegalArgumentException, which fails this
          // computation.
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
          // Declared final and assigned on exactly one of the two branches below, so the compiler
          // checks that both the found and the not-found case set it.
          final MyCourseEntity _result;
          // Only the first row is used. An empty result gives null rather than throwing, so
          // observers must expect null, both for a missing id and after that row is deleted.
          if(_cursor.moveToFirst()) {
            // Each nullable column is tested with isNull before reading, because the primitive
            // getters cannot express NULL and would return a number in its place, making a missing
            // value look like a real one.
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
            // Flags are read back as an Integer first so that NULL survives, then any non-zero
            // value becomes true: 1 gives true, 0 gives false, and a value such as 2 written by
            // other code would also read as true.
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
            // json is read back as the same string that bind wrote at position 22, or null when
            // the column is NULL.
            final String _tmpJson;
            if (_cursor.isNull(_cursorIndexOfJson)) {
              _tmpJson = null;
            } else {
              _tmpJson = _cursor.getString(_cursorIndexOfJson);
            }
            // Constructor arguments follow the same order as the insert column list. The entity is
            // built only after every column has been read, so a failure while reading leaves no
            // half-filled object.
            _result = new MyCourseEntity(_tmpId,_tmpTitle,_tmpThumbnail,_tmpDescription,_tmpTeacher,_tmpPrice,_tmpPaymentType,_tmpUserStartTime,_tmpStartTime,_tmpExpireTime,_tmpMaxFeasibleDays,_tmpStepSize,_tmpPassGrade,_tmpMinDelayQuiz,_tmpSectionBuy,_tmpCertificateAllowed,_tmpStarting,_tmpPassed,_tmpQuizAllowed,_tmpDoing,_tmpExpire,_tmpJson);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed on every path, including when mapping throws. The statement is
          // not released here, because later recomputations of the LiveData reuse it.
          _cursor.close();
        }
      }

      // Overridden because call runs many times over the life of the LiveData, so the shared
      // statement cannot be released at the end of any single run.
      @Override
      protected void finalize() {
        // Returns the pooled statement to Room only once this Callable is garbage collected, which
        // happens after the LiveData holding it is no longer reachable.
        _statement.release();
      }
    });
  }

  /**
   * Emits every row of the table as a list and refreshes it after each change to myCourse. An
   * empty table gives an empty list, never null.
   */
  @Override
  public LiveData<List<MyCourseEntity>> loadAll() {
    final String _sql = "SELECT * FROM myCourse";
    // The query takes no arguments, so nothing is bound and the statement is the same on every
    // recompute.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches the same single table as load, so a change to any course re-reads the entire table,
    // not only the rows that changed.
    return __db.getInvalidationTracker().createLiveData(new String[]{"myCourse"}, false, new Callable<List<MyCourseEntity>>() {
      @Override
      public List<MyCourseEntity> call() throws Exception {
        // Each recompute opens a fresh cursor over the same statement, so the list it returns
        // reflects the table as it is at that moment.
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
          // The list is sized from getCount so it does not have to grow while rows are added.
          // Calling getCount also makes the cursor count the whole result before the loop begins.
          final List<MyCourseEntity> _result = new ArrayList<MyCourseEntity>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits each row once and returns
          // false after the last one; with no rows the body never runs and the empty list is
          // returned.
          while(_cursor.moveToNext()) {
            final MyCourseEntity _item;
            // id is kept as a boxed Long so a NULL id is passed to the entity as null rather than
            // as 0.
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
            // The three time columns are read with getLong to keep the full 64-bit range that bind
            // wrote.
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
            // Undoes the write-side conversion done in bind: 1 becomes TRUE, 0 becomes FALSE and
            // NULL becomes null, so all three states survive a round trip through insert and
            // loadAll.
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
            _item = new MyCourseEntity(_tmpId,_tmpTitle,_tmpThumbnail,_tmpDescription,_tmpTeacher,_tmpPrice,_tmpPaymentType,_tmpUserStartTime,_tmpStartTime,_tmpExpireTime,_tmpMaxFeasibleDays,_tmpStepSize,_tmpPassGrade,_tmpMinDelayQuiz,_tmpSectionBuy,_tmpCertificateAllowed,_tmpStarting,_tmpPassed,_tmpQuizAllowed,_tmpDoing,_tmpExpire,_tmpJson);
            // Rows are added in cursor order. The query has no ORDER BY, so the list follows
            // SQLite's scan order rather than any field of the entity.
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor's memory window even if a mapping step throws.
          _cursor.close();
        }
      }

      // Same lifetime rule as in load: the statement goes back to the pool only when this Callable
      // is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Runs the same query as loadAll once, on the calling thread, and returns a plain list that does
   * not react to later changes. An empty table gives an empty list.
   */
  @Override
  public List<MyCourseEntity> loadAllSync() {
    final String _sql = "SELECT * FROM myCourse";
    // Unlike in the LiveData variants, this statement is used only once and is released in the
    // finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Checked before querying so that a blocking read is not issued from inside a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    // Runs the query at once. With Room's default settings a query on the main thread throws, so
    // callers must invoke this from a background thread.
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
      // Sized from the row count to avoid regrowing the list; the count covers the whole table
      // because there is no WHERE or LIMIT.
      final List<MyCourseEntity> _result = new ArrayList<MyCourseEntity>(_cursor.getCount());
      // Visits rows in scan order; each pass builds one independent entity from the current row
      // only.
      while(_cursor.moveToNext()) {
        final MyCourseEntity _item;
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
        // price and the four other Integer fields are read with getInt, matching the Integer types
        // of the entity's constructor.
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
        // Same constructor order as in the other read paths; a column added to the entity has to
        // be added to this call as well.
        _item = new MyCourseEntity(_tmpId,_tmpTitle,_tmpThumbnail,_tmpDescription,_tmpTeacher,_tmpPrice,_tmpPaymentType,_tmpUserStartTime,_tmpStartTime,_tmpExpireTime,_tmpMaxFeasibleDays,_tmpStepSize,_tmpPassGrade,_tmpMinDelayQuiz,_tmpSectionBuy,_tmpCertificateAllowed,_tmpStarting,_tmpPassed,_tmpQuizAllowed,_tmpDoing,_tmpExpire,_tmpJson);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both steps run whether the query succeeded or threw, so the cursor is always closed and
      // the pooled statement always returns to Room.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Emits one page of the table, up to limit rows after skipping offset rows, and refreshes it
   * after changes. For example offset 20 and limit 10 yields at most the 21st to 30th rows of the
   * scan, fewer near the end, and an empty list past it.
   */
  @Override
  public LiveData<List<MyCourseEntity>> loadPartial(final int offset, final int limit) {
    // The SQL puts LIMIT before OFFSET, so the first placeholder holds the limit even though the
    // method takes offset first.
    final String _sql = "SELECT * FROM myCourse LIMIT ? OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Position 1 gets limit and position 2 gets offset. Swapped, a call with offset 0 and limit 10
    // would run LIMIT 0 and return nothing. In SQLite a negative limit means no upper bound, so
    // limit -1 returns every row after the offset.
    _statement.bindLong(_argIndex, limit);
    _argIndex = 2;
    _statement.bindLong(_argIndex, offset);
    // The bound values stay fixed for the life of this LiveData; another page needs another call
    // to loadPartial and a new observer.
    return __db.getInvalidationTracker().createLiveData(new String[]{"myCourse"}, false, new Callable<List<MyCourseEntity>>() {
      @Override
      public List<MyCourseEntity> call() throws Exception {
        // A recompute re-applies the same limit and offset to the table's current contents, so
        // rows can enter or leave the page as other rows are written.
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
          // getCount here is at most limit, so the list is never sized larger than one page.
          final List<MyCourseEntity> _result = new ArrayList<MyCourseEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MyCourseEntity _item;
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
            _item = new MyCourseEntity(_tmpId,_tmpTitle,_tmpThumbnail,_tmpDescription,_tmpTeacher,_tmpPrice,_tmpPaymentType,_tmpUserStartTime,_tmpStartTime,_tmpExpireTime,_tmpMaxFeasibleDays,_tmpStepSize,_tmpPassGrade,_tmpMinDelayQuiz,_tmpSectionBuy,_tmpCertificateAllowed,_tmpStarting,_tmpPassed,_tmpQuizAllowed,_tmpDoing,_tmpExpire,_tmpJson);
            // With no ORDER BY, page contents are stable only while the table is unchanged; an
            // insert or delete between two page loads can shift rows across page boundaries.
            _result.add(_item);
          }
          // Returns an empty list when offset is at or past the row count, rather than null.
          return _result;
        } finally {
          // The statement stays bound for later recomputes; only the cursor is closed here.
          _cursor.close();
        }
      }

      // Releases the two-argument statement back to the pool once the Callable is no longer
      // reachable.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Reads one page once on the calling thread, with the same binding order and paging rules as
   * loadPartial, and releases its statement in finally.
   */
  @Override
  public List<MyCourseEntity> loadPartialSync(final int offset, final int limit) {
    final String _sql = "SELECT * FROM myCourse LIMIT ? OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // limit goes to position 1 and offset to position 2, matching the order of LIMIT ? OFFSET ? in
    // the SQL.
    _statement.bindLong(_argIndex, limit);
    _argIndex = 2;
    _statement.bindLong(_argIndex, offset);
    // Asserted after binding but before the query, so a call from inside a suspending transaction
    // fails before any cursor is opened.
    __db.assertNotSuspendingTransaction();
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
      // Sized from the count of this page only, which is at most limit.
      final List<MyCourseEntity> _result = new ArrayList<MyCourseEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MyCourseEntity _item;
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
          // getInt matches the Integer price field; a NULL price was handled just above and stays
          // null.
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
        // The entity receives every column of the current row, in the same order as the insert
        // column list.
        _item = new MyCourseEntity(_tmpId,_tmpTitle,_tmpThumbnail,_tmpDescription,_tmpTeacher,_tmpPrice,_tmpPaymentType,_tmpUserStartTime,_tmpStartTime,_tmpExpireTime,_tmpMaxFeasibleDays,_tmpStepSize,_tmpPassGrade,_tmpMinDelayQuiz,_tmpSectionBuy,_tmpCertificateAllowed,_tmpStarting,_tmpPassed,_tmpQuizAllowed,_tmpDoing,_tmpExpire,_tmpJson);
        _result.add(_item);
      }
      // May be shorter than limit, or empty, when fewer rows remain after the offset.
      return _result;
    } finally {
      // Closing the cursor and then releasing the statement happens on both the normal and the
      // exception path.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads the course with the given id once and returns it, or null if there is none; writes made
   * after the call are not seen in the returned object.
   */
  @Override
  public MyCourseEntity loadSync(final int myCourseId) {
    final String _sql = "SELECT * FROM myCourse WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int id is widened to long, the same binding that load uses.
    _statement.bindLong(_argIndex, myCourseId);
    // The same guard as the other Sync reads, applied after binding and before the cursor is
    // opened.
    __db.assertNotSuspendingTransaction();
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
      final MyCourseEntity _result;
      // moveToFirst returns false for an empty result, which is how a missing id becomes a null
      // return instead of an exception.
      if(_cursor.moveToFirst()) {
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
        // Built only when a row exists; all boxed fields, including the seven flags, may still be
        // null if their columns were NULL.
        _result = new MyCourseEntity(_tmpId,_tmpTitle,_tmpThumbnail,_tmpDescription,_tmpTeacher,_tmpPrice,_tmpPaymentType,_tmpUserStartTime,_tmpStartTime,_tmpExpireTime,_tmpMaxFeasibleDays,_tmpStepSize,_tmpPassGrade,_tmpMinDelayQuiz,_tmpSectionBuy,_tmpCertificateAllowed,_tmpStarting,_tmpPassed,_tmpQuizAllowed,_tmpDoing,_tmpExpire,_tmpJson);
      } else {
        // null is the only signal of a missing row; callers have to check for it before using the
        // result.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed first, then the pooled statement is returned, on every exit path.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Updates the row with the entity's id in its own transaction. A row that does not exist stays
   * absent, since UPDATE never inserts; use insert for that case.
   */
  @Override
  public void update(final MyCourseEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed, 0 when no row has this id, but the count is
      // dropped, so update gives no sign that nothing matched.
      __updateAdapterOfMyCourseEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      // Commits if handle returned normally and rolls back if the OR ABORT constraint check or
      // anything else threw.
      __db.endTransaction();
    }
  }
}
