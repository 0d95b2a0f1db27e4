/*
 * Drives the my-notes list on the main screen under Robolectric, against the fake server in
 * TestBackend. Each test first seeds notes through NoteActivityTest.addNote, which goes through
 * the real add screen, then opens MainActivity, moves to my notes and works on the list's rows by
 * tapping, long-pressing, deleting, sorting and renaming subjects. Helpers imported from
 * NoteActivityTest lay the list out to find bound rows and run Room queries off the main thread.
 * Because the screens answer asynchronously, results are polled with waitFor. The @Before step
 * resets static state and signs in user 5 before any screen is built.
 */
package ir.cylabex.app.note;

import static ir.cylabex.app.TestBackend.waitFor;
import static ir.cylabex.app.note.NoteActivityTest.db;
import static ir.cylabex.app.note.NoteActivityTest.find;
import static ir.cylabex.app.note.NoteActivityTest.offMain;
import static ir.cylabex.app.note.NoteActivityTest.row;
import static ir.cylabex.app.note.NoteActivityTest.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.aminography.primeadapter.PrimeAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import ir.cylabex.app.R;
import ir.cylabex.app.TestBackend;
import ir.cylabex.app.logic.webservice.response.version.ClientVersionTypeEnum;
import ir.cylabex.app.model.pref.PreferenceManager;
import ir.cylabex.app.view.book.pager.BookReaderActivity;
import ir.cylabex.app.view.main.MainActivity;
import ir.cylabex.app.view.main.activities.ActivitiesFragment;
import ir.cylabex.app.view.main.activities.note.MyNotesFragment;
import ir.cylabex.app.view.note.bottomsheet.NoteSubjectBottomSheetDialogFragment;
import ir.cylabex.app.view.note.bottomsheet.SortNoteBottomSheetDialogFragment;
import ir.cylabex.app.view.note.dataholder.NoteDataHolder;

/** Jobs 39, 41, 42 and 43 on the my-notes list, reached as the dashboard's "my notes" reaches it. */
@RunWith(RobolectricTestRunner.class)
public class MyNotesTest {
    /**
     * Signed in before each test and used to read this user's notes and subjects back from the
     * test server; NoteActivityTest signs in user 4.
     */
    private static final int USER = 5;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void signIn() throws Exception {
        // Ordered before signIn, since freshState sets the stored token to null and would
        // otherwise undo any token that signIn installs.
        NoteActivityTest.freshState();
        TestBackend.signIn(app, USER, "secret-user-" + USER);
        // Both preferences are written before openMyNotes builds MainActivity, so the activity
        // finds them already set when it is created.
        PreferenceManager prefs = PreferenceManager.getInstance(app);
        prefs.setShownIntro(true);
        prefs.setClientVersionType(ClientVersionTypeEnum.LATEST);
    }

    private static void addNote(int bookId, String title, String content, String subject) {
        // A note with book 0 is a loose note and gets no page; any other book gets page 101. The
        // first test relies on this when it expects a tap to open the reader for book 1 and a tap
        // on the loose note to open nothing.
        NoteActivityTest.addNote(bookId, bookId == 0 ? null : 101, title, content, subject);
    }

    private MyNotesFragment openMyNotes() {
        // setup() takes the activity through create, start and resume, so goToMyNote runs on a
        // live activity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.goToMyNote();
        // Idling lets the pending fragment transactions commit before the nested lookup below.
        shadowOf(Looper.getMainLooper()).idle();
        // MyNotesFragment sits in the child manager of ActivitiesFragment, not in the activity's
        // own manager; find throws AssertionError if either fragment is missing.
        return find(find(main.getSupportFragmentManager(), ActivitiesFragment.class).getChildFragmentManager(), MyNotesFragment.class);
    }

    private static RecyclerView list(MyNotesFragment notes) {
        return notes.requireView().findViewById(R.id.recyclerView);
    }

    private static View noteRow(MyNotesFragment notes, String title) {
        // The condition given to waitFor yields no value, so the row is searched for once more to
        // return it.
        waitFor(() -> row(list(notes), R.id.subtitleTextView, title) != null);
        return row(list(notes), R.id.subtitleTextView, title);
    }

    @Test
    public void myNotesAreListedOpenAtTheirPageAndAreShared() {
        addNote(1, "Reader's mark", "Every garden begins here.", "Marks");
        addNote(0, "Loose thought", "Not from a book.", "Loose");
        MyNotesFragment notes = openMyNotes();
        // Forces a fetch from the server. The wait that follows needs both the update toast and a
        // local row for book 1 before any row is tapped.
        notes.getAllNoteFromServer(notes.requireActivity());
        waitFor(() -> ShadowToast.showedToast(app.getString(R.string.update_notes)) && offMain(() -> db().bookDao().loadSync(1)) != null);

        // The loose note has no book, so tapping it must start no activity at all.
        noteRow(notes, "Loose thought").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());

        // The book note opens the reader. Because getIntExtra defaults to 0 here, a missing extra
        // fails the checks for book 1 and start page 1.
        noteRow(notes, "Reader's mark").performClick();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent reader = shadowOf(app).getNextStartedActivity();
        assertEquals(BookReaderActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals(1, reader.getIntExtra("bookId", 0));
        assertEquals(1, reader.getIntExtra("startPageNumber", 0));

        // The long press starts the share intent at once, so it is read without waiting; its text
        // must carry both the title and the content.
        noteRow(notes, "Reader's mark").performLongClick();
        Intent share = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Reader's mark"));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Every garden begins here."));
    }

    @Test
    public void deletingAfterConfirmingRemovesTheNoteAndCancellingKeepsIt() {
        addNote(1, "Short lived", "Soon gone.", "Passing");
        MyNotesFragment notes = openMyNotes();

        // The test server keeps each note as "title|content|subject", so cancelling must leave
        // that exact string in place.
        noteRow(notes, "Short lived").findViewById(R.id.deleteFrameLayout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(TestBackend.server().notesOf(USER).contains("Short lived|Soon gone.|Passing"));

        // Confirming is awaited in turn: removal from the server, then from the list, then the
        // toast, then the local row.
        noteRow(notes, "Short lived").findViewById(R.id.deleteFrameLayout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !TestBackend.server().notesOf(USER).contains("Short lived|Soon gone.|Passing"));
        waitFor(() -> row(list(notes), R.id.subtitleTextView, "Short lived") == null);
        assertEquals(app.getString(R.string.delete_successful), ShadowToast.getTextOfLatestToast());
        waitFor(() -> stored("Short lived") == null);
    }

    @Test
    public void sortingBySubjectPutsThatSubjectsNotesFirst() {
        addNote(1, "Gamma note", "Third.", "Gamma");
        addNote(1, "Delta note", "Fourth.", "Delta");
        MyNotesFragment notes = openMyNotes();
        // Waits until the second note is bound so that both notes are in the list before sorting.
        noteRow(notes, "Delta note");

        // The first child holds the sort control, and the checks below read notes from adapter
        // position 1 onward.
        list(notes).getChildAt(0).findViewById(R.id.sortCardView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SortNoteBottomSheetDialogFragment sheet = find(notes.getChildFragmentManager(), SortNoteBottomSheetDialogFragment.class);
        View root = sheet.getRootView();
        root.findViewById(R.id.subjectTabTextView).performClick();
        // Advancing the looper clock by 600 ms runs any work the tab switch posted with a delay up
        // to that long, before the subject rows are searched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        waitFor(() -> row(root.findViewById(R.id.recyclerView), R.id.titleTextView, "Gamma") != null);
        row(root.findViewById(R.id.recyclerView), R.id.titleTextView, "Gamma").findViewById(R.id.checkBox).performClick();
        root.findViewById(R.id.acceptImageButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        PrimeAdapter adapter = (PrimeAdapter) list(notes).getAdapter();
        // With Gamma picked, the Gamma note comes first and the note after it carries a different
        // subject.
        assertEquals("Gamma note", ((NoteDataHolder) adapter.getItem(1)).getNote().getTitle());
        assertFalse(((NoteDataHolder) adapter.getItem(2)).getNote().getSubject().contains("Gamma"));
    }

    @Test
    public void renamingASubjectRenamesItOnTheNotes() {
        addNote(1, "Named note", "Has a subject.", "Old name");
        MyNotesFragment notes = openMyNotes();
        noteRow(notes, "Named note");

        // The subject control is also in the first child; it opens the subject sheet in the
        // fragment's child manager.
        list(notes).getChildAt(0).findViewById(R.id.subjectCardView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        NoteSubjectBottomSheetDialogFragment sheet = find(notes.getChildFragmentManager(), NoteSubjectBottomSheetDialogFragment.class);
        View root = sheet.getRootView();
        waitFor(() -> row(root.findViewById(R.id.recyclerView), R.id.subjectTextView, "Old name") != null);
        row(root.findViewById(R.id.recyclerView), R.id.subjectTextView, "Old name").findViewById(R.id.editImageView).performClick();
        // The rename dialog's positive button is a view in the dialog's own layout, so it is found
        // by id and not through getButton.
        AlertDialog rename = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.subjectEditText)).setText("New name");
        rename.findViewById(R.id.positiveButton).performClick();

        // The new name has to reach three places: the note's subject on the server, the server's
        // subject list, and the stored note, whose subject is kept as a bracketed list such as
        // "[New name]".
        waitFor(() -> TestBackend.server().notesOf(USER).contains("Named note|Has a subject.|New name"));
        assertTrue(TestBackend.server().subjectsOf(USER).contains("New name"));
        waitFor(() -> "[New name]".equals(stored("Named note").getSubject()));
        sheet.getRootView().findViewById(R.id.cancelImageButton).performClick();
    }
}
