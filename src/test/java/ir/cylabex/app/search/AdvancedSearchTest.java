/*
 * Drives AdvancedSearchActivity's book-content tab against the seeded books. Typing a pattern
 * updates the count in the third tab's label and fills the list, and clicking a hit opens
 * BookReaderActivity at that hit's book and page. Patterns of two characters or fewer are not
 * searched, and the boundary sheet and exact mode narrow the results. open starts the backend and
 * builds the activity before each test, and keeps the content list for every check. Counts are
 * read from the tab label, which holds the tab title, a newline and the count in parentheses.
 */
package ir.cylabex.app.search;

import static ir.cylabex.app.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import ir.cylabex.app.R;
import ir.cylabex.app.TestBackend;
import ir.cylabex.app.view.advancedsearch.AdvancedSearchActivity;
import ir.cylabex.app.view.advancedsearch.bookcontent.BookContentFragment;
import ir.cylabex.app.view.advancedsearch.bookcontent.dataholder.BookContentSearchDataHolder;
import ir.cylabex.app.view.advancedsearch.searchboundary.SearchBoundaryBottomSheetDialogFragment;
import ir.cylabex.app.view.book.pager.BookReaderActivity;

/** Advanced search over the seeded books (content tab, boundary, exact mode). */
@RunWith(RobolectricTestRunner.class)
public class AdvancedSearchTest {
    private AdvancedSearchActivity activity;
    private RecyclerView contentList;

    @Before
    public void open() {
        // The backend is started before the activity is built.
        TestBackend.server();
        activity = Robolectric.buildActivity(AdvancedSearchActivity.class).setup().get();
        contentList = fragment(BookContentFragment.class).requireView().findViewById(R.id.recyclerView);
    }

    /**
     * Returns the first attached fragment of the requested type, cast to it, or fails the test.
     */
    private <T extends Fragment> T fragment(Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    private void type(String text) {
        ((AppCompatEditText) activity.findViewById(R.id.searchEditText)).setText(text);
    }

    private String contentLabel() {
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        // The content tab is at index 2, and its text is in the custom view's label.
        return ((TextView) tabs.getTabAt(2).getCustomView().findViewById(R.id.tab)).getText().toString();
    }

    private String countedLabel(String digits) {
        // Builds the expected label with the count in the same digits the label uses.
        return activity.getString(R.string.title_book_content) + "\n(" + digits + ")";
    }

    private int bookOfRow(int position) {
        // Reads the data holder from the PrimeAdapter, not from a view, so it also works for rows
        // that are not laid out.
        BookContentSearchDataHolder row = (BookContentSearchDataHolder) ((com.aminography.primeadapter.PrimeAdapter) contentList.getAdapter()).getItem(position);
        return row.getSearchResult().getBook().getId();
    }

    @Test
    public void aPatternInASeededPageIsCountedInTheContentTabAndOpensTheReaderAtItsPage() {
        type("words grow roots");
        // The count arrives asynchronously; once the label shows the single hit, the adapter must
        // hold exactly one row.
        waitFor(() -> contentLabel().equals(countedLabel("۱")));
        assertEquals(1, contentList.getAdapter().getItemCount());
        // Waits until the row is bound before reading its page text.
        waitFor(() -> contentList.findViewHolderForAdapterPosition(0) != null);
        TextView page = contentList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.pageTextView);
        assertEquals(activity.getString(R.string.title_page) + " 2", page.getText().toString());

        contentList.findViewHolderForAdapterPosition(0).itemView.performClick();
        // A one-element array lets the lambda keep the intent it finds.
        Intent[] reader = new Intent[1];
        waitFor(() -> {
            // Each call takes the next started intent, so other activities started in between are
            // passed over until the reader's intent turns up.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && BookReaderActivity.class.getName().equals(next.getComponent().getClassName())) reader[0] = next;
            return reader[0] != null;
        });
        // The hit on page 2 of book 1 opens the reader with book id 1 and start page 2; the -1
        // defaults would expose a missing extra.
        assertEquals(1, reader[0].getIntExtra(BookReaderActivity.ARG_BOOK_ID, -1));
        assertEquals(2, reader[0].getIntExtra(BookReaderActivity.ARG_START_PAGE_NUMBER, -1));
    }

    @Test
    public void aPatternOfTwoCharactersOrFewerClearsTheListAndIsNotSearched() {
        type("garden");
        waitFor(() -> contentLabel().equals(countedLabel("۶")));
        // The short pattern empties the list at once, with no wait.
        type("ga");
        assertEquals(0, contentList.getAdapter().getItemCount());
        // Lets 1.5 seconds of wall-clock time pass and then a further second of looper time, so
        // any delayed search would have run before the empty list is checked again.
        long until = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > until);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, contentList.getAdapter().getItemCount());
        TextView empty = fragment(BookContentFragment.class).requireView().findViewById(R.id.listEmptyTextView);
        // The empty view explains that there is no pattern to search.
        assertEquals(activity.getString(R.string.no_search_pattern), empty.getText().toString());

        // Cut short before its delayed search runs, the pattern is not searched either.
        type("garden");
        // Typing the short pattern straight after the long one, with no idling in between, means
        // the long pattern's pending search must be dropped.
        type("ga");
        long later = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > later);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, contentList.getAdapter().getItemCount());
    }

    @Test
    public void theBoundaryAndExactModeNarrowTheResults() {
        type("the");
        waitFor(() -> contentLabel().equals(countedLabel("۱۲")));

        ((AppCompatCheckBox) activity.findViewById(R.id.searchBoundaryCheckbox)).performClick();
        // Idles so the boundary sheet is added before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        SearchBoundaryBottomSheetDialogFragment sheet = fragment(SearchBoundaryBottomSheetDialogFragment.class);
        RecyclerView books = sheet.getRootView().findViewById(R.id.recyclerView);
        // The sheet lists the three seeded books; the wait covers both the adapter and the
        // laid-out rows.
        waitFor(() -> books.getAdapter().getItemCount() == 3 && books.getChildCount() == 3);
        View rivers = null;
        for (int i = 0; i < books.getChildCount(); i++) {
            TextView title = books.getChildAt(i).findViewById(R.id.titleTextView);
            if (title.getText().toString().equals("Rivers and Mountains")) rivers = books.getChildAt(i);
        }
        assertNotNull(rivers);
        // Checking one book and accepting limits the hits to it: four rows, all in book id 2.
        rivers.findViewById(R.id.checkBox).performClick();
        sheet.getRootView().findViewById(R.id.acceptImageButton).performClick();
        waitFor(() -> contentLabel().equals(countedLabel("۴")));
        for (int i = 0; i < 4; i++) assertEquals(2, bookOfRow(i));

        type("river mountains");
        // Without exact mode this two-word pattern finds nothing; turning exact mode on gives hits
        // whose first row is in book 2.
        waitFor(() -> contentLabel().equals(countedLabel("۰")));
        assertEquals(0, contentList.getAdapter().getItemCount());
        ((AppCompatCheckBox) activity.findViewById(R.id.exactSearchCheckbox)).performClick();
        waitFor(() -> contentLabel().equals(countedLabel("۲")));
        assertEquals(2, bookOfRow(0));
    }
}
