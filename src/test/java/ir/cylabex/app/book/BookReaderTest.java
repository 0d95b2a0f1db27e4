/*
 * Tests of the paged book reader, opened from the Book tab as seed user 6. `openFromBookTab` taps
 * Read on a tab row, takes the intent that tap starts, builds `BookReaderActivity` from it and
 * waits until the page counter has text. The later helpers read that counter (`pageNumber`) and
 * the page text last loaded into the current page's `MarkdownView` (`shownPage`), and fire toolbar
 * items (`menu`). The go-to-page, index and notes sheets are then driven through their own views.
 * Sheets and activities that the reader starts are looked up afterwards with `Books.find` and
 * `Books.started`.
 */
package ir.cylabex.app.book;

import static ir.cylabex.app.TestBackend.offMain;
import static ir.cylabex.app.book.Books.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import br.tiagohm.markdownview.MarkdownView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import ir.cylabex.app.R;
import ir.cylabex.app.TestBackend;
import ir.cylabex.app.model.db.AppDatabase;
import ir.cylabex.app.view.book.gotopage.GotoPageBottomSheetDialogFragment;
import ir.cylabex.app.view.book.index.BookIndexActivity;
import ir.cylabex.app.view.book.pager.BookReaderActivity;
import ir.cylabex.app.view.literature.book.BookFragment;
import ir.cylabex.app.view.note.NoteActivity;
import ir.cylabex.app.view.note.bottomsheet.NoteBottomSheetDialogFragment;

/** Jobs 23, 34, 35 and 37: opening a book from the Book tab, then the reader's index, go-to-page and notes. */
@RunWith(RobolectricTestRunner.class)
public class BookReaderTest {
    /**
     * Seed user signed in by `Books.fresh`; the server ownership check uses the same id.
     */
    private static final int USER = 6;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void fresh() throws Exception {
        Books.fresh(USER);
    }

    /** Taps Read on the row of the book in the Book tab and returns the reader it opens. */
    private BookReaderActivity openFromBookTab(String title) {
        // Each call builds a new host activity with a fresh Book tab.
        BookFragment tab = Books.openBookTab();
        RecyclerView list = tab.requireView().findViewById(R.id.recyclerView);
        Books.row(list, title).findViewById(R.id.readBookButton).performClick();
        Intent intent = Books.started(BookReaderActivity.class);
        // Robolectric records the started intent but does not launch it, so the reader is built
        // from that intent here.
        BookReaderActivity reader = Robolectric.buildActivity(BookReaderActivity.class, intent).setup().get();
        // An empty counter means the first page has not been shown yet.
        until(() -> pageNumber(reader).length() > 0);
        return reader;
    }

    /** The page counter as the reader writes it, in the app's locale. */
    private static String page(int number, int last) {
        // Formats with the default locale so the digits match the reader's; for example, `page(3,
        // 4)` gives "3 / 4" in an English locale.
        return String.format(java.util.Locale.getDefault(), "%d / %d", number, last);
    }

    private static String pageNumber(Activity reader) {
        return ((TextView) reader.findViewById(R.id.pageNumberTextView)).getText().toString();
    }

    /** The text the page on screen was given to show. */
    private static String shownPage(BookReaderActivity reader) {
        ViewPager pager = reader.findViewById(R.id.viewPager);
        // A one-element array lets the lambda hand its result back out.
        String[] data = new String[1];
        until(() -> {
            // Asks the pager's adapter for the fragment at the current position.
            Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
            View view = page.getView();
            // A missing view or no load yet gives null, so the wait tries again.
            ShadowWebView.LoadDataWithBaseURL loaded = view == null ? null : shadowOf((MarkdownView) view.findViewById(R.id.markdownView)).getLastLoadDataWithBaseURL();
            data[0] = loaded == null ? null : loaded.data;
            return data[0] != null;
        });
        return data[0];
    }

    private static void menu(Activity reader, int itemId) {
        Toolbar toolbar = reader.findViewById(R.id.toolbar);
        // Runs the item's handler as a tap would; the empty wait that follows gives pending
        // main-looper work a turn.
        toolbar.getMenu().performIdentifierAction(itemId, 0);
        until(() -> true);
    }

    @Test
    public void readDownloadsThePagesAddsTheBookToMyBooksCachesTheIndexAndOpensAtTheStartPage() throws Exception {
        // Book 3 has four pages.
        BookReaderActivity reader = openFromBookTab("A Short Book of Numbers");

        assertEquals(page(1, 4), pageNumber(reader));
        assertTrue(shownPage(reader).contains("Counting starts with one"));
        // Reading stored all four of book 3's pages.
        assertEquals(4, (int) offMain(() -> AppDatabase.Companion.getInstance(app).bookPageDao().bookPageCountSync(3)));
        // The server now records book 3 as owned by this user, which puts it in "my books".
        until(() -> TestBackend.server().owns("book", USER, 3));
        // `offMain` throws checked exceptions that a `BooleanSupplier` cannot, so they are
        // rethrown as test failures; exactly one index row must be cached for book 3.
        until(() -> {
            try {
                return offMain(() -> AppDatabase.Companion.getInstance(app).bookIndexDao().bookIndexCountSync(3)) == 1;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void goToPageJumpsToTheTypedPageAndIgnoresABlankOrMissingPage() {
        // Book 2 has four pages.
        BookReaderActivity reader = openFromBookTab("Rivers and Mountains");

        menu(reader, R.id.action_goto_page);
        GotoPageBottomSheetDialogFragment sheet = Books.find(reader.getSupportFragmentManager(), GotoPageBottomSheetDialogFragment.class);
        assertNotNull(sheet);
        EditText number = sheet.getRootView().findViewById(R.id.editText);
        number.setText("3");
        sheet.getRootView().findViewById(R.id.acceptImageButton).performClick();
        until(() -> pageNumber(reader).equals(page(3, 4)));
        assertTrue(shownPage(reader).contains("Mountains keep snow"));

        menu(reader, R.id.action_goto_page);
        GotoPageBottomSheetDialogFragment again = Books.find(reader.getSupportFragmentManager(), GotoPageBottomSheetDialogFragment.class);
        number = again.getRootView().findViewById(R.id.editText);
        // A blank entry leaves the sheet open and the page unchanged.
        number.setText(" ");
        again.getRootView().findViewById(R.id.acceptImageButton).performClick();
        until(() -> true);
        assertTrue(again.isAdded());
        // Page 9 is past the last of four pages: the sheet closes but the counter stays at 3 / 4.
        number.setText("9");
        again.getRootView().findViewById(R.id.acceptImageButton).performClick();
        until(() -> !again.isAdded());
        assertEquals(page(3, 4), pageNumber(reader));

        menu(reader, R.id.action_goto_page);
        GotoPageBottomSheetDialogFragment last = Books.find(reader.getSupportFragmentManager(), GotoPageBottomSheetDialogFragment.class);
        // The first-page button goes back to 1 / 4 without any typing.
        last.getRootView().findViewById(R.id.gotoFirstPageButton).performClick();
        until(() -> pageNumber(reader).equals(page(1, 4)));
    }

    @Test
    public void theIndexIsFetchedExpandsAndATappedEntryOpensItsPage() {
        // Book 1 has ten pages, and its index has two top-level entries.
        BookReaderActivity reader = openFromBookTab("The Garden of Letters");

        menu(reader, R.id.action_index);
        Intent intent = Books.started(BookIndexActivity.class);
        BookIndexActivity index = Robolectric.buildActivity(BookIndexActivity.class, intent).setup().get();
        RecyclerView entries = index.findViewById(R.id.recyclerView);
        until(() -> entries.getAdapter().getItemCount() == 2);

        Books.layout(entries);
        // Expanding the first entry adds its two children, taking the count from 2 to 4.
        entries.getChildAt(0).findViewById(R.id.imageButton).performClick();
        until(() -> entries.getAdapter().getItemCount() == 4);
        Books.layout(entries);
        // After expansion the first child of the first entry sits at position 2.
        View onWriting = entries.getChildAt(2);
        assertEquals("On writing", ((TextView) onWriting.findViewById(R.id.titleTextView)).getText().toString());
        onWriting.performClick();
        // Tapping an entry finishes the index activity with its result set.
        assertTrue(index.isFinishing());

        // Robolectric does not pass the result back by itself, so it is handed to the reader along
        // with the same intent.
        shadowOf(reader).receiveResult(intent, shadowOf(index).getResultCode(), shadowOf(index).getResultIntent());
        // "On writing" is on page 4 of 10.
        until(() -> pageNumber(reader).equals(page(4, 10)));
        assertTrue(shownPage(reader).contains("planting new rows of letters"));
    }

    private static NoteBottomSheetDialogFragment notes(BookReaderActivity reader) {
        // Opens the notes sheet from the menu and fails at once if it does not appear.
        menu(reader, R.id.action_notes);
        NoteBottomSheetDialogFragment sheet = Books.find(reader.getSupportFragmentManager(), NoteBottomSheetDialogFragment.class);
        assertNotNull(sheet);
        return sheet;
    }

    @Test
    public void theNotesSheetListsThePageNotesThenTheRestOfTheBookAndGoesToATappedNote() throws Exception {
        // Seed user 1 has two notes on book 1, which the reader fetches.
        Books.fresh(1);
        BookReaderActivity reader = openFromBookTab("The Garden of Letters");
        until(() -> {
            try {
                return offMain(() -> AppDatabase.Companion.getInstance(app).bookNoteDao().loadAllSync().size()) == 2;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });

        NoteBottomSheetDialogFragment onPage = notes(reader);
        RecyclerView list = onPage.getRootView().findViewById(R.id.recyclerView);
        // On page 1 the sheet lists its one note, "Seeds".
        until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        assertNotNull(Books.row(list, R.id.subtitleTextView, "Seeds"));
        onPage.dismiss();

        ((ViewPager) reader.findViewById(R.id.viewPager)).setCurrentItem(4);
        // Pager positions start at 0, so position 4 shows page 5 of 10.
        until(() -> pageNumber(reader).equals(page(5, 10)));
        NoteBottomSheetDialogFragment elsewhere = notes(reader);
        RecyclerView rest = elsewhere.getRootView().findViewById(R.id.recyclerView);
        // On page 5 the sheet's list holds two items, and the "Seeds" note is among them.
        until(() -> rest.getAdapter() != null && rest.getAdapter().getItemCount() == 2);
        // Tapping the "Seeds" note takes the reader back to that note's page, page 1.
        Books.row(rest, R.id.subtitleTextView, "Seeds").performClick();
        until(() -> pageNumber(reader).equals(page(1, 10)));
        assertTrue(shownPage(reader).contains("a single seed"));
    }

    @Test
    public void aNewNoteFromTheNotesSheetTakesTheLastHighlightOfThePage() {
        // User 6 has no notes here, so the sheet shows its empty text first.
        BookReaderActivity reader = openFromBookTab("Rivers and Mountains");

        NoteBottomSheetDialogFragment sheet = notes(reader);
        until(() -> sheet.getRootView().findViewById(R.id.listEmptyTextView).getVisibility() == View.VISIBLE);
        sheet.getRootView().findViewById(R.id.newNoteButton).performClick();
        Intent plain = Books.started(NoteActivity.class);
        assertEquals(NoteActivity.NotePageType.ONLY_ADD_NOTE.name(), plain.getStringExtra("pageType"));
        // With no highlight, the note screen opens in plain add mode, carrying 201 as the id of
        // the page on screen.
        assertEquals(201, plain.getIntExtra("pageId", -1));

        // Fires the reader's highlight callback as a text selection would, with id "h1".
        reader.getTextActionCallback().onHighlight(new MarkdownView.HighlightData("h1", "a thin stream"));
        notes(reader).getRootView().findViewById(R.id.newNoteButton).performClick();
        Intent selected = Books.started(NoteActivity.class);
        // After a highlight, the new note takes the highlighted text and opens in selected-note
        // mode.
        assertEquals(NoteActivity.NotePageType.ONLY_ADD_SELECTED_NOTE.name(), selected.getStringExtra("pageType"));
        assertEquals("a thin stream", selected.getStringExtra("selectedText"));
    }
}
