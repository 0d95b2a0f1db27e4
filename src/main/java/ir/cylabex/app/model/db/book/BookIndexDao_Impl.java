/*
 * Reads and writes book index rows in the liveData table (columns id, bookId, json) through a
 * RoomDatabase. Writes use three statement adapters built once in the constructor, and each write
 * method wraps its adapter call in a transaction, so a failure rolls back the whole call. Reads
 * come in two forms: the Sync methods query on the caller's thread and return at once, while the
 * LiveData methods hand a Callable to the invalidation tracker, which reruns the same bound query
 * whenever the liveData table changes while the result is observed. Single-row reads return the
 * first row for a bookId, or null when there is none.
 */
package ir.cylabex.app.model.db.book;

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

public final class BookIndexDao_Impl implements BookIndexDao {
  /**
   * Database shared by every adapter and query in this class; each transaction and cursor goes
   * through it.
   */
  private final RoomDatabase __db;

  /**
   * INSERT OR REPLACE means a row that breaks a uniqueness constraint replaces the conflicting row
   * instead of failing the insert.
   */
  private final EntityInsertionAdapter<BookIndexEntity> __insertionAdapterOfBookIndexEntity;

  private final EntityDeletionOrUpdateAdapter<BookIndexEntity> __deletionAdapterOfBookIndexEntity;

  private final EntityDeletionOrUpdateAdapter<BookIndexEntity> __updateAdapterOfBookIndexEntity;

  public BookIndexDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBookIndexEntity = new EntityInsertionAdapter<BookIndexEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `liveData` (`id`,`bookId`,`json`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BookIndexEntity value) {
        // Placeholders are numbered from 1 in the column order of the query. The getters return
        // boxed values, so each null is bound as SQL NULL explicitly; passing it to bindLong would
        // unbox it and throw NullPointerException.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getBookId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getBookId());
        }
        if (value.getJson() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getJson());
        }
      }
    };
    this.__deletionAdapterOfBookIndexEntity = new EntityDeletionOrUpdateAdapter<BookIndexEntity>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by id alone. A null id binds NULL, and id = NULL is never true in SQL,
        // so deleting an entity without an id removes nothing.
        return "DELETE FROM `liveData` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BookIndexEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfBookIndexEntity = new EntityDeletionOrUpdateAdapter<BookIndexEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT stops the statement on a constraint conflict; the exception leaves update
        // before setTransactionSuccessful, so its transaction is rolled back.
        return "UPDATE OR ABORT `liveData` SET `id` = ?,`bookId` = ?,`json` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BookIndexEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getBookId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getBookId());
        }
        if (value.getJson() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getJson());
        }
        // The id is bound a second time because SET and WHERE each have their own placeholder.
        // Binding it from the same getter keeps the row's id unchanged, and a null id matches no
        // row.
        if (value.getId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getId());
        }
      }
    };
  }

  @Override
  public void insert(BookIndexEntity record) {
    // Room's check that this blocking call is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // endTransaction commits only if setTransactionSuccessful was reached; an exception skips that
    // call, and the insert is rolled back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfBookIndexEntity.insert(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(BookIndexEntity target) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfBookIndexEntity.handle(target);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(BookIndexEntity target) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfBookIndexEntity.handle(target);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(List<? extends BookIndexEntity> records) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All records share one transaction, so if any insert throws, none of them stay. An empty
      // list commits nothing.
      __insertionAdapterOfBookIndexEntity.insert(records);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<BookIndexEntity> load(int bookId) {
    final String _sql = "SELECT * FROM liveData WHERE bookId = ?";
    // Takes a pooled query object with one argument slot; it has to go back to the pool once
    // nothing uses it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, bookId);
    // false means the Callable runs without its own transaction. The tracker reruns call() after
    // each write to liveData while the LiveData is active, so the bound query object is kept for
    // the whole life of this LiveData.
    return __db.getInvalidationTracker().createLiveData(new String[] {"liveData"}, false, new Callable<BookIndexEntity>() {
      @Override
      public BookIndexEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up by name so the mapping does not depend on the column order of
          // SELECT *; a missing column throws IllegalArgumentException.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
          final int _cursorIndexOfJson = CursorUtil.getColumnIndexOrThrow(_cursor, "json");
          final BookIndexEntity _result;
          // Without ORDER BY, SQLite decides which row comes first when several share a bookId;
          // when none match, observers receive null.
          if(_cursor.moveToFirst()) {
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final Integer _tmpBookId;
            if (_cursor.isNull(_cursorIndexOfBookId)) {
              _tmpBookId = null;
            } else {
              _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
            }
            final String _tmpJson;
            if (_cursor.isNull(_cursorIndexOfJson)) {
              _tmpJson = null;
            } else {
              _tmpJson = _cursor.getString(_cursorIndexOfJson);
            }
            _result = new BookIndexEntity(_tmpId,_tmpBookId,_tmpJson);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is released only when the Callable is garbage-collected, because every
        // rerun reuses the same bound statement.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<Integer> bookIndexCount(int bookId) {
    // count(id) counts only rows whose id is not null. As an aggregate it returns one row even
    // with no match, so a bookId without rows gives 0.
    final String _sql = "SELECT count(id) FROM liveData WHERE bookId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, bookId);
    return __db.getInvalidationTracker().createLiveData(new String[] {"liveData"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
            }
          } else {
            _result = null;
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

  @Override
  public int bookIndexCountSync(int bookId) {
    final String _sql = "SELECT count(id) FROM liveData WHERE bookId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, bookId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else  {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // Released here because the statement serves a single call, unlike in the LiveData methods.
      _statement.release();
    }
  }

  @Override
  public BookIndexEntity loadSync(int bookId) {
    final String _sql = "SELECT * FROM liveData WHERE bookId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, bookId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
      final int _cursorIndexOfJson = CursorUtil.getColumnIndexOrThrow(_cursor, "json");
      final BookIndexEntity _result;
      if(_cursor.moveToFirst()) {
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final Integer _tmpBookId;
        if (_cursor.isNull(_cursorIndexOfBookId)) {
          _tmpBookId = null;
        } else {
          _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
        }
        final String _tmpJson;
        if (_cursor.isNull(_cursorIndexOfJson)) {
          _tmpJson = null;
        } else {
          _tmpJson = _cursor.getString(_cursorIndexOfJson);
        }
        _result = new BookIndexEntity(_tmpId,_tmpBookId,_tmpJson);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<BookIndexEntity> loadAllSync() {
    final String _sql = "SELECT * FROM liveData";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
      final int _cursorIndexOfJson = CursorUtil.getColumnIndexOrThrow(_cursor, "json");
      // The list is sized from the row count up front. The cursor starts before the first row, so
      // moveToNext visits each row once; an empty table gives an empty list, never null.
      final List<BookIndexEntity> _result = new ArrayList<BookIndexEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BookIndexEntity _item;
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final Integer _tmpBookId;
        if (_cursor.isNull(_cursorIndexOfBookId)) {
          _tmpBookId = null;
        } else {
          _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
        }
        final String _tmpJson;
        if (_cursor.isNull(_cursorIndexOfJson)) {
          _tmpJson = null;
        } else {
          _tmpJson = _cursor.getString(_cursorIndexOfJson);
        }
        _item = new BookIndexEntity(_tmpId,_tmpBookId,_tmpJson);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<BookIndexEntity>> loadAll() {
    final String _sql = "SELECT * FROM liveData";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[] {"liveData"}, false, new Callable<List<BookIndexEntity>>() {
      @Override
      public List<BookIndexEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
          final int _cursorIndexOfJson = CursorUtil.getColumnIndexOrThrow(_cursor, "json");
          final List<BookIndexEntity> _result = new ArrayList<BookIndexEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BookIndexEntity _item;
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final Integer _tmpBookId;
            if (_cursor.isNull(_cursorIndexOfBookId)) {
              _tmpBookId = null;
            } else {
              _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
            }
            final String _tmpJson;
            if (_cursor.isNull(_cursorIndexOfJson)) {
              _tmpJson = null;
            } else {
              _tmpJson = _cursor.getString(_cursorIndexOfJson);
            }
            _item = new BookIndexEntity(_tmpId,_tmpBookId,_tmpJson);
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
   * Returns an empty list because no type converters are used: every column maps directly to
   * Integer or String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
