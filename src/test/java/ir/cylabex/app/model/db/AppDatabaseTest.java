/*
 * Robolectric tests of the app's Room database: the note and file-name DAOs and the created flag.
 * Every call goes through TestBackend.offMain, so database work stays off the main thread. A
 * @Before step empties every table before each test. The DAO tests show that rows with the same
 * key are replaced rather than added. The last test restarts the database and waits for its
 * created flag once the first query ran on a worker thread.
 */
package ir.cylabex.app.model.db;

import static ir.cylabex.app.TestBackend.offMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import ir.cylabex.app.TestBackend;
import ir.cylabex.app.model.db.book.NoteDao;
import ir.cylabex.app.model.db.book.NoteEntity;
import ir.cylabex.app.model.db.filename.FileNameDao;
import ir.cylabex.app.model.db.filename.FileNameEntity;

@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {

    /** The database outlives a test (one instance per process), so each test starts from empty tables. */
    @Before
    public void emptyTables() throws Exception {
        // The lambda returns null so it can be passed as a value-returning task.
        offMain(() -> {
            AppDatabase.Companion.getInstance(RuntimeEnvironment.getApplication()).clearAllTables();
            return null;
        });
    }

    @Test
    public void notesCachedFromTheServerReplaceTheOldOnesAndCanBeDeleted() throws Exception {
        NoteDao dao = AppDatabase.Companion.getInstance(RuntimeEnvironment.getApplication()).bookNoteDao();
        offMain(() -> {
            dao.insertAll(Arrays.asList(
                    new NoteEntity(7, 1, 3, "s", "first", "text", "book", 3, 1L, 1L),
                    new NoteEntity(8, 1, 4, "s", "second", "more", "book", 4, 1L, 1L)));
            // A second insert with note id 7 replaces the first row, so its title changes and the
            // count stays at 2.
            dao.insert(new NoteEntity(7, 1, 3, "s", "first, edited", "text", "book", 3, 1L, 2L));
            return null;
        });
        assertEquals("first, edited", offMain(() -> dao.loadOneNoteSync(7)).getTitle());
        assertEquals(2, (int) offMain(() -> dao.loadAllSync().size()));
        // After note 7 is deleted, only note 8 remains, the one row counted for 1.
        offMain(() -> { dao.deleteByNoteId(7); return null; });
        assertNull(offMain(() -> dao.loadOneNoteSync(7)));
        assertEquals(1, (int) offMain(() -> dao.bookNoteCountSync(1)));
    }

    @Test
    public void aFileNameIsKeptOncePerItemAndType() throws Exception {
        FileNameDao dao = AppDatabase.Companion.getInstance(RuntimeEnvironment.getApplication()).fileNameDao();
        offMain(() -> {
            dao.insert(new FileNameEntity(null, "5", "LECTURE", "a.mp3", 10L));
            // Same item "5" and type LECTURE as the row above, so it replaces it; the VIDEO row is
            // kept apart, leaving 2 rows.
            dao.insert(new FileNameEntity(null, "5", "LECTURE", "b.mp3", 0L));
            dao.insert(new FileNameEntity(null, "5", "VIDEO", "c.mp4", 0L));
            return null;
        });
        assertEquals("b.mp3", offMain(() -> dao.loadSync("5", "LECTURE")).getFileName());
        assertEquals(2, (int) offMain(() -> dao.loadAllSync().size()));
    }

    @Test
    public void aNewDatabaseIsMarkedCreatedWhenItsFirstUseIsOffTheMainThread() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestBackend.restartDatabase(app, true);
        // Both the first getInstance call and the first query run on a worker thread.
        AppDatabase db = offMain(() -> AppDatabase.Companion.getInstance(app));
        offMain(() -> db.fileNameDao().loadAllSync());
        // The flag is read through waitFor, so the test passes once it turns true.
        TestBackend.waitFor(() -> Boolean.TRUE.equals(db.isDatabaseCreated().getValue()));
    }
}
