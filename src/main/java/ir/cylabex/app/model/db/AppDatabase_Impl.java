/*
 * Defines the SQLite schema of the app's Room database and hands out its data-access objects.
 * createOpenHelper builds a RoomOpenHelper delegate that creates, drops, opens and validates
 * fifteen tables, then makes the platform open helper through the configured factory. The create
 * statements, the validation expectations, the invalidation tracker's table list and
 * clearAllTables all name the same fifteen tables, so they must be changed together. Each DAO
 * getter builds its instance lazily, once per database object, and caches it in a volatile field.
 * clearAllTables empties every table in one transaction with foreign-key checks deferred or
 * disabled, then checkpoints and vacuums the file.
 */
package ir.cylabex.app.model.db;

import android.os.Build;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.DatabaseConfiguration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import ir.cylabex.app.model.db.audiobook.AudioBookDao;
import ir.cylabex.app.model.db.audiobook.AudioBookDao_Impl;
import ir.cylabex.app.model.db.book.BookDao;
import ir.cylabex.app.model.db.book.BookDao_Impl;
import ir.cylabex.app.model.db.book.BookIndexDao;
import ir.cylabex.app.model.db.book.BookIndexDao_Impl;
import ir.cylabex.app.model.db.book.BookPageDao;
import ir.cylabex.app.model.db.book.BookPageDao_Impl;
import ir.cylabex.app.model.db.book.NoteDao;
import ir.cylabex.app.model.db.book.NoteDao_Impl;
import ir.cylabex.app.model.db.bookreadtime.BookReadTimeDao;
import ir.cylabex.app.model.db.bookreadtime.BookReadTimeDao_Impl;
import ir.cylabex.app.model.db.bookstate.BookStateDao;
import ir.cylabex.app.model.db.bookstate.BookStateDao_Impl;
import ir.cylabex.app.model.db.course.MyCourseDao;
import ir.cylabex.app.model.db.course.MyCourseDao_Impl;
import ir.cylabex.app.model.db.download.DownloadDao;
import ir.cylabex.app.model.db.download.DownloadDao_Impl;
import ir.cylabex.app.model.db.filename.FileNameDao;
import ir.cylabex.app.model.db.filename.FileNameDao_Impl;
import ir.cylabex.app.model.db.lecturegroup.LectureGroupDao;
import ir.cylabex.app.model.db.lecturegroup.LectureGroupDao_Impl;
import ir.cylabex.app.model.db.match.MyMatchDao;
import ir.cylabex.app.model.db.match.MyMatchDao_Impl;
import ir.cylabex.app.model.db.myaudiobook.MyAudioBookDao;
import ir.cylabex.app.model.db.myaudiobook.MyAudioBookDao_Impl;
import ir.cylabex.app.model.db.mybook.MyBookDao;
import ir.cylabex.app.model.db.mybook.MyBookDao_Impl;
import ir.cylabex.app.model.db.mylecture.MyLectureDao;
import ir.cylabex.app.model.db.mylecture.MyLectureDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete database whose abstract DAO accessors are declared in AppDatabase; every DAO it creates
 * receives this instance, so they all share one open helper, one invalidation tracker and one
 * transaction state.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Cached DAO, null until bookDao() first runs. The volatile keyword lets the unsynchronized fast
   * path in the getter see a fully published instance written by another thread inside the
   * synchronized block. Every field below follows the same rule for its own getter.
   */
  private volatile BookDao _bookDao;

  /**
   * Cached by bookIndexDao(); its implementation works on the liveData table, going by the entity
   * name in the validation message.
   */
  private volatile BookIndexDao _bookIndexDao;

  /**
   * Cached by bookPageDao(); backs the bookPage table with its composite key.
   */
  private volatile BookPageDao _bookPageDao;

  /**
   * Cached by bookNoteDao(), whose name differs from the field name; the DAO serves the bookNote
   * table.
   */
  private volatile NoteDao _noteDao;

  /**
   * Cached by myBookDao() for the myBook table.
   */
  private volatile MyBookDao _myBookDao;

  /**
   * Cached by audioBookDao() for the audioBook table.
   */
  private volatile AudioBookDao _audioBookDao;

  /**
   * Cached by myAudioBookDao() for the myAudioBook table.
   */
  private volatile MyAudioBookDao _myAudioBookDao;

  /**
   * Cached by lectureGroupDao() for the lectureGroup table.
   */
  private volatile LectureGroupDao _lectureGroupDao;

  /**
   * Cached by myLectureDao() for the myLecture table.
   */
  private volatile MyLectureDao _myLectureDao;

  /**
   * Cached by downloadDao() for the download table.
   */
  private volatile DownloadDao _downloadDao;

  /**
   * Cached by myMatchDao() for the myMatch table.
   */
  private volatile MyMatchDao _myMatchDao;

  /**
   * Cached by myCourseDao() for the myCourse table.
   */
  private volatile MyCourseDao _myCourseDao;

  /**
   * Cached by bookStateDao() for the bookState table.
   */
  private volatile BookStateDao _bookStateDao;

  /**
   * Cached by fileNameDao() for the fileName table.
   */
  private volatile FileNameDao _fileNameDao;

  /**
   * Cached by bookReadTimeDao() for the bookReadTime table.
   */
  private volatile BookReadTimeDao _bookReadTimeDao;

  /**
   * Called by the Room base class while it initializes. The returned helper does not open the file
   * here; the delegate's callbacks run later, when a connection is first requested, and decide
   * whether to create, migrate or validate the schema.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The delegate carries schema version 47. RoomOpenHelper compares the version stored in the
    // file with this one to choose between creating tables, running migrations or dropping and
    // recreating everything.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(47) {
      // Runs only on a file that has no schema yet, and again after dropAllTables. The statements
      // run in order, so a table must be created before any index on it; IF NOT EXISTS keeps a
      // repeated call from failing.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Parent table for liveData, bookPage and bookReadTime, which all reference books.id. Its
        // nullable INTEGER primary key behaves as the rowid, so inserting a null id gets a new id
        // assigned.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `books` (`id` INTEGER, `title` TEXT, `thumbnail` TEXT, `pageCount` INTEGER, `price` INTEGER, `startPage` INTEGER, `download` INTEGER, `json` TEXT, PRIMARY KEY(`id`))");
        // ON DELETE CASCADE means deleting a books row also deletes its liveData rows, but only
        // while foreign_keys is ON, which onOpen sets for each connection.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `liveData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `bookId` INTEGER, `json` TEXT, FOREIGN KEY(`bookId`) REFERENCES `books`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Non-unique index on the child column of the foreign key, so the cascade and joins by
        // bookId do not scan the whole table.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_liveData_bookId` ON `liveData` (`bookId`)");
        // Pages are keyed by the pair (bookId, pageId), so the same pageId may repeat across
        // books. The NO ACTION foreign key makes deleting a book fail while any of its pages
        // remain, unless checks are deferred or off as in clearAllTables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `bookPage` (`bookId` INTEGER NOT NULL, `pageId` INTEGER NOT NULL, `pageNumber` INTEGER, `content` TEXT, `show` INTEGER, PRIMARY KEY(`bookId`, `pageId`), FOREIGN KEY(`bookId`) REFERENCES `books`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_bookPage_bookId` ON `bookPage` (`bookId`)");
        // Notes carry bookId and pageId as NOT NULL columns but have no foreign key, so they are
        // neither checked against nor removed with their book; bookName and pageNumber are stored
        // copies rather than joined values.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `bookNote` (`noteId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `bookId` INTEGER NOT NULL, `pageId` INTEGER NOT NULL, `subject` TEXT, `title` TEXT, `content` TEXT, `bookName` TEXT, `pageNumber` INTEGER, `createDate` INTEGER, `editDate` INTEGER)");
        // autoId is the primary key while id is a separate nullable column. The unique index on id
        // below limits the table to one row per id, and because SQLite treats NULLs as distinct,
        // any number of rows with a null id may coexist.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `myBook` (`autoId` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `title` TEXT, `thumbnail` TEXT, `pageCount` INTEGER, `price` INTEGER, `startPage` INTEGER, `download` INTEGER, `json` TEXT)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_myBook_id` ON `myBook` (`id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `audioBook` (`id` INTEGER, `title` TEXT, `description` TEXT, `announcer` TEXT, `thumbnail` TEXT, `duration` INTEGER, `size` INTEGER, `price` INTEGER, `fileCount` INTEGER, `purchased` INTEGER, `download` INTEGER, `json` TEXT, PRIMARY KEY(`id`))");
        // Same shape as myBook: autoId as key and a unique index on id, with fewer columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `myAudioBook` (`autoId` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `title` TEXT, `thumbnail` TEXT, `price` INTEGER, `download` INTEGER, `json` TEXT)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_myAudioBook_id` ON `myAudioBook` (`id`)");
        // Keyed directly on id; lectureCount and json are plain stored values with no link to
        // myLecture.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `lectureGroup` (`id` INTEGER, `title` TEXT, `lectureCount` INTEGER, `json` TEXT, PRIMARY KEY(`id`))");
        // lectureGroupId is stored without a foreign key, so lectures are not checked against or
        // removed with their group.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `myLecture` (`autoId` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `lectureGroupId` INTEGER, `title` TEXT, `duration` INTEGER, `size` INTEGER, `download` INTEGER, `json` TEXT)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_myLecture_id` ON `myLecture` (`id`)");
        // One row per download. fileId and fileType are text, and downloadState is stored as text
        // too.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `download` (`id` INTEGER, `fileId` TEXT, `fileType` TEXT, `downloadPath` TEXT, `downloadProgress` INTEGER, `downloadState` TEXT, PRIMARY KEY(`id`))");
        // Unique over the pair (fileId, fileType): the same fileId may appear once per fileType,
        // and a second insert of an existing pair violates the index.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_download_fileId_fileType` ON `download` (`fileId`, `fileType`)");
        // myMatch and myCourse are declared with exactly the same 22 columns and key, yet they are
        // separate tables with separate DAOs and validation entries.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `myMatch` (`id` INTEGER, `title` TEXT, `thumbnail` TEXT, `description` TEXT, `teacher` TEXT, `price` INTEGER, `paymentType` TEXT, `userStartTime` INTEGER, `startTime` INTEGER, `expireTime` INTEGER, `maxFeasibleDays` INTEGER, `stepSize` INTEGER, `passGrade` INTEGER, `minDelayQuiz` INTEGER, `sectionBuy` INTEGER, `certificateAllowed` INTEGER, `starting` INTEGER, `passed` INTEGER, `quizAllowed` INTEGER, `doing` INTEGER, `expire` INTEGER, `json` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `myCourse` (`id` INTEGER, `title` TEXT, `thumbnail` TEXT, `description` TEXT, `teacher` TEXT, `price` INTEGER, `paymentType` TEXT, `userStartTime` INTEGER, `startTime` INTEGER, `expireTime` INTEGER, `maxFeasibleDays` INTEGER, `stepSize` INTEGER, `passGrade` INTEGER, `minDelayQuiz` INTEGER, `sectionBuy` INTEGER, `certificateAllowed` INTEGER, `starting` INTEGER, `passed` INTEGER, `quizAllowed` INTEGER, `doing` INTEGER, `expire` INTEGER, `json` TEXT, PRIMARY KEY(`id`))");
        // Unique index on bookId keeps at most one state row per book id; bookId has no foreign
        // key to books.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `bookState` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `bookId` INTEGER, `lastPage` INTEGER, `firstView` INTEGER)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_bookState_bookId` ON `bookState` (`bookId`)");
        // Every column except the key is NOT NULL, so an insert missing any of them fails.
        // playbackPosition is kept per (itemId, fileType) pair through the unique index below.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `fileName` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `itemId` TEXT NOT NULL, `fileType` TEXT NOT NULL, `fileName` TEXT NOT NULL, `playbackPosition` INTEGER NOT NULL)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_fileName_itemId_fileType` ON `fileName` (`itemId`, `fileType`)");
        // bookId is both the primary key and a foreign key to books, which gives at most one
        // readTime row per existing book; deleting the book fails while this row exists, unless
        // checks are off.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `bookReadTime` (`bookId` INTEGER NOT NULL, `readTime` INTEGER NOT NULL, PRIMARY KEY(`bookId`), FOREIGN KEY(`bookId`) REFERENCES `books`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_bookReadTime_bookId` ON `bookReadTime` (`bookId`)");
        // Holds the identity hash of the schema. RoomOpenHelper reads it on later opens and
        // refuses a file whose stored hash matches neither value passed after the delegate.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash written here must equal the identity hash passed to RoomOpenHelper below;
        // otherwise a freshly created file would fail its own identity check on the next open.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '561b3419e40324ee4682bae139813843')");
      }

      // Used when the open helper recreates the schema instead of migrating it. Every table from
      // createAllTables is dropped; room_master_table is not dropped here and is rewritten by the
      // INSERT OR REPLACE in createAllTables.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `books`");
        _db.execSQL("DROP TABLE IF EXISTS `liveData`");
        _db.execSQL("DROP TABLE IF EXISTS `bookPage`");
        _db.execSQL("DROP TABLE IF EXISTS `bookNote`");
        _db.execSQL("DROP TABLE IF EXISTS `myBook`");
        _db.execSQL("DROP TABLE IF EXISTS `audioBook`");
        _db.execSQL("DROP TABLE IF EXISTS `myAudioBook`");
        _db.execSQL("DROP TABLE IF EXISTS `lectureGroup`");
        _db.execSQL("DROP TABLE IF EXISTS `myLecture`");
        _db.execSQL("DROP TABLE IF EXISTS `download`");
        _db.execSQL("DROP TABLE IF EXISTS `myMatch`");
        _db.execSQL("DROP TABLE IF EXISTS `myCourse`");
        _db.execSQL("DROP TABLE IF EXISTS `bookState`");
        _db.execSQL("DROP TABLE IF EXISTS `fileName`");
        _db.execSQL("DROP TABLE IF EXISTS `bookReadTime`");
        // Callbacks registered on the builder learn about the destructive reset only after all
        // tables are gone, so their handlers see an empty schema.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after createAllTables on a new file. Only the registered callbacks are notified; no
      // seed data is inserted here.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after any create or migration has finished.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the connection in the base class before anything else so that the tracker setup
        // and the callbacks below can reach the database through it.
        mDatabase = _db;
        // SQLite leaves foreign-key enforcement off for each new connection, so without this line
        // the CASCADE on liveData and the NO ACTION checks on bookPage and bookReadTime would
        // never apply.
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up the tracking the invalidation tracker needs on this connection; it has to run
        // before queries that callers observe start reading.
        internalInitInvalidationTracker(_db);
        // Callbacks run last, so they see foreign keys enabled and the tracker ready.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before migrations and removes any full-text-search sync triggers, which the library
      // recreates for FTS tables; none of the fifteen tables here is an FTS table.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing to restore after migration, since no FTS triggers or views are declared.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Runs after a migration, and also when the stored hash does not match. It rebuilds the
      // expected shape of each table, reads the actual shape from the file, and stops at the first
      // mismatch with a message naming the entity class and both shapes.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Column arguments are name, declared type, NOT NULL flag and primary-key position, where
        // 0 means not in the key and 1 the first key column. For books, id is the only key column
        // and nothing is NOT NULL, which matches its create statement.
        final HashMap<String, TableInfo.Column> _columnsBooks = new HashMap<String, TableInfo.Column>(8);
        _columnsBooks.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsBooks.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsBooks.put("thumbnail", new TableInfo.Column("thumbnail", "TEXT", false, 0, null, 1));
        _columnsBooks.put("pageCount", new TableInfo.Column("pageCount", "INTEGER", false, 0, null, 1));
        _columnsBooks.put("price", new TableInfo.Column("price", "INTEGER", false, 0, null, 1));
        _columnsBooks.put("startPage", new TableInfo.Column("startPage", "INTEGER", false, 0, null, 1));
        _columnsBooks.put("download", new TableInfo.Column("download", "INTEGER", false, 0, null, 1));
        _columnsBooks.put("json", new TableInfo.Column("json", "TEXT", false, 0, null, 1));
        // books declares no foreign keys and no indices, so both sets are empty; an unexpected
        // index or key in the file would still make equals fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysBooks = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBooks = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBooks = new TableInfo("books", _columnsBooks, _foreignKeysBooks, _indicesBooks);
        // Reads columns, foreign keys and indices from the live file; a missing table yields an
        // info object that differs from the expected one, so the check fails instead of throwing.
        final TableInfo _existingBooks = TableInfo.read(_db, "books");
        // A false result makes the open helper throw with this message and stops validation, so
        // later tables are not checked.
        if (! _infoBooks.equals(_existingBooks)) {
          return new RoomOpenHelper.ValidationResult(false, "books(ir.cylabex.app.model.db.book.BookEntity).\n"
                  + " Expected:\n" + _infoBooks + "\n"
                  + " Found:\n" + _existingBooks);
        }
        // liveData expects the autoincrement id as key 1, with bookId and json nullable.
        final HashMap<String, TableInfo.Column> _columnsLiveData = new HashMap<String, TableInfo.Column>(3);
        _columnsLiveData.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsLiveData.put("bookId", new TableInfo.Column("bookId", "INTEGER", false, 0, null, 1));
        _columnsLiveData.put("json", new TableInfo.Column("json", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLiveData = new HashSet<TableInfo.ForeignKey>(1);
        // ForeignKey takes the referenced table, then the delete action, then the update action,
        // then child and parent columns. "CASCADE" before "NO ACTION" matches ON DELETE CASCADE ON
        // UPDATE NO ACTION in the create statement; swapping them would fail validation.
        _foreignKeysLiveData.add(new TableInfo.ForeignKey("books", "CASCADE", "NO ACTION", Arrays.asList("bookId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesLiveData = new HashSet<TableInfo.Index>(1);
        // Index arguments are name, unique flag and column list; this one is non-unique, like its
        // CREATE INDEX.
        _indicesLiveData.add(new TableInfo.Index("index_liveData_bookId", false, Arrays.asList("bookId")));
        final TableInfo _infoLiveData = new TableInfo("liveData", _columnsLiveData, _foreignKeysLiveData, _indicesLiveData);
        final TableInfo _existingLiveData = TableInfo.read(_db, "liveData");
        if (! _infoLiveData.equals(_existingLiveData)) {
          return new RoomOpenHelper.ValidationResult(false, "liveData(ir.cylabex.app.model.db.book.BookIndexEntity).\n"
                  + " Expected:\n" + _infoLiveData + "\n"
                  + " Found:\n" + _existingLiveData);
        }
        // bookPage expects positions 1 and 2 for bookId and pageId, which matches PRIMARY
        // KEY(bookId, pageId). Both are NOT NULL because the create statement says so, not because
        // they are key columns.
        final HashMap<String, TableInfo.Column> _columnsBookPage = new HashMap<String, TableInfo.Column>(5);
        _columnsBookPage.put("bookId", new TableInfo.Column("bookId", "INTEGER", true, 1, null, 1));
        _columnsBookPage.put("pageId", new TableInfo.Column("pageId", "INTEGER", true, 2, null, 1));
        _columnsBookPage.put("pageNumber", new TableInfo.Column("pageNumber", "INTEGER", false, 0, null, 1));
        _columnsBookPage.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, 1));
        _columnsBookPage.put("show", new TableInfo.Column("show", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBookPage = new HashSet<TableInfo.ForeignKey>(1);
        // Unlike liveData, both actions here are NO ACTION, so a books row cannot be deleted while
        // pages reference it.
        _foreignKeysBookPage.add(new TableInfo.ForeignKey("books", "NO ACTION", "NO ACTION", Arrays.asList("bookId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesBookPage = new HashSet<TableInfo.Index>(1);
        _indicesBookPage.add(new TableInfo.Index("index_bookPage_bookId", false, Arrays.asList("bookId")));
        final TableInfo _infoBookPage = new TableInfo("bookPage", _columnsBookPage, _foreignKeysBookPage, _indicesBookPage);
        final TableInfo _existingBookPage = TableInfo.read(_db, "bookPage");
        if (! _infoBookPage.equals(_existingBookPage)) {
          return new RoomOpenHelper.ValidationResult(false, "bookPage(ir.cylabex.app.model.db.book.BookPageEntity).\n"
                  + " Expected:\n" + _infoBookPage + "\n"
                  + " Found:\n" + _existingBookPage);
        }
        // In bookNote, noteId, bookId and pageId must be NOT NULL, while the remaining seven
        // columns may hold null.
        final HashMap<String, TableInfo.Column> _columnsBookNote = new HashMap<String, TableInfo.Column>(10);
        _columnsBookNote.put("noteId", new TableInfo.Column("noteId", "INTEGER", true, 1, null, 1));
        _columnsBookNote.put("bookId", new TableInfo.Column("bookId", "INTEGER", true, 0, null, 1));
        _columnsBookNote.put("pageId", new TableInfo.Column("pageId", "INTEGER", true, 0, null, 1));
        _columnsBookNote.put("subject", new TableInfo.Column("subject", "TEXT", false, 0, null, 1));
        _columnsBookNote.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsBookNote.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, 1));
        _columnsBookNote.put("bookName", new TableInfo.Column("bookName", "TEXT", false, 0, null, 1));
        _columnsBookNote.put("pageNumber", new TableInfo.Column("pageNumber", "INTEGER", false, 0, null, 1));
        _columnsBookNote.put("createDate", new TableInfo.Column("createDate", "INTEGER", false, 0, null, 1));
        _columnsBookNote.put("editDate", new TableInfo.Column("editDate", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBookNote = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBookNote = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBookNote = new TableInfo("bookNote", _columnsBookNote, _foreignKeysBookNote, _indicesBookNote);
        final TableInfo _existingBookNote = TableInfo.read(_db, "bookNote");
        if (! _infoBookNote.equals(_existingBookNote)) {
          return new RoomOpenHelper.ValidationResult(false, "bookNote(ir.cylabex.app.model.db.book.NoteEntity).\n"
                  + " Expected:\n" + _infoBookNote + "\n"
                  + " Found:\n" + _existingBookNote);
        }
        // myBook expects autoId as the key and id as an ordinary nullable column; the unique
        // index, not the key, enforces one row per id.
        final HashMap<String, TableInfo.Column> _columnsMyBook = new HashMap<String, TableInfo.Column>(9);
        _columnsMyBook.put("autoId", new TableInfo.Column("autoId", "INTEGER", false, 1, null, 1));
        _columnsMyBook.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, 1));
        _columnsMyBook.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsMyBook.put("thumbnail", new TableInfo.Column("thumbnail", "TEXT", false, 0, null, 1));
        _columnsMyBook.put("pageCount", new TableInfo.Column("pageCount", "INTEGER", false, 0, null, 1));
        _columnsMyBook.put("price", new TableInfo.Column("price", "INTEGER", false, 0, null, 1));
        _columnsMyBook.put("startPage", new TableInfo.Column("startPage", "INTEGER", false, 0, null, 1));
        _columnsMyBook.put("download", new TableInfo.Column("download", "INTEGER", false, 0, null, 1));
        _columnsMyBook.put("json", new TableInfo.Column("json", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMyBook = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMyBook = new HashSet<TableInfo.Index>(1);
        // The true flag makes this a unique index; a file holding a plain index of the same name
        // would fail validation.
        _indicesMyBook.add(new TableInfo.Index("index_myBook_id", true, Arrays.asList("id")));
        final TableInfo _infoMyBook = new TableInfo("myBook", _columnsMyBook, _foreignKeysMyBook, _indicesMyBook);
        final TableInfo _existingMyBook = TableInfo.read(_db, "myBook");
        if (! _infoMyBook.equals(_existingMyBook)) {
          return new RoomOpenHelper.ValidationResult(false, "myBook(ir.cylabex.app.model.db.mybook.MyBookEntity).\n"
                  + " Expected:\n" + _infoMyBook + "\n"
                  + " Found:\n" + _existingMyBook);
        }
        // audioBook holds twelve nullable columns keyed by id, with no foreign keys or indices.
        final HashMap<String, TableInfo.Column> _columnsAudioBook = new HashMap<String, TableInfo.Column>(12);
        _columnsAudioBook.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsAudioBook.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsAudioBook.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsAudioBook.put("announcer", new TableInfo.Column("announcer", "TEXT", false, 0, null, 1));
        _columnsAudioBook.put("thumbnail", new TableInfo.Column("thumbnail", "TEXT", false, 0, null, 1));
        _columnsAudioBook.put("duration", new TableInfo.Column("duration", "INTEGER", false, 0, null, 1));
        _columnsAudioBook.put("size", new TableInfo.Column("size", "INTEGER", false, 0, null, 1));
        _columnsAudioBook.put("price", new TableInfo.Column("price", "INTEGER", false, 0, null, 1));
        _columnsAudioBook.put("fileCount", new TableInfo.Column("fileCount", "INTEGER", false, 0, null, 1));
        _columnsAudioBook.put("purchased", new TableInfo.Column("purchased", "INTEGER", false, 0, null, 1));
        _columnsAudioBook.put("download", new TableInfo.Column("download", "INTEGER", false, 0, null, 1));
        _columnsAudioBook.put("json", new TableInfo.Column("json", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAudioBook = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAudioBook = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAudioBook = new TableInfo("audioBook", _columnsAudioBook, _foreignKeysAudioBook, _indicesAudioBook);
        final TableInfo _existingAudioBook = TableInfo.read(_db, "audioBook");
        if (! _infoAudioBook.equals(_existingAudioBook)) {
          return new RoomOpenHelper.ValidationResult(false, "audioBook(ir.cylabex.app.model.db.audiobook.AudioBookEntity).\n"
                  + " Expected:\n" + _infoAudioBook + "\n"
                  + " Found:\n" + _existingAudioBook);
        }
        // myAudioBook mirrors myBook's layout with seven columns and a unique index on id.
        final HashMap<String, TableInfo.Column> _columnsMyAudioBook = new HashMap<String, TableInfo.Column>(7);
        _columnsMyAudioBook.put("autoId", new TableInfo.Column("autoId", "INTEGER", false, 1, null, 1));
        _columnsMyAudioBook.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, 1));
        _columnsMyAudioBook.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsMyAudioBook.put("thumbnail", new TableInfo.Column("thumbnail", "TEXT", false, 0, null, 1));
        _columnsMyAudioBook.put("price", new TableInfo.Column("price", "INTEGER", false, 0, null, 1));
        _columnsMyAudioBook.put("download", new TableInfo.Column("download", "INTEGER", false, 0, null, 1));
        _columnsMyAudioBook.put("json", new TableInfo.Column("json", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMyAudioBook = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMyAudioBook = new HashSet<TableInfo.Index>(1);
        _indicesMyAudioBook.add(new TableInfo.Index("index_myAudioBook_id", true, Arrays.asList("id")));
        final TableInfo _infoMyAudioBook = new TableInfo("myAudioBook", _columnsMyAudioBook, _foreignKeysMyAudioBook, _indicesMyAudioBook);
        final TableInfo _existingMyAudioBook = TableInfo.read(_db, "myAudioBook");
        if (! _infoMyAudioBook.equals(_existingMyAudioBook)) {
          return new RoomOpenHelper.ValidationResult(false, "myAudioBook(ir.cylabex.app.model.db.myaudiobook.MyAudioBookEntity).\n"
                  + " Expected:\n" + _infoMyAudioBook + "\n"
                  + " Found:\n" + _existingMyAudioBook);
        }
        // lectureGroup holds four columns keyed by id, with no links to other tables.
        final HashMap<String, TableInfo.Column> _columnsLectureGroup = new HashMap<String, TableInfo.Column>(4);
        _columnsLectureGroup.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsLectureGroup.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsLectureGroup.put("lectureCount", new TableInfo.Column("lectureCount", "INTEGER", false, 0, null, 1));
        _columnsLectureGroup.put("json", new TableInfo.Column("json", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLectureGroup = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLectureGroup = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLectureGroup = new TableInfo("lectureGroup", _columnsLectureGroup, _foreignKeysLectureGroup, _indicesLectureGroup);
        final TableInfo _existingLectureGroup = TableInfo.read(_db, "lectureGroup");
        if (! _infoLectureGroup.equals(_existingLectureGroup)) {
          return new RoomOpenHelper.ValidationResult(false, "lectureGroup(ir.cylabex.app.model.db.lecturegroup.LectureGroupEntity).\n"
                  + " Expected:\n" + _infoLectureGroup + "\n"
                  + " Found:\n" + _existingLectureGroup);
        }
        // myLecture expects eight columns and a unique index on id; lectureGroupId is checked only
        // as a nullable INTEGER.
        final HashMap<String, TableInfo.Column> _columnsMyLecture = new HashMap<String, TableInfo.Column>(8);
        _columnsMyLecture.put("autoId", new TableInfo.Column("autoId", "INTEGER", false, 1, null, 1));
        _columnsMyLecture.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, 1));
        _columnsMyLecture.put("lectureGroupId", new TableInfo.Column("lectureGroupId", "INTEGER", false, 0, null, 1));
        _columnsMyLecture.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsMyLecture.put("duration", new TableInfo.Column("duration", "INTEGER", false, 0, null, 1));
        _columnsMyLecture.put("size", new TableInfo.Column("size", "INTEGER", false, 0, null, 1));
        _columnsMyLecture.put("download", new TableInfo.Column("download", "INTEGER", false, 0, null, 1));
        _columnsMyLecture.put("json", new TableInfo.Column("json", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMyLecture = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMyLecture = new HashSet<TableInfo.Index>(1);
        _indicesMyLecture.add(new TableInfo.Index("index_myLecture_id", true, Arrays.asList("id")));
        final TableInfo _infoMyLecture = new TableInfo("myLecture", _columnsMyLecture, _foreignKeysMyLecture, _indicesMyLecture);
        final TableInfo _existingMyLecture = TableInfo.read(_db, "myLecture");
        if (! _infoMyLecture.equals(_existingMyLecture)) {
          return new RoomOpenHelper.ValidationResult(false, "myLecture(ir.cylabex.app.model.db.mylecture.MyLectureEntity).\n"
                  + " Expected:\n" + _infoMyLecture + "\n"
                  + " Found:\n" + _existingMyLecture);
        }
        // download expects id as the key and the two-column unique index below.
        final HashMap<String, TableInfo.Column> _columnsDownload = new HashMap<String, TableInfo.Column>(6);
        _columnsDownload.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsDownload.put("fileId", new TableInfo.Column("fileId", "TEXT", false, 0, null, 1));
        _columnsDownload.put("fileType", new TableInfo.Column("fileType", "TEXT", false, 0, null, 1));
        _columnsDownload.put("downloadPath", new TableInfo.Column("downloadPath", "TEXT", false, 0, null, 1));
        _columnsDownload.put("downloadProgress", new TableInfo.Column("downloadProgress", "INTEGER", false, 0, null, 1));
        _columnsDownload.put("downloadState", new TableInfo.Column("downloadState", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDownload = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDownload = new HashSet<TableInfo.Index>(1);
        // Column order matters in the comparison: an index on (fileType, fileId) would not match
        // this (fileId, fileType) list.
        _indicesDownload.add(new TableInfo.Index("index_download_fileId_fileType", true, Arrays.asList("fileId","fileType")));
        final TableInfo _infoDownload = new TableInfo("download", _columnsDownload, _foreignKeysDownload, _indicesDownload);
        final TableInfo _existingDownload = TableInfo.read(_db, "download");
        if (! _infoDownload.equals(_existingDownload)) {
          return new RoomOpenHelper.ValidationResult(false, "download(ir.cylabex.app.model.db.download.DownloadEntity).\n"
                  + " Expected:\n" + _infoDownload + "\n"
                  + " Found:\n" + _existingDownload);
        }
        // myMatch expects 22 columns with id as the only key column; all nullable, no foreign keys
        // or indices.
        final HashMap<String, TableInfo.Column> _columnsMyMatch = new HashMap<String, TableInfo.Column>(22);
        _columnsMyMatch.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsMyMatch.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsMyMatch.put("thumbnail", new TableInfo.Column("thumbnail", "TEXT", false, 0, null, 1));
        _columnsMyMatch.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsMyMatch.put("teacher", new TableInfo.Column("teacher", "TEXT", false, 0, null, 1));
        _columnsMyMatch.put("price", new TableInfo.Column("price", "INTEGER", false, 0, null, 1));
        _columnsMyMatch.put("paymentType", new TableInfo.Column("paymentType", "TEXT", false, 0, null, 1));
        _columnsMyMatch.put("userStartTime", new TableInfo.Column("userStartTime", "INTEGER", false, 0, null, 1));
        _columnsMyMatch.put("startTime", new TableInfo.Column("startTime", "INTEGER", false, 0, null, 1));
        _columnsMyMatch.put("expireTime", new TableInfo.Column("expireTime", "INTEGER", false, 0, null, 1));
        _columnsMyMatch.put("maxFeasibleDays", new TableInfo.Column("maxFeasibleDays", "INTEGER", false, 0, null, 1));
        _columnsMyMatch.put("stepSize", new TableInfo.Column("stepSize", "INTEGER", false, 0, null, 1));
        _columnsMyMatch.put("passGrade", new TableInfo.Column("passGrade", "INTEGER", false, 0, null, 1));
        _columnsMyMatch.put("minDelayQuiz", new TableInfo.Column("minDelayQuiz", "INTEGER", false, 0, null, 1));
        _columnsMyMatch.put("sectionBuy", new TableInfo.Column("sectionBuy", "INTEGER", false, 0, null, 1));
        _columnsMyMatch.put("certificateAllowed", new TableInfo.Column("certificateAllowed", "INTEGER", false, 0, null, 1));
        _columnsMyMatch.put("starting", new TableInfo.Column("starting", "INTEGER", false, 0, null, 1));
        _columnsMyMatch.put("passed", new TableInfo.Column("passed", "INTEGER", false, 0, null, 1));
        _columnsMyMatch.put("quizAllowed", new TableInfo.Column("quizAllowed", "INTEGER", false, 0, null, 1));
        _columnsMyMatch.put("doing", new TableInfo.Column("doing", "INTEGER", false, 0, null, 1));
        _columnsMyMatch.put("expire", new TableInfo.Column("expire", "INTEGER", false, 0, null, 1));
        _columnsMyMatch.put("json", new TableInfo.Column("json", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMyMatch = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMyMatch = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMyMatch = new TableInfo("myMatch", _columnsMyMatch, _foreignKeysMyMatch, _indicesMyMatch);
        final TableInfo _existingMyMatch = TableInfo.read(_db, "myMatch");
        if (! _infoMyMatch.equals(_existingMyMatch)) {
          return new RoomOpenHelper.ValidationResult(false, "myMatch(ir.cylabex.app.model.db.match.MyMatchEntity).\n"
                  + " Expected:\n" + _infoMyMatch + "\n"
                  + " Found:\n" + _existingMyMatch);
        }
        // Same 22-column expectation as myMatch, checked separately against the myCourse table.
        final HashMap<String, TableInfo.Column> _columnsMyCourse = new HashMap<String, TableInfo.Column>(22);
        _columnsMyCourse.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsMyCourse.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsMyCourse.put("thumbnail", new TableInfo.Column("thumbnail", "TEXT", false, 0, null, 1));
        _columnsMyCourse.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsMyCourse.put("teacher", new TableInfo.Column("teacher", "TEXT", false, 0, null, 1));
        _columnsMyCourse.put("price", new TableInfo.Column("price", "INTEGER", false, 0, null, 1));
        _columnsMyCourse.put("paymentType", new TableInfo.Column("paymentType", "TEXT", false, 0, null, 1));
        _columnsMyCourse.put("userStartTime", new TableInfo.Column("userStartTime", "INTEGER", false, 0, null, 1));
        _columnsMyCourse.put("startTime", new TableInfo.Column("startTime", "INTEGER", false, 0, null, 1));
        _columnsMyCourse.put("expireTime", new TableInfo.Column("expireTime", "INTEGER", false, 0, null, 1));
        _columnsMyCourse.put("maxFeasibleDays", new TableInfo.Column("maxFeasibleDays", "INTEGER", false, 0, null, 1));
        _columnsMyCourse.put("stepSize", new TableInfo.Column("stepSize", "INTEGER", false, 0, null, 1));
        _columnsMyCourse.put("passGrade", new TableInfo.Column("passGrade", "INTEGER", false, 0, null, 1));
        _columnsMyCourse.put("minDelayQuiz", new TableInfo.Column("minDelayQuiz", "INTEGER", false, 0, null, 1));
        _columnsMyCourse.put("sectionBuy", new TableInfo.Column("sectionBuy", "INTEGER", false, 0, null, 1));
        _columnsMyCourse.put("certificateAllowed", new TableInfo.Column("certificateAllowed", "INTEGER", false, 0, null, 1));
        _columnsMyCourse.put("starting", new TableInfo.Column("starting", "INTEGER", false, 0, null, 1));
        _columnsMyCourse.put("passed", new TableInfo.Column("passed", "INTEGER", false, 0, null, 1));
        _columnsMyCourse.put("quizAllowed", new TableInfo.Column("quizAllowed", "INTEGER", false, 0, null, 1));
        _columnsMyCourse.put("doing", new TableInfo.Column("doing", "INTEGER", false, 0, null, 1));
        _columnsMyCourse.put("expire", new TableInfo.Column("expire", "INTEGER", false, 0, null, 1));
        _columnsMyCourse.put("json", new TableInfo.Column("json", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMyCourse = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMyCourse = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMyCourse = new TableInfo("myCourse", _columnsMyCourse, _foreignKeysMyCourse, _indicesMyCourse);
        final TableInfo _existingMyCourse = TableInfo.read(_db, "myCourse");
        if (! _infoMyCourse.equals(_existingMyCourse)) {
          return new RoomOpenHelper.ValidationResult(false, "myCourse(ir.cylabex.app.model.db.course.MyCourseEntity).\n"
                  + " Expected:\n" + _infoMyCourse + "\n"
                  + " Found:\n" + _existingMyCourse);
        }
        // bookState expects a unique index on bookId and no foreign key to books.
        final HashMap<String, TableInfo.Column> _columnsBookState = new HashMap<String, TableInfo.Column>(4);
        _columnsBookState.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsBookState.put("bookId", new TableInfo.Column("bookId", "INTEGER", false, 0, null, 1));
        _columnsBookState.put("lastPage", new TableInfo.Column("lastPage", "INTEGER", false, 0, null, 1));
        _columnsBookState.put("firstView", new TableInfo.Column("firstView", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBookState = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBookState = new HashSet<TableInfo.Index>(1);
        _indicesBookState.add(new TableInfo.Index("index_bookState_bookId", true, Arrays.asList("bookId")));
        final TableInfo _infoBookState = new TableInfo("bookState", _columnsBookState, _foreignKeysBookState, _indicesBookState);
        final TableInfo _existingBookState = TableInfo.read(_db, "bookState");
        if (! _infoBookState.equals(_existingBookState)) {
          return new RoomOpenHelper.ValidationResult(false, "bookState(ir.cylabex.app.model.db.bookstate.BookStateEntity).\n"
                  + " Expected:\n" + _infoBookState + "\n"
                  + " Found:\n" + _existingBookState);
        }
        // fileName is the only table besides bookNote, bookPage and bookReadTime with NOT NULL
        // columns; here all four non-key columns carry the flag.
        final HashMap<String, TableInfo.Column> _columnsFileName = new HashMap<String, TableInfo.Column>(5);
        _columnsFileName.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsFileName.put("itemId", new TableInfo.Column("itemId", "TEXT", true, 0, null, 1));
        _columnsFileName.put("fileType", new TableInfo.Column("fileType", "TEXT", true, 0, null, 1));
        _columnsFileName.put("fileName", new TableInfo.Column("fileName", "TEXT", true, 0, null, 1));
        _columnsFileName.put("playbackPosition", new TableInfo.Column("playbackPosition", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFileName = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFileName = new HashSet<TableInfo.Index>(1);
        _indicesFileName.add(new TableInfo.Index("index_fileName_itemId_fileType", true, Arrays.asList("itemId","fileType")));
        final TableInfo _infoFileName = new TableInfo("fileName", _columnsFileName, _foreignKeysFileName, _indicesFileName);
        final TableInfo _existingFileName = TableInfo.read(_db, "fileName");
        if (! _infoFileName.equals(_existingFileName)) {
          return new RoomOpenHelper.ValidationResult(false, "fileName(ir.cylabex.app.model.db.filename.FileNameEntity).\n"
                  + " Expected:\n" + _infoFileName + "\n"
                  + " Found:\n" + _existingFileName);
        }
        // bookReadTime expects bookId as both key and NOT NULL column, plus a NO ACTION foreign
        // key and a non-unique index on that same column.
        final HashMap<String, TableInfo.Column> _columnsBookReadTime = new HashMap<String, TableInfo.Column>(2);
        _columnsBookReadTime.put("bookId", new TableInfo.Column("bookId", "INTEGER", true, 1, null, 1));
        _columnsBookReadTime.put("readTime", new TableInfo.Column("readTime", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBookReadTime = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysBookReadTime.add(new TableInfo.ForeignKey("books", "NO ACTION", "NO ACTION", Arrays.asList("bookId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesBookReadTime = new HashSet<TableInfo.Index>(1);
        _indicesBookReadTime.add(new TableInfo.Index("index_bookReadTime_bookId", false, Arrays.asList("bookId")));
        final TableInfo _infoBookReadTime = new TableInfo("bookReadTime", _columnsBookReadTime, _foreignKeysBookReadTime, _indicesBookReadTime);
        final TableInfo _existingBookReadTime = TableInfo.read(_db, "bookReadTime");
        if (! _infoBookReadTime.equals(_existingBookReadTime)) {
          return new RoomOpenHelper.ValidationResult(false, "bookReadTime(ir.cylabex.app.model.db.bookreadtime.BookReadTimeEntity).\n"
                  + " Expected:\n" + _infoBookReadTime + "\n"
                  + " Found:\n" + _existingBookReadTime);
        }
        // Reached only when all fifteen tables match; the open then continues to onOpen.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "561b3419e40324ee4682bae139813843", "5bd1f255a18b1627834f0847716c1ab4");
    // Carries the context, file name and this RoomOpenHelper as the callback, so the platform
    // helper sends create, upgrade and open events to the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openHelper)
        .build();
    // The factory comes from the builder configuration, so the underlying SQLite implementation is
    // chosen there, not in this class.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * The shadow-table and view maps are empty because the schema has neither FTS tables nor views;
   * only the listed table names are tracked.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Writes to any of these fifteen tables mark them invalid so observers of queries on them are
    // notified. A table added to the schema but left out here would change without notifying
    // anyone.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "books","liveData","bookPage","bookNote","myBook","audioBook","myAudioBook","lectureGroup","myLecture","download","myMatch","myCourse","bookState","fileName","bookReadTime");
  }

  /**
   * Deletes every row but keeps the schema. Notes, downloads, file names and read times are
   * removed too, since each table listed below is emptied.
   */
  @Override
  public void clearAllTables() {
    // Blocks use from the main thread, since deleting, checkpointing and vacuuming the whole file
    // can take long.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // Deferred foreign keys are used from API 21 (LOLLIPOP) on; on older versions enforcement is
    // switched off instead.
    final boolean _supportsDeferForeignKeys = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    try {
      // This must run before beginTransaction because SQLite ignores changes to foreign_keys
      // inside an open transaction.
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      // One transaction for all deletes, so either every table is emptied or, if a statement
      // throws, none is.
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        // Deferring moves foreign-key checks to commit. Deleting books first would otherwise fail
        // at once, because bookPage and bookReadTime rows still reference it with NO ACTION; by
        // commit every child table is also empty, so no violation remains.
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      // With keys enabled, this delete also cascades to liveData; its own delete below then finds
      // fewer rows or none.
      _db.execSQL("DELETE FROM `books`");
      _db.execSQL("DELETE FROM `liveData`");
      _db.execSQL("DELETE FROM `bookPage`");
      _db.execSQL("DELETE FROM `bookNote`");
      _db.execSQL("DELETE FROM `myBook`");
      _db.execSQL("DELETE FROM `audioBook`");
      _db.execSQL("DELETE FROM `myAudioBook`");
      _db.execSQL("DELETE FROM `lectureGroup`");
      _db.execSQL("DELETE FROM `myLecture`");
      _db.execSQL("DELETE FROM `download`");
      _db.execSQL("DELETE FROM `myMatch`");
      _db.execSQL("DELETE FROM `myCourse`");
      _db.execSQL("DELETE FROM `bookState`");
      _db.execSQL("DELETE FROM `fileName`");
      _db.execSQL("DELETE FROM `bookReadTime`");
      // Without this mark, endTransaction rolls back and every table keeps its rows.
      super.setTransactionSuccessful();
    } finally {
      // Runs on success and failure alike, committing or rolling back depending on whether
      // setTransactionSuccessful was reached.
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        // Restores enforcement on older API levels even if a delete threw, so later writes on this
        // connection are checked again.
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM fails inside a transaction. If the caller had an outer transaction open,
      // endTransaction above leaves it active, and the vacuum is skipped rather than throwing.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Maps each DAO interface to the converter classes its implementation declares it needs, letting
   * the base class match converter instances supplied to the builder with the DAOs that use them.
   */
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(BookDao.class, BookDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BookIndexDao.class, BookIndexDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BookPageDao.class, BookPageDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NoteDao.class, NoteDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MyBookDao.class, MyBookDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AudioBookDao.class, AudioBookDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MyAudioBookDao.class, MyAudioBookDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LectureGroupDao.class, LectureGroupDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MyLectureDao.class, MyLectureDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DownloadDao.class, DownloadDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MyMatchDao.class, MyMatchDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MyCourseDao.class, MyCourseDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BookStateDao.class, BookStateDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FileNameDao.class, FileNameDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BookReadTimeDao.class, BookReadTimeDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * Double-checked lazy creation: the first check skips locking once the DAO exists, the locked
   * second check keeps two threads from both constructing one, and every call returns the same
   * instance for this database.
   */
  @Override
  public BookDao bookDao() {
    if (_bookDao != null) {
      return _bookDao;
    } else {
      // Locks on the database object itself, so all fifteen getters share one monitor while
      // creating their DAO.
      synchronized(this) {
        // Re-checked under the lock because another thread may have created the DAO between the
        // unlocked check and acquiring the lock.
        if(_bookDao == null) {
          _bookDao = new BookDao_Impl(this);
        }
        return _bookDao;
      }
    }
  }

  /**
   * Same caching pattern as bookDao(), for the DAO behind the liveData table.
   */
  @Override
  public BookIndexDao bookIndexDao() {
    if (_bookIndexDao != null) {
      return _bookIndexDao;
    } else {
      synchronized(this) {
        if(_bookIndexDao == null) {
          _bookIndexDao = new BookIndexDao_Impl(this);
        }
        return _bookIndexDao;
      }
    }
  }

  /**
   * Same caching pattern; the DAO it returns works on bookPage rows keyed by bookId and pageId.
   */
  @Override
  public BookPageDao bookPageDao() {
    if (_bookPageDao != null) {
      return _bookPageDao;
    } else {
      synchronized(this) {
        if(_bookPageDao == null) {
          _bookPageDao = new BookPageDao_Impl(this);
        }
        return _bookPageDao;
      }
    }
  }

  /**
   * Returns NoteDao although the accessor is named for notes on books; the pattern matches
   * bookDao().
   */
  @Override
  public NoteDao bookNoteDao() {
    if (_noteDao != null) {
      return _noteDao;
    } else {
      synchronized(this) {
        if(_noteDao == null) {
          _noteDao = new NoteDao_Impl(this);
        }
        return _noteDao;
      }
    }
  }

  /**
   * Same caching pattern, for rows kept one per id by myBook's unique index.
   */
  @Override
  public MyBookDao myBookDao() {
    if (_myBookDao != null) {
      return _myBookDao;
    } else {
      synchronized(this) {
        if(_myBookDao == null) {
          _myBookDao = new MyBookDao_Impl(this);
        }
        return _myBookDao;
      }
    }
  }

  /**
   * Same caching pattern, for the audioBook table.
   */
  @Override
  public AudioBookDao audioBookDao() {
    if (_audioBookDao != null) {
      return _audioBookDao;
    } else {
      synchronized(this) {
        if(_audioBookDao == null) {
          _audioBookDao = new AudioBookDao_Impl(this);
        }
        return _audioBookDao;
      }
    }
  }

  /**
   * Same caching pattern, for the myAudioBook table.
   */
  @Override
  public MyAudioBookDao myAudioBookDao() {
    if (_myAudioBookDao != null) {
      return _myAudioBookDao;
    } else {
      synchronized(this) {
        if(_myAudioBookDao == null) {
          _myAudioBookDao = new MyAudioBookDao_Impl(this);
        }
        return _myAudioBookDao;
      }
    }
  }

  /**
   * Same caching pattern, for the lectureGroup table.
   */
  @Override
  public LectureGroupDao lectureGroupDao() {
    if (_lectureGroupDao != null) {
      return _lectureGroupDao;
    } else {
      synchronized(this) {
        if(_lectureGroupDao == null) {
          _lectureGroupDao = new LectureGroupDao_Impl(this);
        }
        return _lectureGroupDao;
      }
    }
  }

  /**
   * Same caching pattern, for the myLecture table.
   */
  @Override
  public MyLectureDao myLectureDao() {
    if (_myLectureDao != null) {
      return _myLectureDao;
    } else {
      synchronized(this) {
        if(_myLectureDao == null) {
          _myLectureDao = new MyLectureDao_Impl(this);
        }
        return _myLectureDao;
      }
    }
  }

  /**
   * Same caching pattern, for download rows that are unique per (fileId, fileType).
   */
  @Override
  public DownloadDao downloadDao() {
    if (_downloadDao != null) {
      return _downloadDao;
    } else {
      synchronized(this) {
        if(_downloadDao == null) {
          _downloadDao = new DownloadDao_Impl(this);
        }
        return _downloadDao;
      }
    }
  }

  /**
   * Same caching pattern, for the myMatch table.
   */
  @Override
  public MyMatchDao myMatchDao() {
    if (_myMatchDao != null) {
      return _myMatchDao;
    } else {
      synchronized(this) {
        if(_myMatchDao == null) {
          _myMatchDao = new MyMatchDao_Impl(this);
        }
        return _myMatchDao;
      }
    }
  }

  /**
   * Same caching pattern, for the myCourse table, whose columns equal those of myMatch.
   */
  @Override
  public MyCourseDao myCourseDao() {
    if (_myCourseDao != null) {
      return _myCourseDao;
    } else {
      synchronized(this) {
        if(_myCourseDao == null) {
          _myCourseDao = new MyCourseDao_Impl(this);
        }
        return _myCourseDao;
      }
    }
  }

  /**
   * Same caching pattern, for bookState rows kept one per bookId.
   */
  @Override
  public BookStateDao bookStateDao() {
    if (_bookStateDao != null) {
      return _bookStateDao;
    } else {
      synchronized(this) {
        if(_bookStateDao == null) {
          _bookStateDao = new BookStateDao_Impl(this);
        }
        return _bookStateDao;
      }
    }
  }

  /**
   * Same caching pattern, for fileName rows unique per (itemId, fileType).
   */
  @Override
  public FileNameDao fileNameDao() {
    if (_fileNameDao != null) {
      return _fileNameDao;
    } else {
      synchronized(this) {
        if(_fileNameDao == null) {
          _fileNameDao = new FileNameDao_Impl(this);
        }
        return _fileNameDao;
      }
    }
  }

  /**
   * Same caching pattern, for bookReadTime rows that must reference an existing book while foreign
   * keys are on.
   */
  @Override
  public BookReadTimeDao bookReadTimeDao() {
    if (_bookReadTimeDao != null) {
      return _bookReadTimeDao;
    } else {
      synchronized(this) {
        if(_bookReadTimeDao == null) {
          _bookReadTimeDao = new BookReadTimeDao_Impl(this);
        }
        return _bookReadTimeDao;
      }
    }
  }
}
