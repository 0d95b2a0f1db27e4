/*
 * Robolectric tests of the Book tab. Each test starts from `Books.fresh(0)`, which means an empty
 * database and a guest user; a test that needs a seed user calls `fresh` again. `openTab` then
 * builds a host activity holding the tab and keeps the tab and its list. `titles` and `myBooks`
 * read the `PrimeAdapter`'s data holders, so they see rows whether or not the rows are laid out.
 * `texts` reads the visible text of bound rows after `Books.layout`. Every wait goes through
 * `Books.until`, which runs the main looper with its clock moving until the condition holds.
 */
package ir.cylabex.app.book;

import static ir.cylabex.app.book.Books.until;
import static org.junit.Assert.assertEquals;

import static ir.cylabex.app.TestBackend.offMain;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import com.aminography.primeadapter.PrimeAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import ir.cylabex.app.R;
import ir.cylabex.app.model.db.AppDatabase;
import ir.cylabex.app.model.db.book.BookEntity;
import ir.cylabex.app.model.db.book.BookPageEntity;
import ir.cylabex.app.model.pref.PreferenceManager;
import ir.cylabex.app.view.book.pager.BookReaderActivity;
import ir.cylabex.app.view.literature.book.dialog.DownloadAllBookDialogFragment;
import ir.cylabex.app.view.literature.details.BookDetailsBottomSheetDialogFragment;
import ir.cylabex.app.view.literature.book.BookFragment;
import ir.cylabex.app.view.literature.book.dataholder.BookDataHolder;
import ir.cylabex.app.view.literature.book.dataholder.ContainerSimpleBookDataHolder;
import ir.cylabex.app.view.literature.book.dataholder.SimpleBookDataHolder;

/** Jobs 21, 22, 24 and 25 on the Book tab. */
@RunWith(RobolectricTestRunner.class)
public class BookListTest {
    /**
     * Both fields are set only by `openTab`, so every helper that reads them must run after it.
     */
    private BookFragment tab;
    private RecyclerView list;

    @Before
    public void open() throws Exception {
        // Starts as a guest; a test calling `Books.fresh(1)` signs in and clears the tables again.
        Books.fresh(0);
    }

    private void openTab() {
        tab = Books.openBookTab();
        list = tab.requireView().findViewById(R.id.recyclerView);
    }

    /**
     * Counts the stored pages of one book with the DAO's sync query, run through `offMain` like
     * every other database call in these tests.
     */
    private static int pages(int bookId) throws Exception {
        return offMain(() -> AppDatabase.Companion.getInstance(RuntimeEnvironment.getApplication()).bookPageDao().bookPageCountSync(bookId));
    }

    /** The texts of the rows of a list, in order. */
    private static List<String> texts(RecyclerView rows) {
        // Only laid-out children exist as views, so the list is laid out first at 1080 × 8000 to
        // bind every row.
        Books.layout(rows);
        List<String> out = new ArrayList<>();
        // Walks each row depth-first, so the texts come out in row order and then in view order
        // within a row.
        for (int i = 0; i < rows.getChildCount(); i++) collect(rows.getChildAt(i), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A TextView counts only when it is visible and not empty. For example, a row with a
        // hidden label and a visible "2019" gives just "2019"; any other ViewGroup is searched
        // further.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) collect(((android.view.ViewGroup) view).getChildAt(i), out);
        }
    }

    private List<String> titles() {
        // Reads adapter items rather than views, so rows that are off screen or not yet bound are
        // still counted.
        PrimeAdapter adapter = (PrimeAdapter) list.getAdapter();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Only `BookDataHolder` items give titles, so the container that holds the "my books"
            // strip adds nothing here.
            if (adapter.getItem(i) instanceof BookDataHolder) titles.add(((BookDataHolder) adapter.getItem(i)).getBookEntity().getTitle());
        }
        return titles;
    }

    /** The titles in the "my books" strip. */
    private List<String> myBooks() {
        PrimeAdapter adapter = (PrimeAdapter) list.getAdapter();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItem(i) instanceof ContainerSimpleBookDataHolder) {
                // Flattens every container's inner list; each inner item is cast to
                // `SimpleBookDataHolder`.
                for (Object inner : ((ContainerSimpleBookDataHolder) adapter.getItem(i)).getInnerSimpleBookDataHolderList()) {
                    titles.add(((SimpleBookDataHolder) inner).getBookEntity().getTitle());
                }
            }
        }
        return titles;
    }

    /**
     * Setting the text triggers the filter, and the tests then wait for the lists to change.
     */
    private void type(String text) {
        ((AppCompatEditText) tab.requireView().findViewById(R.id.searchEditText)).setText(text);
    }

    private String emptyText() {
        TextView empty = tab.requireView().findViewById(R.id.listEmptyTextView);
        // Gives "" while the empty view is hidden, so a wait can test `isEmpty`.
        return empty.getVisibility() == android.view.View.VISIBLE ? empty.getText().toString() : "";
    }

    @Test
    public void myBooksAndAllBooksAreListedAndTypingFiltersThem() throws Exception {
        // Seed user 1 owns one book, which fills the "my books" strip.
        Books.fresh(1);
        openTab();
        // The full list and the strip can arrive at different times, so the wait checks both
        // counts.
        until(() -> titles().size() == 3 && myBooks().size() == 1);
        // All three seed books are listed, in title order.
        assertEquals(List.of("A Short Book of Numbers", "Rivers and Mountains", "The Garden of Letters"), titles());
        assertEquals(List.of("The Garden of Letters"), myBooks());

        type("Rivers");
        // "Rivers" also filters the strip: "The Garden of Letters" does not match it, so the strip
        // empties.
        until(() -> titles().size() == 1 && myBooks().isEmpty());
        assertEquals(List.of("Rivers and Mountains"), titles());

        type("no such book");
        // With no match the list is empty and the empty view shows the no-result text.
        until(() -> titles().isEmpty() && !emptyText().isEmpty());
        assertEquals(tab.getString(R.string.no_result_found), emptyText());
    }

    @Test
    public void tappingABookShowsItsDetailsAndReadOpensTheReader() {
        openTab();
        // `Books.row` keeps laying out the list until a bound row's title shows this text.
        Books.row(list, "The Garden of Letters").performClick();
        until(() -> Books.find(tab.getChildFragmentManager(), BookDetailsBottomSheetDialogFragment.class) != null);
        BookDetailsBottomSheetDialogFragment sheet = Books.find(tab.getChildFragmentManager(), BookDetailsBottomSheetDialogFragment.class);
        RecyclerView rows = sheet.getRootView().findViewById(R.id.recyclerView);
        List<String> shown = texts(rows);
        // The first six texts of the details sheet, in order: print-order label, "3", print-date
        // label, "2019", the description, then the related-lectures heading; the lecture titles
        // follow.
        assertEquals(List.of(tab.getString(R.string.print_order), "3", tab.getString(R.string.print_date), "2019",
                "Short essays about reading and writing.", tab.getString(R.string.related_lectures)), shown.subList(0, 6));
        assertTrue(shown.contains("How to read slowly"));
        assertTrue(shown.contains("Reading aloud"));

        Books.layout(rows);
        // The last laid-out row of the sheet holds the Read button.
        rows.getChildAt(rows.getChildCount() - 1).findViewById(R.id.button).performClick();
        Intent reader = Books.started(BookReaderActivity.class);
        // The default of -1 makes a missing extra fail; the reader must open book 1 at page 1.
        assertEquals(1, reader.getIntExtra(BookReaderActivity.ARG_BOOK_ID, -1));
        assertEquals("The Garden of Letters", reader.getStringExtra(BookReaderActivity.ARG_BOOK_NAME));
        assertEquals(1, reader.getIntExtra(BookReaderActivity.ARG_START_PAGE_NUMBER, -1));
    }

    @Test
    public void downloadAllStoresEveryBookSkipsStoredOnesAndClosesWhenDone() throws Exception {
        // Stores book 2 with one page before the tab opens, so download-all should skip it.
        offMain(() -> {
            AppDatabase db = AppDatabase.Companion.getInstance(RuntimeEnvironment.getApplication());
            db.bookDao().insert(new BookEntity(2, "Rivers and Mountains", null, 4, 0, 1, false, "{\"id\":2}"));
            db.bookPageDao().insert(new BookPageEntity(2, 299, 1, "kept", true));
            return null;
        });
        openTab();
        until(() -> titles().size() == 3);
        Books.layout(list);
        // The first row is the download-all card, the same row whose card is checked as hidden at
        // the end.
        list.getChildAt(0).performClick();
        // The dialog is shown through the tab's parent fragment manager, not its child manager.
        until(() -> Books.find(tab.getParentFragmentManager(), DownloadAllBookDialogFragment.class) != null);
        DownloadAllBookDialogFragment dialog = Books.find(tab.getParentFragmentManager(), DownloadAllBookDialogFragment.class);
        dialog.requireView().findViewById(R.id.positiveButton).performClick();

        // The dialog closing itself marks the end of the download.
        until(() -> !dialog.isAdded());
        assertTrue(PreferenceManager.getInstance(RuntimeEnvironment.getApplication()).getDownloadedAllBooks());
        // Books 1 and 3 get all their pages (10 and 4), while book 2 keeps only the one page
        // stored beforehand.
        assertEquals(10, pages(1));
        assertEquals(1, pages(2));
        assertEquals(4, pages(3));
        Books.layout(list);
        // Once the downloaded-all preference is set, the card is gone.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.downloadBooksCardView).getVisibility());
    }

    @Test
    public void buyPrintedOpensTheStoreLinkOrSaysTheLinkIsMissing() throws Exception {
        // Book 99's stored data carry only an id and a title, and its buy button ends in the
        // incorrect-link toast.
        offMain(() -> {
            AppDatabase.Companion.getInstance(RuntimeEnvironment.getApplication()).bookDao()
                    .insert(new BookEntity(99, "Zebra Notes", null, 1, 0, 1, false, "{\"id\":99,\"title\":\"Zebra Notes\"}"));
            return null;
        });
        openTab();
        Books.row(list, "Rivers and Mountains").findViewById(R.id.buyPrintedButton).performClick();
        // Buying book 2 starts an `ACTION_VIEW` intent for that book's store page.
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(store);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("https://store.example/books/2"), store.getData());

        Books.row(list, "Zebra Notes").findViewById(R.id.buyPrintedButton).performClick();
        // With no usable link, no store page opens and the toast says so.
        assertEquals(tab.getString(R.string.incorrect_link), ShadowToast.getTextOfLatestToast());
    }
}
