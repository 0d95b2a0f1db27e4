/*
 * Drives the literature screen's audio book tab under Robolectric against the stub backend. It
 * covers the listing and its search, a guest's buy attempt, a signed-in purchase through the pay
 * page and its return link, and the CD button. Each test starts as a fresh guest and opens the tab
 * through openAudioTab, which moves the pager to item 1 and waits until both seeded titles are
 * bound to rows. bookRow and buyText read rows by their titleTextView, dialogMessage reads the
 * newest dialog while it shows, and returnLink asks the stub server where the pay page's return
 * path redirects without following it.
 */
package ir.cylabex.app.audio;

import static ir.cylabex.app.TestBackend.offMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

import ir.cylabex.app.R;
import ir.cylabex.app.TestBackend;
import ir.cylabex.app.model.db.AppDatabase;
import ir.cylabex.app.view.literature.LiteratureActivity;
import ir.cylabex.app.view.literature.audiobook.AudioBookFragment;
import stubserver.StubServer;

/** Jobs 26, 27 and 29: the audio book tab, buying an audio book with its return link, the CD link. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class AudioBookTest {
    /**
     * Titles of the two seeded audio books: GARDEN is free and RIVERS has a price of 20000. Rows
     * are found by these exact strings, and AudioListTest reuses them.
     */
    static final String GARDEN = "The Garden of Letters";
    static final String RIVERS = "Rivers and Mountains";

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Assigned only in openAudioTab, so it stays null in a test that never opens the tab.
     */
    private ActivityController<LiteratureActivity> controller;

    @Before
    public void fresh() throws Exception {
        Ui.freshGuest(app);
    }

    @After
    public void close() {
        // The null check skips teardown when no activity was built.
        if (controller != null) controller.pause().stop().destroy();
    }

    /** Literature → Audio tab, once both seeded audio books are listed. */
    RecyclerView openAudioTab() {
        // setup takes the activity through create, start and resume to a visible state before the
        // pager is touched.
        controller = Robolectric.buildActivity(LiteratureActivity.class).setup();
        ((ViewPager) controller.get().findViewById(R.id.viewPager)).setCurrentItem(1, false);
        RecyclerView list = audioFragment().requireView().findViewById(R.id.recyclerView);
        // Rows exist only once the books are bound, so the polling waits for both titles before
        // any test reads or clicks them.
        Ui.until(() -> bookRow(list, GARDEN) != null && bookRow(list, RIVERS) != null);
        return list;
    }

    AudioBookFragment audioFragment() {
        // Ui.find searches child fragment managers too, so the tab's fragment is found wherever it
        // sits in the fragment tree.
        return Ui.find(controller.get().getSupportFragmentManager(), AudioBookFragment.class);
    }

    /** The row of all audio books (not the my-audio-books strip) with the title, or null. */
    static View bookRow(RecyclerView list, String title) {
        // Only laid-out child views are checked, so a title scrolled out of view reads as absent.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.titleTextView);
            // Rows without a titleTextView are skipped by the null check. contentEquals compares
            // the CharSequence directly.
            if (t != null && title.contentEquals(t.getText())) return list.getChildAt(i);
        }
        return null;
    }

    static String buyText(RecyclerView list, String title) {
        // Throws a NullPointerException when no row shows the title, so callers wait for the row
        // first.
        return ((TextView) bookRow(list, title).findViewById(R.id.buyAudioButton)).getText().toString();
    }

    static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns null when no dialog has been shown or the latest one is dismissed, so until
        // conditions can poll it before the dialog appears.
        return dialog != null && dialog.isShowing() ? ((TextView) dialog.findViewById(android.R.id.message)).getText().toString() : null;
    }

    /** What the payment page's "back to the app" link redirects the browser to. */
    static Uri returnLink(Uri payUrl) throws Exception {
        // For example, a pay URL ending in pay/KEY is requested as pay/KEY/return.
        HttpURLConnection c = (HttpURLConnection) new URL(payUrl + "/return").openConnection();
        // Redirects are not followed, so the Location header itself can be read and turned into
        // the app link.
        c.setInstanceFollowRedirects(false);
        // Any answer other than a redirect fails here, before a Location is parsed.
        assertEquals(302, c.getResponseCode());
        return Uri.parse(c.getHeaderField("Location"));
    }

    @Test
    public void theAudioTabListsTheSeededBooksWithPriceOrFreeAndSearchNarrowsThem() {
        RecyclerView list = openAudioTab();
        // A guest owns nothing, so the all-audio-books header is the first title.
        assertEquals(app.getString(R.string.all_audio_books), Ui.titles(list).get(0));
        assertEquals(app.getString(R.string.free_view_files), buyText(list, GARDEN));
        // The price goes through the same format string and default locale as the app, so 20000 is
        // shown with the locale's digits.
        assertEquals(String.format(Locale.getDefault(), app.getString(R.string.container_buy_audio), 20000), buyText(list, RIVERS));

        EditText search = audioFragment().requireView().findViewById(R.id.searchEditText);
        // Typing "Rivers" must drop the Garden row while the Rivers row stays.
        search.setText("Rivers");
        Ui.until(() -> bookRow(list, GARDEN) == null);
        assertNotNull(bookRow(list, RIVERS));
        // A query that matches nothing empties the list. The empty text is then polled for, not
        // read at once.
        search.setText("no such book");
        Ui.until(() -> bookRow(list, RIVERS) == null);
        TextView empty = audioFragment().requireView().findViewById(R.id.listEmptyTextView);
        Ui.until(() -> app.getString(R.string.no_result_found).contentEquals(empty.getText()));
        assertEquals(View.VISIBLE, empty.getVisibility());
    }

    @Test
    public void aGuestBuyingAnAudioBookIsAskedToSignIn() {
        RecyclerView list = openAudioTab();
        bookRow(list, RIVERS).findViewById(R.id.buyAudioButton).performClick();
        Ui.until(() -> app.getString(R.string.needs_login_message).equals(dialogMessage()));
        // The guest only sees the sign-in dialog, and no pay page is opened.
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void aPaymentOpensThePayPageAndOnlyAPaidReturnLinkMarksTheBookBought() throws Exception {
        StubServer server = TestBackend.server();
        // Signing in happens before the activity is built, so the tab loads for user 3.
        TestBackend.signIn(app, 3, "secret-user-3");
        RecyclerView list = openAudioTab();
        bookRow(list, RIVERS).findViewById(R.id.buyAudioButton).performClick();
        // A one-slot array lets the polling lambda keep the intent it found.
        Intent[] started = new Intent[1];
        Ui.until(() -> (started[0] = shadowOf(controller.get()).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, started[0].getAction());
        // The pay page lives under the stub server's pay/ path.
        assertTrue(started[0].getDataString().startsWith(server.baseUrl() + "pay/"));

        // The browser comes back through the app link; the manifest sends it to this screen.
        Intent back = new Intent(Intent.ACTION_VIEW, returnLink(started[0].getData())).addCategory(Intent.CATEGORY_BROWSABLE);
        // Resolving the return link against the manifest shows that the browser's link reaches
        // LiteratureActivity.
        ResolveInfo target = app.getPackageManager().resolveActivity(back, 0);
        assertEquals(LiteratureActivity.class.getName(), target.activityInfo.name);
        controller.newIntent(back);
        // The payment is not marked paid yet, so the first return must show the failure dialog.
        Ui.until(() -> app.getString(R.string.failure_purchase_message).equals(dialogMessage()));
        // Row 2 is the Rivers book. A null or false purchased flag both count as not bought.
        assertFalse(Boolean.TRUE.equals(offMain(() -> AppDatabase.Companion.getInstance(app).audioBookDao().loadSync(2)).getPurchased()));

        // markPaid must recognise the last pay key; after that the same return link means a paid
        // order.
        assertTrue(server.markPaid(server.lastPayKey()));
        // The second return is delivered straight to the activity, so it needs no BROWSABLE
        // category.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, returnLink(started[0].getData())));
        Ui.until(() -> app.getString(R.string.successful_purchase_message).equals(dialogMessage()));
        // Once bought, the button switches to see-files and a my-audio-books section appears.
        Ui.until(() -> app.getString(R.string.see_files).equals(buyText(list, RIVERS)));
        Ui.until(() -> Ui.titles(list).contains(app.getString(R.string.my_audio_books)));
        assertTrue(offMain(() -> AppDatabase.Companion.getInstance(app).audioBookDao().loadSync(2)).getPurchased());
    }

    @Test
    public void theCdButtonOpensTheCdLink() {
        RecyclerView list = openAudioTab();
        View row = bookRow(list, GARDEN);
        row.findViewById(R.id.buyDiskButton).performClick();
        // The CD link is started at once on click, so it is read without polling.
        Intent intent = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://store.example/cd/1", intent.getDataString());
    }
}
