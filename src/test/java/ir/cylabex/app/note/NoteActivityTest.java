/*
 * Exercises NoteActivity under Robolectric in its add, search, edit, highlighted-text and list
 * modes against the fake server in TestBackend, and also holds the static helpers that MyNotesTest
 * imports. open starts the activity through its companion start method and builds it from the
 * captured intent, and addNote fills in and saves the add screen through that path. row lays a
 * list out to find a bound row, and offMain runs Room queries on one daemon thread. Since network
 * and database work finish asynchronously, tests poll with waitFor and check both the server's
 * note strings and the local database. freshState has to run before each test signs in.
 */
package ir.cylabex.app.note;

import static ir.cylabex.app.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Supplier;

import ir.cylabex.app.R;
import ir.cylabex.app.TestBackend;
import ir.cylabex.app.logic.webservice.TokenManager;
import ir.cylabex.app.model.db.AppDatabase;
import ir.cylabex.app.model.db.book.BookEntity;
import ir.cylabex.app.model.db.book.NoteEntity;
import ir.cylabex.app.view.base.BaseBottomSheetDialogFragment;
import ir.cylabex.app.view.note.AddNoteFragment;
import ir.cylabex.app.view.note.ChooseNoteToAddSelectedTextFragment;
import ir.cylabex.app.view.note.NoteActivity;
import ir.cylabex.app.view.note.NoteActivity.NotePageType;
import ir.cylabex.app.view.note.NotesFragment;
import ir.cylabex.app.view.note.SearchNoteFragment;
import ir.cylabex.app.view.note.SearchNoteInnerFragment;
import ir.cylabex.app.view.note.bottomsheet.NoteSubjectBottomSheetDialogFragment;

/** Jobs 40, 42, 44 and 45 through NoteActivity, started as the reader's note sheet and the notes list start it. */
@RunWith(RobolectricTestRunner.class)
public class NoteActivityTest {
    /**
     * Used to sign in and to read this user's notes back from the test server.
     */
    static final int USER = 4;
    /**
     * The title given to start for any note with a nonzero book; book 0 gets the without-book
     * label instead.
     */
    static final String BOOK = "The Garden of Letters";
    /**
     * A single daemon thread serves every offMain call, so queries run one at a time in the order
     * they are submitted, and the thread never keeps the JVM alive after the tests.
     */
    private static final ExecutorService DB_THREAD = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r);
        t.setDaemon(true);
        return t;
    });
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void signIn() throws Exception {
        freshState();
        TestBackend.signIn(app, USER, "secret-user-" + USER);
    }

    /**
     * Clears what an earlier test can leave behind in static state: the sheets' "showing" flag, the
     * token of another user, and EventBus's main-thread poster, which stays marked active when the
     * test ended with its message still queued (the looper reset drops the message, and no later
     * main-thread event would be delivered).
     */
    static void freshState() throws Exception {
        BaseBottomSheetDialogFragment.Companion.setShowing(false);
        TokenManager.INSTANCE.setToken(null);
        // The poster field and its handlerActive flag are private to EventBus, so they are reached
        // by reflection; if the library renamed either, getDeclaredField would throw
        // NoSuchFieldException and every test's setup would fail.
        Field posterField = EventBus.class.getDeclaredField("mainThreadPoster");
        posterField.setAccessible(true);
        Object poster = posterField.get(EventBus.getDefault());
        Field active = poster.getClass().getDeclaredField("handlerActive");
        active.setAccessible(true);
        active.setBoolean(poster, false);
    }

    static NoteActivity open(int bookId, Integer pageId, int noteId, NotePageType type, String selectedText) {
        Application app = RuntimeEnvironment.getApplication();
        // Starts the activity through the app's own start method, so the intent carries the same
        // extras the app itself would send.
        NoteActivity.Companion.start(app, bookId, pageId, noteId, 1, bookId == 0 ? app.getString(R.string.without_book) : BOOK, type, selectedText);
        // Only the intent is captured here, and the activity is built from it on the next line; if
        // start launched nothing, the intent is null.
        Intent intent = shadowOf(app).getNextStartedActivity();
        NoteActivity activity = Robolectric.buildActivity(NoteActivity.class, intent).setup().get();
        // Idling commits the fragments the activity adds during setup, so callers can find them
        // right away.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        // Only the manager's direct fragments are searched, not nested ones, and the first match
        // wins; if there is none, AssertionError fails the test.
        for (Fragment f : fm.getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The laid-out row of the list whose text view shows the text, or null. */
    static View row(RecyclerView list, int textViewId, String text) {
        // With no real window to lay the list out, it is measured and laid out here in a fixed
        // 1080 by 4000 frame so RecyclerView binds rows. Only rows that fit in that frame are
        // visited.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(textViewId);
            // contentEquals compares the text as a CharSequence, so styled text matches on its
            // characters alone.
            if (t != null && text.contentEquals(t.getText())) return list.getChildAt(i);
        }
        return null;
    }

    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    static void save(AddNoteFragment fragment) {
        ((Toolbar) fragment.requireView().findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_register, 0);
    }

    /** Runs a query off the main thread, as Room requires. */
    static <T> T offMain(Callable<T> query) {
        try {
            // Blocks until the query finishes. A failure, including one thrown inside the query
            // and wrapped by Future.get, becomes an AssertionError that fails the test.
            return DB_THREAD.submit(query).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static AppDatabase db() {
        return AppDatabase.Companion.getInstance(RuntimeEnvironment.getApplication());
    }

    /** The locally stored note with the title, or null. */
    static NoteEntity stored(String title) {
        // Loads every local note and returns the first one whose title matches exactly.
        for (NoteEntity n : offMain(() -> db().bookNoteDao().loadAllSync())) if (title.equals(n.getTitle())) return n;
        return null;
    }

    /** Opens the subject sheet from the note's subject card, creates the subject there and picks it. */
    static void pickNewSubject(AddNoteFragment fragment, String subject) {
        fragment.requireView().findViewById(R.id.subjectCardView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        NoteSubjectBottomSheetDialogFragment sheet = find(fragment.getChildFragmentManager(), NoteSubjectBottomSheetDialogFragment.class);
        View root = sheet.getRootView();
        // The subject is added only once the progress bar is gone, that is, after the sheet has
        // finished loading its list.
        waitFor(() -> root.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        type(root, R.id.addSubjectEditText, subject);
        root.findViewById(R.id.addButton).performClick();
        waitFor(() -> row(root.findViewById(R.id.recyclerView), R.id.subjectTextView, subject) != null);
        // Ticks the new subject's box; accept then closes the sheet with that subject picked for
        // the note.
        row(root.findViewById(R.id.recyclerView), R.id.subjectTextView, subject).findViewById(R.id.checkBox).performClick();
        root.findViewById(R.id.acceptImageButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Adds a note through the add screen, as the notes list's add button and the reader's new-note button do. */
    static void addNote(int bookId, Integer pageId, String title, String content, String subject) {
        // A noteId of 0 in ONLY_ADD_NOTE mode opens an empty add screen rather than an edit.
        NoteActivity activity = open(bookId, pageId, 0, NotePageType.ONLY_ADD_NOTE, null);
        AddNoteFragment fragment = find(activity.getSupportFragmentManager(), AddNoteFragment.class);
        type(fragment.requireView(), R.id.titleEditText, title);
        type(fragment.requireView(), R.id.contentEditText, content);
        pickNewSubject(fragment, subject);
        save(fragment);
        // The activity finishes once the save goes through, which marks the note as sent.
        waitFor(activity::isFinishing);
    }

    @Test
    public void aNoteWithTitleAndSubjectIsSavedAndFoundBySearch() {
        addNote(0, null, "Harbour lights", "Boats come home at dusk.", "Evenings");

        // Checked straight after addNote returns, so the latest toast is the one the save showed.
        assertEquals(app.getString(R.string.add_note_successful), ShadowToast.getTextOfLatestToast());
        assertTrue(TestBackend.server().notesOf(USER).contains("Harbour lights|Boats come home at dusk.|Evenings"));
        waitFor(() -> stored("Harbour lights") != null);
        // The local note keeps its subjects as a bracketed list string.
        assertEquals("[Evenings]", stored("Harbour lights").getSubject());

        NoteActivity search = open(0, null, 0, NotePageType.ONLY_SEARCH, null);
        type(search.findViewById(R.id.containerFrameLayout), R.id.searchEditText, "come home");
        // Search results live in SearchNoteInnerFragment, which sits one level down in the child
        // managers of the activity's fragments. The note must be found by the words "come home" in
        // its content and shown under its title.
        waitFor(() -> search.getSupportFragmentManager().getFragments().stream()
                .flatMap(f -> f.getChildFragmentManager().getFragments().stream())
                .filter(f -> f instanceof SearchNoteInnerFragment)
                .anyMatch(f -> row(f.requireView().findViewById(R.id.recyclerView), R.id.subtitleTextView, "Harbour lights") != null));
    }

    @Test
    public void blankTitleBlankSubjectAndShortSearchShowTheirMessages() {
        // Records the count before the screen is used, so the last check can prove nothing new was
        // sent.
        int notes = TestBackend.server().notesOf(USER).size();
        NoteActivity activity = open(0, null, 0, NotePageType.ONLY_ADD_NOTE, null);
        AddNoteFragment fragment = find(activity.getSupportFragmentManager(), AddNoteFragment.class);
        type(fragment.requireView(), R.id.contentEditText, "Text without a title");
        // The content is filled in but the title is empty, so the save is refused with the title
        // message.
        save(fragment);
        assertEquals(app.getString(R.string.insert_title), ShadowToast.getTextOfLatestToast());

        fragment.requireView().findViewById(R.id.subjectCardView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        NoteSubjectBottomSheetDialogFragment sheet = find(fragment.getChildFragmentManager(), NoteSubjectBottomSheetDialogFragment.class);
        // A subject made only of spaces is refused, which shows the input is trimmed before it is
        // checked.
        type(sheet.getRootView(), R.id.addSubjectEditText, "   ");
        sheet.getRootView().findViewById(R.id.addButton).performClick();
        assertEquals(app.getString(R.string.enter_main_title), ShadowToast.getTextOfLatestToast());
        sheet.getRootView().findViewById(R.id.cancelImageButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With a title but no subject picked, the save asks for one and sends nothing.
        type(fragment.requireView(), R.id.titleEditText, "A title");
        save(fragment);
        assertEquals(app.getString(R.string.insert_main_title), ShadowToast.getTextOfLatestToast());
        // Neither refused save added a note on the server.
        assertEquals(notes, TestBackend.server().notesOf(USER).size());

        NoteActivity search = open(0, null, 0, NotePageType.ONLY_SEARCH, null);
        // A one-letter pattern is not searched; every inner search fragment shows the
        // enter-pattern prompt in its empty view instead.
        type(search.findViewById(R.id.containerFrameLayout), R.id.searchEditText, "B");
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : search.getSupportFragmentManager().getFragments())
            for (Fragment inner : f.getChildFragmentManager().getFragments())
                if (inner instanceof SearchNoteInnerFragment)
                    assertEquals(app.getString(R.string.enter_search_pattern),
                            ((TextView) inner.requireView().findViewById(R.id.listEmptyTextView)).getText().toString());
    }

    @Test
    public void notesOfABookNotStoredOpenTheReaderAndDeletingTheLastEmptiesTheList() {
        // Empties every local table, so the book rows inserted below are the only books stored and
        // no pages are stored at all.
        offMain(() -> {
            db().clearAllTables();
            return null;
        });
        addNote(1, 101, "Garden note", "Letters in rows.", "Gardens");
        addNote(2, 201, "River note", "Water runs down.", "Rivers");
        // Both books are in the library, their pages not yet.
        offMain(() -> {
            // The books are inserted straight into Room with the constructor values shown, without
            // going through the app.
            db().bookDao().insert(new BookEntity(1, BOOK, null, 6, 0, 1, false, "{\"id\":1}"));
            db().bookDao().insert(new BookEntity(2, "Rivers and Mountains", null, 4, 0, 1, false, "{\"id\":2}"));
            return null;
        });

        // Tapped in the list, then among the search results, each book's pages are fetched first.
        NoteActivity.Companion.start(app, 0, null, 0, 1, app.getString(R.string.without_book), NotePageType.NORMAL, null);
        // Turned first, the list and the screens the system restores beside it come back.
        NoteActivity activity = Robolectric.buildActivity(NoteActivity.class, shadowOf(app).getNextStartedActivity()).setup().recreate().get();
        View notes = find(activity.getSupportFragmentManager(), NotesFragment.class).requireView();
        RecyclerView list = notes.findViewById(R.id.recyclerView);
        waitFor(() -> row(list, R.id.subtitleTextView, "Garden note") != null);
        row(list, R.id.subtitleTextView, "Garden note").performClick();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        // The add screens above are finished but not destroyed here, and their lists answer too.
        shadowOf(Looper.getMainLooper()).idle();
        // Drains every started intent, since more than one screen may answer the tap, and each
        // must target book 1.
        for (Intent reader; (reader = shadowOf(app).getNextStartedActivity()) != null; ) assertEquals(1, reader.getIntExtra("bookId", 0));

        ((Toolbar) notes.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_search, 0);
        shadowOf(Looper.getMainLooper()).idle();
        type(find(activity.getSupportFragmentManager(), SearchNoteFragment.class).requireView(), R.id.searchEditText, "runs down");
        // The supplier reads the child fragments again on each poll, because the search results
        // fragment may not exist yet on the first tries.
        Supplier<View> result = () -> find(activity.getSupportFragmentManager(), SearchNoteFragment.class).getChildFragmentManager().getFragments().stream()
                .map(f -> row(f.requireView().findViewById(R.id.recyclerView), R.id.subtitleTextView, "River note"))
                .filter(Objects::nonNull).findFirst().orElse(null);
        waitFor(() -> result.get() != null);
        result.get().performClick();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        shadowOf(Looper.getMainLooper()).idle();
        // As with book 1, every intent started by the tap must target book 2.
        for (Intent reader; (reader = shadowOf(app).getNextStartedActivity()) != null; ) assertEquals(2, reader.getIntExtra("bookId", 0));

        // Back leaves the search screen and returns to the list, whose view was captured above and
        // is used again here.
        activity.onBackPressed();
        for (String title : new String[]{"Garden note", "River note"}) {
            waitFor(() -> row(list, R.id.subtitleTextView, title) != null);
            row(list, R.id.subtitleTextView, title).findViewById(R.id.deleteFrameLayout).performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            waitFor(() -> row(list, R.id.subtitleTextView, title) == null);
        }
        // After both deletes the adapter holds no items.
        waitFor(() -> list.getAdapter().getItemCount() == 0);
    }

    @Test
    public void editingANoteChangesTheServerAndTheDatabase() {
        addNote(1, 101, "First draft", "Roots hold the soil.", "Drafts");
        // The server-assigned id is read from the local row, and it is what switches the add
        // screen into edit mode.
        int noteId = stored("First draft").getNoteId();

        NoteActivity activity = open(1, 101, noteId, NotePageType.ONLY_ADD_NOTE, null);
        AddNoteFragment fragment = find(activity.getSupportFragmentManager(), AddNoteFragment.class);
        View root = fragment.requireView();
        // Waits until the stored note has loaded into the title field before the new title is
        // typed.
        waitFor(() -> "First draft".contentEquals(((EditText) root.findViewById(R.id.titleEditText)).getText()));
        assertEquals(app.getString(R.string.edit_note), ((TextView) root.findViewById(R.id.titleTextView)).getText().toString());
        type(root, R.id.titleEditText, "Second draft");
        save(fragment);
        waitFor(activity::isFinishing);

        assertEquals(app.getString(R.string.update_note_successful), ShadowToast.getTextOfLatestToast());
        assertTrue(TestBackend.server().notesOf(USER).contains("Second draft|Roots hold the soil.|Drafts"));
        // The updated title keeps the same noteId, so the edit changed the note instead of adding
        // a second one.
        waitFor(() -> stored("Second draft") != null && stored("Second draft").getNoteId() == noteId);
    }

    @Test
    public void highlightedTextIsAddedToTheChosenNoteOfThePage() {
        addNote(1, 102, "Page two thoughts", "Letters grow like vines.", "Highlights");

        // Highlighted-text mode for book 1, page 102, which is the page the note above was saved
        // on.
        NoteActivity activity = open(1, 102, 0, NotePageType.ONLY_ADD_SELECTED_NOTE, "the marked line");
        ChooseNoteToAddSelectedTextFragment choose = find(activity.getSupportFragmentManager(), ChooseNoteToAddSelectedTextFragment.class);
        RecyclerView list = choose.requireView().findViewById(R.id.recyclerView);
        // The chooser can start hidden, so the test waits until it is shown and the page's note is
        // bound.
        waitFor(() -> !choose.isHidden() && row(list, R.id.titleTextView, "Page two thoughts") != null);
        row(list, R.id.titleTextView, "Page two thoughts").performClick();
        // Advancing the clock by 600 ms runs any delayed switch to the add screen before it is
        // looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));

        AddNoteFragment add = find(activity.getSupportFragmentManager(), AddNoteFragment.class);
        EditText content = add.requireView().findViewById(R.id.contentEditText);
        // The highlighted text is appended to the existing content after a newline: "Letters grow
        // like vines." plus "\n" plus "the marked line".
        waitFor(() -> "Letters grow like vines.\nthe marked line".contentEquals(content.getText()));
        save(add);
        // Saving sends the combined content under the note's original title and subject.
        waitFor(() -> TestBackend.server().notesOf(USER).contains("Page two thoughts|Letters grow like vines.\nthe marked line|Highlights"));
    }
}
