/*
 * Maps NoteEntity objects to and from bookNote rows through Room, with RoomDatabase __db as the
 * one object every method works through. Writes go through three entity adapters and two shared
 * delete statements. Each write first asserts it is not inside a suspending transaction, then
 * begins, marks successful and ends a transaction in that order, so a throw anywhere rolls the
 * change back. Reads come in two forms: the Sync methods query on the calling thread and release
 * their pooled statement in a finally block, while the LiveData methods bind once and hand a
 * Callable to the invalidation tracker, which keeps the statement until that Callable is
 * finalized. Every row read, whichever query produced it, is turned into a NoteEntity by the same
 * by-name column lookup and the same null handling.
 */
package ir.cylabex.app.model.db.book;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Stores and reads NoteEntity rows in the bookNote table. Each write runs in its own transaction,
 * and each LiveData query runs again when bookNote changes.
 */
public final class NoteDao_Impl
implements NoteDao {
    /**
     * The database handed to the constructor; every transaction, query and LiveData here goes
     * through it, and each adapter and shared statement below is tied to this same instance.
     */
    private final RoomDatabase __db;
    /**
     * Used by both insert and insertAll; Room keeps one compiled INSERT in it and rebinds it for
     * each entity, so the column order in createQuery and the bind indexes must stay in step.
     */
    private final EntityInsertionAdapter<NoteEntity> __insertionAdapterOfNoteEntity;
    /**
     * Matches rows on noteId alone, so every other field of the entity passed to delete is
     * ignored.
     */
    private final EntityDeletionOrUpdateAdapter<NoteEntity> __deletionAdapterOfNoteEntity;
    /**
     * Rewrites all ten columns of the row whose noteId equals the entity's noteId; used only by
     * update.
     */
    private final EntityDeletionOrUpdateAdapter<NoteEntity> __updateAdapterOfNoteEntity;
    /**
     * Backs deleteByNoteId; unlike the delete adapter it takes a bare id rather than an entity.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteByNoteId;
    /**
     * Backs deleteAllNotes; it has no placeholders, so nothing is ever bound to it.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllNotes;

    /**
     * Only builds the adapters and statements; no SQL is compiled or run here, since Room calls
     * createQuery when a statement is first acquired, not at construction.
     */
    public NoteDao_Impl(RoomDatabase db) {
        this.__db = db;
        // noteId is AUTOINCREMENT and not null, so nullif turns an unset 0 into NULL and SQLite
        // assigns the next id; any other noteId replaces the row with that id.
        this.__insertionAdapterOfNoteEntity = new EntityInsertionAdapter<NoteEntity>(db){

            @Override
            public String createQuery() {
                // OR REPLACE means a conflicting row is deleted and the new one inserted in its
                // place, so inserting twice with the same non-zero noteId leaves one row holding
                // the second call's values. The ten placeholders map one to one, in order, to bind
                // indexes 1 to 10 below.
                return "INSERT OR REPLACE INTO `bookNote` (`noteId`,`bookId`,`pageId`,`subject`,`title`,`content`,`bookName`,`pageNumber`,`createDate`,`editDate`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, NoteEntity value) {
                // noteId, bookId and pageId are bound with no null check, unlike indexes 4 to 10,
                // so these three columns always receive a number from this code.
                stmt.bindLong(1, value.getNoteId());
                stmt.bindLong(2, value.getBookId());
                stmt.bindLong(3, value.getPageId());
                // A null String becomes SQL NULL rather than the text "null"; the read paths test
                // isNull and restore null, so a null subject round-trips as null.
                if (value.getSubject() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getSubject());
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getTitle());
                }
                if (value.getContent() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getContent());
                }
                if (value.getBookName() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getBookName());
                }
                // pageNumber is a boxed Integer here: null goes in as NULL, any other value is
                // unboxed and stored as an integer, and the read paths rebuild null from isNull.
                if (value.getPageNumber() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, value.getPageNumber().intValue());
                }
                // createDate and editDate are boxed Long values stored as the raw long, with no
                // conversion on either side, which is why getRequiredConverters is empty.
                if (value.getCreateDate() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, value.getCreateDate().longValue());
                }
                if (value.getEditDate() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindLong(10, value.getEditDate().longValue());
                }
            }
        };
        // A NoteEntity whose noteId matches no row deletes nothing and raises no error.
        this.__deletionAdapterOfNoteEntity = new EntityDeletionOrUpdateAdapter<NoteEntity>(db){

            @Override
            public String createQuery() {
                return "DELETE FROM `bookNote` WHERE `noteId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, NoteEntity value) {
                // The single bound value is the key; the row count handle returns is dropped by
                // delete.
                stmt.bindLong(1, value.getNoteId());
            }
        };
        this.__updateAdapterOfNoteEntity = new EntityDeletionOrUpdateAdapter<NoteEntity>(db){

            @Override
            public String createQuery() {
                // OR ABORT makes a constraint failure throw; since update then skips
                // setTransactionSuccessful, endTransaction rolls the change back and the old row
                // stays as it was.
                return "UPDATE OR ABORT `bookNote` SET `noteId` = ?,`bookId` = ?,`pageId` = ?,`subject` = ?,`title` = ?,`content` = ?,`bookName` = ?,`pageNumber` = ?,`createDate` = ?,`editDate` = ? WHERE `noteId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, NoteEntity value) {
                // The same getter fills the SET value here and the WHERE value at index 11, so
                // update never changes a row's noteId; the row is found by its current id.
                stmt.bindLong(1, value.getNoteId());
                stmt.bindLong(2, value.getBookId());
                stmt.bindLong(3, value.getPageId());
                if (value.getSubject() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getSubject());
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getTitle());
                }
                if (value.getContent() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getContent());
                }
                if (value.getBookName() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getBookName());
                }
                if (value.getPageNumber() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, value.getPageNumber().intValue());
                }
                if (value.getCreateDate() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, value.getCreateDate().longValue());
                }
                if (value.getEditDate() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindLong(10, value.getEditDate().longValue());
                }
                // If no row has this noteId the UPDATE matches nothing and no exception follows;
                // unlike insert, update never creates a row.
                stmt.bindLong(11, value.getNoteId());
            }
        };
        // One placeholder, bound per call in deleteByNoteId; the statement is shared and reused
        // across calls.
        this.__preparedStmtOfDeleteByNoteId = new SharedSQLiteStatement(db){

            @Override
            public String createQuery() {
                return "DELETE FROM bookNote WHERE noteId = ?";
            }
        };
        this.__preparedStmtOfDeleteAllNotes = new SharedSQLiteStatement(db){

            @Override
            public String createQuery() {
                // No WHERE clause: every row in bookNote goes, whatever its book or page.
                return "DELETE FROM bookNote";
            }
        };
    }

    /**
     * Empty: every column binds directly as a long, string or NULL.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Order matters: assert, begin, write, mark successful, end. If the adapter throws,
     * setTransactionSuccessful is skipped and endTransaction in finally rolls the insert back.
     */
    @Override
    public void insert(NoteEntity noteEntity) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // With the REPLACE rule above, this either adds a row or overwrites the one sharing
            // its noteId.
            this.__insertionAdapterOfNoteEntity.insert(noteEntity);
            this.__db.setTransactionSuccessful();
        }
        finally {
            this.__db.endTransaction();
        }
    }

    /**
     * The whole list shares one transaction, so a throw on any element undoes all of them; with
     * three entities where the third fails, none is stored. An empty list inserts nothing and
     * commits.
     */
    @Override
    public void insertAll(List<? extends NoteEntity> noteEntities) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfNoteEntity.insert(noteEntities);
            this.__db.setTransactionSuccessful();
        }
        finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Removes the row whose noteId equals noteEntity's noteId, inside its own transaction.
     */
    @Override
    public void delete(NoteEntity noteEntity) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__deletionAdapterOfNoteEntity.handle(noteEntity);
            this.__db.setTransactionSuccessful();
        }
        finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Overwrites the stored row with noteEntity's ten values, matched by noteId; a failure rolls
     * back as described at the update query.
     */
    @Override
    public void update(NoteEntity noteEntity) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__updateAdapterOfNoteEntity.handle(noteEntity);
            this.__db.setTransactionSuccessful();
        }
        finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Returns every note in table order with no filter or sort; the statement has no arguments and
     * is acquired once for the life of the returned LiveData.
     */
    @Override
    public LiveData<List<NoteEntity>> loadAll() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM bookNote", 0);
        // The table array names what triggers a rerun; false means call() is not wrapped in a
        // transaction. Room runs call() on its query executor, not the caller's thread.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"bookNote"}, false, new Callable<List<NoteEntity>>(){

            // The statement is released only when this Callable is collected, because each rerun
            // of call() needs it again; releasing it inside call() would break the next run.
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public List<NoteEntity> call() throws Exception {
                // false asks Room not to copy the cursor, and null means no cancellation signal;
                // the cursor is read directly and closed below.
                Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Columns are found by name once, before the loop, so the mapping holds
                    // whatever order SELECT * returns them in; a missing column throws
                    // IllegalArgumentException.
                    int _cursorIndexOfNoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "noteId");
                    int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
                    int _cursorIndexOfPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "pageId");
                    int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
                    int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
                    int _cursorIndexOfBookName = CursorUtil.getColumnIndexOrThrow(_cursor, "bookName");
                    int _cursorIndexOfPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "pageNumber");
                    int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
                    int _cursorIndexOfEditDate = CursorUtil.getColumnIndexOrThrow(_cursor, "editDate");
                    // Presized to the row count so the list does not regrow; with no rows the loop
                    // never runs and an empty list is returned, never null.
                    ArrayList<NoteEntity> _result = new ArrayList<NoteEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // The three id columns are read as plain ints; the seven after them go
                        // through isNull so SQL NULL stays null in the entity.
                        int _tmpNoteId = _cursor.getInt(_cursorIndexOfNoteId);
                        int _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
                        int _tmpPageId = _cursor.getInt(_cursorIndexOfPageId);
                        String _tmpSubject = _cursor.isNull(_cursorIndexOfSubject) ? null : _cursor.getString(_cursorIndexOfSubject);
                        String _tmpTitle = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
                        String _tmpContent = _cursor.isNull(_cursorIndexOfContent) ? null : _cursor.getString(_cursorIndexOfContent);
                        String _tmpBookName = _cursor.isNull(_cursorIndexOfBookName) ? null : _cursor.getString(_cursorIndexOfBookName);
                        // Boxing happens only for a non-null column, so pageNumber, createDate and
                        // editDate can come back null.
                        Integer _tmpPageNumber = _cursor.isNull(_cursorIndexOfPageNumber) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfPageNumber));
                        Long _tmpCreateDate = _cursor.isNull(_cursorIndexOfCreateDate) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfCreateDate));
                        Long _tmpEditDate = _cursor.isNull(_cursorIndexOfEditDate) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfEditDate));
                        // The argument order must match NoteEntity's constructor; swapping two
                        // same-typed columns here, say title and content, would compile and
                        // silently swap the values.
                        NoteEntity _item = new NoteEntity(_tmpNoteId, _tmpBookId, _tmpPageId, _tmpSubject, _tmpTitle, _tmpContent, _tmpBookName, _tmpPageNumber, _tmpCreateDate, _tmpEditDate);
                        _result.add(_item);
                    }
                    return _result;
                }
                finally {
                    // The cursor is closed on every run, even if mapping throws, while the
                    // statement stays for the next run.
                    _cursor.close();
                }
            }
        });
    }

    /**
     * Counts notes that match both bookID and pageID; the LiveData value changes whenever bookNote
     * changes.
     */
    @Override
    public LiveData<Integer> pageNoteCount(int bookID, int pageID) {
        // The ids are bound once, here, so every rerun counts the same book and page; watching
        // another page needs a new call.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT count(*) FROM bookNote WHERE bookId = ? AND pageId = ?", 2);
        _statement.bindLong(1, bookID);
        _statement.bindLong(2, pageID);
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"bookNote"}, false, new Callable<Integer>(){

            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public Integer call() throws Exception {
                // Stays null only if the query yields no row or a NULL value.
                Integer _result = null;
                Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // count(*) returns one row even when nothing matches, so a page with no notes
                    // yields 0 rather than null; a page with four notes yields 4.
                    if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
                        _result = Integer.valueOf(_cursor.getInt(0));
                    }
                }
                finally {
                    _cursor.close();
                }
                return _result;
            }
        });
    }

    /**
     * Blocking form of pageNoteCount, run on the calling thread; Room's query path rejects the
     * main thread unless the database was built to allow it.
     */
    @Override
    public int pageNoteCountSync(int bookID, int pageID) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT count(*) FROM bookNote WHERE bookId = ? AND pageId = ?", 2);
        _statement.bindLong(1, bookID);
        _statement.bindLong(2, pageID);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Defaults to 0, so this method returns a plain int and never null.
            int _result = 0;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            }
            return _result;
        }
        finally {
            _cursor.close();
            // The pooled statement is returned after the cursor closes, in finally, so a throw
            // while reading still gives it back.
            _statement.release();
        }
    }

    /**
     * Counts a book's notes across all its pages; for bookID 3 with notes on pages 1 and 2, the
     * value is their sum.
     */
    @Override
    public LiveData<Integer> bookNoteCount(int bookID) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT count(*) FROM bookNote WHERE bookId = ?", 1);
        _statement.bindLong(1, bookID);
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"bookNote"}, false, new Callable<Integer>(){

            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public Integer call() throws Exception {
                Integer _result = null;
                Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
                        _result = Integer.valueOf(_cursor.getInt(0));
                    }
                }
                finally {
                    _cursor.close();
                }
                return _result;
            }
        });
    }

    /**
     * Blocking form of bookNoteCount; same 0 default and release order as pageNoteCountSync.
     */
    @Override
    public int bookNoteCountSync(int bookID) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT count(*) FROM bookNote WHERE bookId = ?", 1);
        _statement.bindLong(1, bookID);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _result = 0;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            }
            return _result;
        }
        finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Watches a single note; the LiveData emits null when no row has this noteID.
     */
    @Override
    public LiveData<NoteEntity> loadOneNote(int noteID) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM bookNote WHERE noteId = ?", 1);
        _statement.bindLong(1, noteID);
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"bookNote"}, false, new Callable<NoteEntity>(){

            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public NoteEntity call() throws Exception {
                NoteEntity _result = null;
                Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    int _cursorIndexOfNoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "noteId");
                    int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
                    int _cursorIndexOfPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "pageId");
                    int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
                    int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
                    int _cursorIndexOfBookName = CursorUtil.getColumnIndexOrThrow(_cursor, "bookName");
                    int _cursorIndexOfPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "pageNumber");
                    int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
                    int _cursorIndexOfEditDate = CursorUtil.getColumnIndexOrThrow(_cursor, "editDate");
                    // Only the first row is mapped; with no row _result stays null, so after
                    // deleteByNoteId removes this note the observers receive null.
                    if (_cursor.moveToFirst()) {
                        int _tmpNoteId = _cursor.getInt(_cursorIndexOfNoteId);
                        int _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
                        int _tmpPageId = _cursor.getInt(_cursorIndexOfPageId);
                        String _tmpSubject = _cursor.isNull(_cursorIndexOfSubject) ? null : _cursor.getString(_cursorIndexOfSubject);
                        String _tmpTitle = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
                        String _tmpContent = _cursor.isNull(_cursorIndexOfContent) ? null : _cursor.getString(_cursorIndexOfContent);
                        String _tmpBookName = _cursor.isNull(_cursorIndexOfBookName) ? null : _cursor.getString(_cursorIndexOfBookName);
                        Integer _tmpPageNumber = _cursor.isNull(_cursorIndexOfPageNumber) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfPageNumber));
                        Long _tmpCreateDate = _cursor.isNull(_cursorIndexOfCreateDate) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfCreateDate));
                        Long _tmpEditDate = _cursor.isNull(_cursorIndexOfEditDate) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfEditDate));
                        _result = new NoteEntity(_tmpNoteId, _tmpBookId, _tmpPageId, _tmpSubject, _tmpTitle, _tmpContent, _tmpBookName, _tmpPageNumber, _tmpCreateDate, _tmpEditDate);
                    }
                }
                finally {
                    _cursor.close();
                }
                return _result;
            }
        });
    }

    /**
     * Blocking form of loadOneNote; returns null when no row has this noteID.
     */
    @Override
    public NoteEntity loadOneNoteSync(int noteID) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM bookNote WHERE noteId = ?", 1);
        _statement.bindLong(1, noteID);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfNoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "noteId");
            int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
            int _cursorIndexOfPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "pageId");
            int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
            int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            int _cursorIndexOfBookName = CursorUtil.getColumnIndexOrThrow(_cursor, "bookName");
            int _cursorIndexOfPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "pageNumber");
            int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
            int _cursorIndexOfEditDate = CursorUtil.getColumnIndexOrThrow(_cursor, "editDate");
            // Set only if moveToFirst finds a row, so an unknown noteID gives null rather than an
            // exception.
            NoteEntity _result = null;
            if (_cursor.moveToFirst()) {
                int _tmpNoteId = _cursor.getInt(_cursorIndexOfNoteId);
                int _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
                int _tmpPageId = _cursor.getInt(_cursorIndexOfPageId);
                String _tmpSubject = _cursor.isNull(_cursorIndexOfSubject) ? null : _cursor.getString(_cursorIndexOfSubject);
                String _tmpTitle = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
                String _tmpContent = _cursor.isNull(_cursorIndexOfContent) ? null : _cursor.getString(_cursorIndexOfContent);
                String _tmpBookName = _cursor.isNull(_cursorIndexOfBookName) ? null : _cursor.getString(_cursorIndexOfBookName);
                Integer _tmpPageNumber = _cursor.isNull(_cursorIndexOfPageNumber) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfPageNumber));
                Long _tmpCreateDate = _cursor.isNull(_cursorIndexOfCreateDate) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfCreateDate));
                Long _tmpEditDate = _cursor.isNull(_cursorIndexOfEditDate) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfEditDate));
                _result = new NoteEntity(_tmpNoteId, _tmpBookId, _tmpPageId, _tmpSubject, _tmpTitle, _tmpContent, _tmpBookName, _tmpPageNumber, _tmpCreateDate, _tmpEditDate);
            }
            return _result;
        }
        finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Filters on pageId alone, not bookId, so notes from different books that share a pageId come
     * back together.
     */
    @Override
    public LiveData<List<NoteEntity>> loadAllinPage(int pageID) {
        // The pageID is bound once, so this LiveData always watches that one page.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM bookNote WHERE pageId = ?", 1);
        _statement.bindLong(1, pageID);
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"bookNote"}, false, new Callable<List<NoteEntity>>(){

            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public List<NoteEntity> call() throws Exception {
                Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    int _cursorIndexOfNoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "noteId");
                    int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
                    int _cursorIndexOfPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "pageId");
                    int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
                    int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
                    int _cursorIndexOfBookName = CursorUtil.getColumnIndexOrThrow(_cursor, "bookName");
                    int _cursorIndexOfPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "pageNumber");
                    int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
                    int _cursorIndexOfEditDate = CursorUtil.getColumnIndexOrThrow(_cursor, "editDate");
                    ArrayList<NoteEntity> _result = new ArrayList<NoteEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        int _tmpNoteId = _cursor.getInt(_cursorIndexOfNoteId);
                        int _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
                        int _tmpPageId = _cursor.getInt(_cursorIndexOfPageId);
                        String _tmpSubject = _cursor.isNull(_cursorIndexOfSubject) ? null : _cursor.getString(_cursorIndexOfSubject);
                        String _tmpTitle = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
                        String _tmpContent = _cursor.isNull(_cursorIndexOfContent) ? null : _cursor.getString(_cursorIndexOfContent);
                        String _tmpBookName = _cursor.isNull(_cursorIndexOfBookName) ? null : _cursor.getString(_cursorIndexOfBookName);
                        Integer _tmpPageNumber = _cursor.isNull(_cursorIndexOfPageNumber) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfPageNumber));
                        Long _tmpCreateDate = _cursor.isNull(_cursorIndexOfCreateDate) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfCreateDate));
                        Long _tmpEditDate = _cursor.isNull(_cursorIndexOfEditDate) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfEditDate));
                        NoteEntity _item = new NoteEntity(_tmpNoteId, _tmpBookId, _tmpPageId, _tmpSubject, _tmpTitle, _tmpContent, _tmpBookName, _tmpPageNumber, _tmpCreateDate, _tmpEditDate);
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

    /**
     * Blocking form of loadAllinPage; same pageId-only filter, and an empty list when the page has
     * no notes.
     */
    @Override
    public List<NoteEntity> loadAllinPageSync(int pageID) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM bookNote WHERE pageId = ?", 1);
        _statement.bindLong(1, pageID);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfNoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "noteId");
            int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
            int _cursorIndexOfPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "pageId");
            int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
            int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            int _cursorIndexOfBookName = CursorUtil.getColumnIndexOrThrow(_cursor, "bookName");
            int _cursorIndexOfPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "pageNumber");
            int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
            int _cursorIndexOfEditDate = CursorUtil.getColumnIndexOrThrow(_cursor, "editDate");
            ArrayList<NoteEntity> _result = new ArrayList<NoteEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                int _tmpNoteId = _cursor.getInt(_cursorIndexOfNoteId);
                int _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
                int _tmpPageId = _cursor.getInt(_cursorIndexOfPageId);
                String _tmpSubject = _cursor.isNull(_cursorIndexOfSubject) ? null : _cursor.getString(_cursorIndexOfSubject);
                String _tmpTitle = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
                String _tmpContent = _cursor.isNull(_cursorIndexOfContent) ? null : _cursor.getString(_cursorIndexOfContent);
                String _tmpBookName = _cursor.isNull(_cursorIndexOfBookName) ? null : _cursor.getString(_cursorIndexOfBookName);
                Integer _tmpPageNumber = _cursor.isNull(_cursorIndexOfPageNumber) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfPageNumber));
                Long _tmpCreateDate = _cursor.isNull(_cursorIndexOfCreateDate) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfCreateDate));
                Long _tmpEditDate = _cursor.isNull(_cursorIndexOfEditDate) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfEditDate));
                NoteEntity _item = new NoteEntity(_tmpNoteId, _tmpBookId, _tmpPageId, _tmpSubject, _tmpTitle, _tmpContent, _tmpBookName, _tmpPageNumber, _tmpCreateDate, _tmpEditDate);
                _result.add(_item);
            }
            return _result;
        }
        finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Blocking form of loadAll; every note in table order, with no filter.
     */
    @Override
    public List<NoteEntity> loadAllSync() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM bookNote", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfNoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "noteId");
            int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
            int _cursorIndexOfPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "pageId");
            int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
            int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            int _cursorIndexOfBookName = CursorUtil.getColumnIndexOrThrow(_cursor, "bookName");
            int _cursorIndexOfPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "pageNumber");
            int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
            int _cursorIndexOfEditDate = CursorUtil.getColumnIndexOrThrow(_cursor, "editDate");
            ArrayList<NoteEntity> _result = new ArrayList<NoteEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                int _tmpNoteId = _cursor.getInt(_cursorIndexOfNoteId);
                int _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
                int _tmpPageId = _cursor.getInt(_cursorIndexOfPageId);
                String _tmpSubject = _cursor.isNull(_cursorIndexOfSubject) ? null : _cursor.getString(_cursorIndexOfSubject);
                String _tmpTitle = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
                String _tmpContent = _cursor.isNull(_cursorIndexOfContent) ? null : _cursor.getString(_cursorIndexOfContent);
                String _tmpBookName = _cursor.isNull(_cursorIndexOfBookName) ? null : _cursor.getString(_cursorIndexOfBookName);
                Integer _tmpPageNumber = _cursor.isNull(_cursorIndexOfPageNumber) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfPageNumber));
                Long _tmpCreateDate = _cursor.isNull(_cursorIndexOfCreateDate) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfCreateDate));
                Long _tmpEditDate = _cursor.isNull(_cursorIndexOfEditDate) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfEditDate));
                NoteEntity _item = new NoteEntity(_tmpNoteId, _tmpBookId, _tmpPageId, _tmpSubject, _tmpTitle, _tmpContent, _tmpBookName, _tmpPageNumber, _tmpCreateDate, _tmpEditDate);
                _result.add(_item);
            }
            return _result;
        }
        finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Notes of one book minus those on one page; for bookID 3 and pageID 7, notes on pages 1 and 9
     * of book 3 come back, those on page 7 do not.
     */
    @Override
    public LiveData<List<NoteEntity>> loadAllInBookExceptOnePage(int bookID, int pageID) {
        // A row passes only if both conditions hold, so notes of other books are excluded whatever
        // their page.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM bookNote WHERE bookId = ? AND pageId != ?", 2);
        _statement.bindLong(1, bookID);
        _statement.bindLong(2, pageID);
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"bookNote"}, false, new Callable<List<NoteEntity>>(){

            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public List<NoteEntity> call() throws Exception {
                Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    int _cursorIndexOfNoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "noteId");
                    int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
                    int _cursorIndexOfPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "pageId");
                    int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
                    int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
                    int _cursorIndexOfBookName = CursorUtil.getColumnIndexOrThrow(_cursor, "bookName");
                    int _cursorIndexOfPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "pageNumber");
                    int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
                    int _cursorIndexOfEditDate = CursorUtil.getColumnIndexOrThrow(_cursor, "editDate");
                    ArrayList<NoteEntity> _result = new ArrayList<NoteEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        int _tmpNoteId = _cursor.getInt(_cursorIndexOfNoteId);
                        int _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
                        int _tmpPageId = _cursor.getInt(_cursorIndexOfPageId);
                        String _tmpSubject = _cursor.isNull(_cursorIndexOfSubject) ? null : _cursor.getString(_cursorIndexOfSubject);
                        String _tmpTitle = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
                        String _tmpContent = _cursor.isNull(_cursorIndexOfContent) ? null : _cursor.getString(_cursorIndexOfContent);
                        String _tmpBookName = _cursor.isNull(_cursorIndexOfBookName) ? null : _cursor.getString(_cursorIndexOfBookName);
                        Integer _tmpPageNumber = _cursor.isNull(_cursorIndexOfPageNumber) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfPageNumber));
                        Long _tmpCreateDate = _cursor.isNull(_cursorIndexOfCreateDate) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfCreateDate));
                        Long _tmpEditDate = _cursor.isNull(_cursorIndexOfEditDate) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfEditDate));
                        NoteEntity _item = new NoteEntity(_tmpNoteId, _tmpBookId, _tmpPageId, _tmpSubject, _tmpTitle, _tmpContent, _tmpBookName, _tmpPageNumber, _tmpCreateDate, _tmpEditDate);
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

    /**
     * Matches title against the bound pattern; SQLite's LIKE ignores case for ASCII letters by
     * default, so "%note%" matches the title "My Note".
     */
    @Override
    public LiveData<List<NoteEntity>> loadSearchMainTitle(String search) {
        // The caller passes the whole LIKE pattern, wildcards included.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM bookNote WHERE title LIKE ?", 1);
        // A null search binds NULL, and LIKE NULL is never true, so the list comes back empty
        // rather than listing every note.
        if (search == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, search);
        }
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"bookNote"}, false, new Callable<List<NoteEntity>>(){

            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public List<NoteEntity> call() throws Exception {
                Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    int _cursorIndexOfNoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "noteId");
                    int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
                    int _cursorIndexOfPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "pageId");
                    int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
                    int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
                    int _cursorIndexOfBookName = CursorUtil.getColumnIndexOrThrow(_cursor, "bookName");
                    int _cursorIndexOfPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "pageNumber");
                    int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
                    int _cursorIndexOfEditDate = CursorUtil.getColumnIndexOrThrow(_cursor, "editDate");
                    ArrayList<NoteEntity> _result = new ArrayList<NoteEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        int _tmpNoteId = _cursor.getInt(_cursorIndexOfNoteId);
                        int _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
                        int _tmpPageId = _cursor.getInt(_cursorIndexOfPageId);
                        String _tmpSubject = _cursor.isNull(_cursorIndexOfSubject) ? null : _cursor.getString(_cursorIndexOfSubject);
                        String _tmpTitle = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
                        String _tmpContent = _cursor.isNull(_cursorIndexOfContent) ? null : _cursor.getString(_cursorIndexOfContent);
                        String _tmpBookName = _cursor.isNull(_cursorIndexOfBookName) ? null : _cursor.getString(_cursorIndexOfBookName);
                        Integer _tmpPageNumber = _cursor.isNull(_cursorIndexOfPageNumber) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfPageNumber));
                        Long _tmpCreateDate = _cursor.isNull(_cursorIndexOfCreateDate) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfCreateDate));
                        Long _tmpEditDate = _cursor.isNull(_cursorIndexOfEditDate) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfEditDate));
                        NoteEntity _item = new NoteEntity(_tmpNoteId, _tmpBookId, _tmpPageId, _tmpSubject, _tmpTitle, _tmpContent, _tmpBookName, _tmpPageNumber, _tmpCreateDate, _tmpEditDate);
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

    /**
     * Same as loadSearchMainTitle but matches against the subject column.
     */
    @Override
    public LiveData<List<NoteEntity>> loadSearchSubitle(String search) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM bookNote WHERE subject LIKE ?", 1);
        // As with the title search, a null search matches no rows.
        if (search == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, search);
        }
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"bookNote"}, false, new Callable<List<NoteEntity>>(){

            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public List<NoteEntity> call() throws Exception {
                Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    int _cursorIndexOfNoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "noteId");
                    int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
                    int _cursorIndexOfPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "pageId");
                    int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
                    int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
                    int _cursorIndexOfBookName = CursorUtil.getColumnIndexOrThrow(_cursor, "bookName");
                    int _cursorIndexOfPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "pageNumber");
                    int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
                    int _cursorIndexOfEditDate = CursorUtil.getColumnIndexOrThrow(_cursor, "editDate");
                    ArrayList<NoteEntity> _result = new ArrayList<NoteEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        int _tmpNoteId = _cursor.getInt(_cursorIndexOfNoteId);
                        int _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
                        int _tmpPageId = _cursor.getInt(_cursorIndexOfPageId);
                        String _tmpSubject = _cursor.isNull(_cursorIndexOfSubject) ? null : _cursor.getString(_cursorIndexOfSubject);
                        String _tmpTitle = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
                        String _tmpContent = _cursor.isNull(_cursorIndexOfContent) ? null : _cursor.getString(_cursorIndexOfContent);
                        String _tmpBookName = _cursor.isNull(_cursorIndexOfBookName) ? null : _cursor.getString(_cursorIndexOfBookName);
                        Integer _tmpPageNumber = _cursor.isNull(_cursorIndexOfPageNumber) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfPageNumber));
                        Long _tmpCreateDate = _cursor.isNull(_cursorIndexOfCreateDate) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfCreateDate));
                        Long _tmpEditDate = _cursor.isNull(_cursorIndexOfEditDate) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfEditDate));
                        NoteEntity _item = new NoteEntity(_tmpNoteId, _tmpBookId, _tmpPageId, _tmpSubject, _tmpTitle, _tmpContent, _tmpBookName, _tmpPageNumber, _tmpCreateDate, _tmpEditDate);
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

    /**
     * Same as the other searches but matches against the content column; long content is scanned
     * whole for each row.
     */
    @Override
    public LiveData<List<NoteEntity>> loadSearchContent(String search) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM bookNote WHERE content LIKE ?", 1);
        // A null search binds NULL, so no content matches and the result is an empty list.
        if (search == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, search);
        }
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"bookNote"}, false, new Callable<List<NoteEntity>>(){

            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public List<NoteEntity> call() throws Exception {
                Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    int _cursorIndexOfNoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "noteId");
                    int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
                    int _cursorIndexOfPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "pageId");
                    int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
                    int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
                    int _cursorIndexOfBookName = CursorUtil.getColumnIndexOrThrow(_cursor, "bookName");
                    int _cursorIndexOfPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "pageNumber");
                    int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
                    int _cursorIndexOfEditDate = CursorUtil.getColumnIndexOrThrow(_cursor, "editDate");
                    ArrayList<NoteEntity> _result = new ArrayList<NoteEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        int _tmpNoteId = _cursor.getInt(_cursorIndexOfNoteId);
                        int _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
                        int _tmpPageId = _cursor.getInt(_cursorIndexOfPageId);
                        String _tmpSubject = _cursor.isNull(_cursorIndexOfSubject) ? null : _cursor.getString(_cursorIndexOfSubject);
                        String _tmpTitle = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
                        String _tmpContent = _cursor.isNull(_cursorIndexOfContent) ? null : _cursor.getString(_cursorIndexOfContent);
                        String _tmpBookName = _cursor.isNull(_cursorIndexOfBookName) ? null : _cursor.getString(_cursorIndexOfBookName);
                        Integer _tmpPageNumber = _cursor.isNull(_cursorIndexOfPageNumber) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfPageNumber));
                        Long _tmpCreateDate = _cursor.isNull(_cursorIndexOfCreateDate) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfCreateDate));
                        Long _tmpEditDate = _cursor.isNull(_cursorIndexOfEditDate) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfEditDate));
                        NoteEntity _item = new NoteEntity(_tmpNoteId, _tmpBookId, _tmpPageId, _tmpSubject, _tmpTitle, _tmpContent, _tmpBookName, _tmpPageNumber, _tmpCreateDate, _tmpEditDate);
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

    /**
     * Runs the same SELECT as loadAll and returns whole NoteEntity objects, not just the subject
     * column.
     */
    @Override
    public LiveData<List<NoteEntity>> loadAllNoteSubject() {
        // One row per note; the caller drops null subjects itself.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM bookNote", 0);
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"bookNote"}, false, new Callable<List<NoteEntity>>(){

            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public List<NoteEntity> call() throws Exception {
                Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    int _cursorIndexOfNoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "noteId");
                    int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
                    int _cursorIndexOfPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "pageId");
                    int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
                    int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
                    int _cursorIndexOfBookName = CursorUtil.getColumnIndexOrThrow(_cursor, "bookName");
                    int _cursorIndexOfPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "pageNumber");
                    int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
                    int _cursorIndexOfEditDate = CursorUtil.getColumnIndexOrThrow(_cursor, "editDate");
                    ArrayList<NoteEntity> _result = new ArrayList<NoteEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        int _tmpNoteId = _cursor.getInt(_cursorIndexOfNoteId);
                        int _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
                        int _tmpPageId = _cursor.getInt(_cursorIndexOfPageId);
                        String _tmpSubject = _cursor.isNull(_cursorIndexOfSubject) ? null : _cursor.getString(_cursorIndexOfSubject);
                        String _tmpTitle = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
                        String _tmpContent = _cursor.isNull(_cursorIndexOfContent) ? null : _cursor.getString(_cursorIndexOfContent);
                        String _tmpBookName = _cursor.isNull(_cursorIndexOfBookName) ? null : _cursor.getString(_cursorIndexOfBookName);
                        Integer _tmpPageNumber = _cursor.isNull(_cursorIndexOfPageNumber) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfPageNumber));
                        Long _tmpCreateDate = _cursor.isNull(_cursorIndexOfCreateDate) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfCreateDate));
                        Long _tmpEditDate = _cursor.isNull(_cursorIndexOfEditDate) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfEditDate));
                        NoteEntity _item = new NoteEntity(_tmpNoteId, _tmpBookId, _tmpPageId, _tmpSubject, _tmpTitle, _tmpContent, _tmpBookName, _tmpPageNumber, _tmpCreateDate, _tmpEditDate);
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

    /**
     * Deletes by bare id, with no entity needed; the id is bound before the transaction begins.
     */
    @Override
    public void deleteByNoteId(int noteID) {
        this.__db.assertNotSuspendingTransaction();
        // acquire hands over the shared compiled statement, so the bind must come before it is run
        // and release must come after.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteByNoteId.acquire();
        _stmt.bindLong(1, noteID);
        this.__db.beginTransaction();
        try {
            // The row count is dropped; an unknown noteID deletes nothing and does not throw.
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        }
        finally {
            this.__db.endTransaction();
            // Released after endTransaction, in finally, so the shared statement is freed even
            // when the delete throws.
            this.__preparedStmtOfDeleteByNoteId.release(_stmt);
        }
    }

    /**
     * Empties bookNote in one transaction; every LiveData query here then reruns and sees an empty
     * table.
     */
    @Override
    public void deleteAllNotes() {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAllNotes.acquire();
        this.__db.beginTransaction();
        try {
            // There is no rollback for a partial delete: either the whole DELETE commits or, on a
            // throw, none of it does.
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        }
        finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAllNotes.release(_stmt);
        }
    }
}
