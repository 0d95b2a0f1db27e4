/*
 * Exercises the main screen under Robolectric against the shared test server: the first-start
 * intro, home banners and rows, the guest login prompt, moving between the three tabs, dashboard
 * rows, update dialogs and push-token registration. The @Before method puts every test in the same
 * starting state: a guest who has seen the intro, with LATEST stored as the version type. A test
 * then changes preferences or the server's version before calling start. The @After method tears
 * down the activity and puts back the server version, the token and the user id, because the
 * server, the token holder and the preferences live on across tests in the process. Started
 * activities are read from the application's shadow through nextStarted, and fragments are found
 * by type in the activity's fragment manager.
 */
package ir.cylabex.app.main;

import static ir.cylabex.app.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.glide.slider.library.slidertypes.BaseSliderView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.iid.FirebaseInstanceId;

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

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import ir.cylabex.app.R;
import ir.cylabex.app.TestBackend;
import ir.cylabex.app.logic.webservice.TokenManager;
import ir.cylabex.app.logic.webservice.response.version.ClientVersionTypeEnum;
import ir.cylabex.app.model.pref.PreferenceManager;
import ir.cylabex.app.view.advancedsearch.AdvancedSearchActivity;
import ir.cylabex.app.view.base.BaseDialogFragment;
import ir.cylabex.app.view.course.CourseActivity;
import ir.cylabex.app.view.intro.IntroActivity;
import ir.cylabex.app.view.literature.LiteratureActivity;
import ir.cylabex.app.view.main.MainActivity;
import ir.cylabex.app.view.main.activities.ActivitiesFragment;
import ir.cylabex.app.view.main.dashboard.DashboardFragment;
import ir.cylabex.app.view.main.home.HomeFragment;
import ir.cylabex.app.view.main.update.UpdateClientVersionDialogFragment;
import ir.cylabex.app.view.match.MatchActivity;
import ir.cylabex.app.view.signup.SignUpActivity;
import ir.cylabex.app.view.webviewer.WebViewerActivity;
import stubserver.StubServer;

/** Jobs 1, 2, 12, 13 and 19: the intro, the three tabs, banners, version dialogs, the push token. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class MainScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * One server instance serves every test, so the version settings that tests change are undone
     * in close.
     */
    private final StubServer server = TestBackend.server();
    private final PreferenceManager prefs = PreferenceManager.getInstance(app);
    /**
     * Set by start and read by close, by recreate and by tests that tear the activity down early.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void guestWhoSawTheIntro() {
        // The showing flag sits in a companion object and outlives each activity, so it is cleared
        // before and after every test.
        BaseDialogFragment.Companion.setShowing(false);
        TokenManager.INSTANCE.setToken(null);
        // Together with the null token, this gives the guest state that each test starts from.
        prefs.setUserId(-1);
        prefs.setShownIntro(true);
        // Stops a stored update type from one test from carrying into the next test's version
        // check.
        prefs.setClientVersionType(ClientVersionTypeEnum.LATEST);
    }

    @After
    public void close() {
        // controller stays null when a test never called start; pause, stop and destroy follow the
        // lifecycle order.
        if (controller != null) controller.pause().stop().destroy();
        BaseDialogFragment.Companion.setShowing(false);
        // Restores the server version values that the forced-update and new-version tests change.
        server.setVersion("1.6.2", 152, 150);
        TokenManager.INSTANCE.setToken(null);
        prefs.setUserId(-1);
    }

    private MainActivity start() {
        // setup takes the activity through create, start, post-create, resume and visible before
        // returning it.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    private String nextStarted() {
        // getNextStartedActivity removes the intent it returns, so each call yields the next
        // launch, and null once none are left.
        Intent intent = shadowOf(app).getNextStartedActivity();
        // An explicit intent yields its class name; an implicit one yields its action, a space and
        // its data URI, which is the form the banner and store checks compare against.
        return intent == null ? null : intent.getComponent() == null ? intent.getAction() + " " + intent.getData() : intent.getComponent().getClassName();
    }

    private static <T extends Fragment> T fragment(MainActivity main, Class<T> type) {
        // Returns the first fragment of the given type that the fragment manager holds, or null
        // when there is none.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    private static List<TextView> texts(View view, List<TextView> out) {
        // Depth-first walk that collects every TextView under the view, the view itself included;
        // buttons count too, since Button extends TextView.
        if (view instanceof TextView) out.add((TextView) view);
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        return out;
    }

    /** Lets a page scroll run to its end: time passes and frames are drawn, as on a device. */
    private static void settle(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // The bitmap matches the laid-out root, and drawing into it runs each frame's draw pass,
        // the pass in which a pager's scroll moves forward.
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        // 50 frames of 40 ms move the main looper ahead by two seconds in total.
        for (int frame = 0; frame < 50; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
            root.draw(canvas);
        }
    }

    @Test
    public void theFirstStartShowsTheIntroAndTheNextGoesStraightHome() {
        // Undoes the @Before default so MainActivity takes the first-start path.
        prefs.setShownIntro(false);
        // On a first start MainActivity finishes itself at once and starts the intro, and by then
        // the shown flag is already stored.
        assertTrue(start().isFinishing());
        Intent toIntro = shadowOf(app).getNextStartedActivity();
        assertEquals(IntroActivity.class.getName(), toIntro.getComponent().getClassName());
        assertTrue(prefs.getShownIntro());

        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class, toIntro).setup().get();
        ViewPager pager = intro.findViewById(R.id.viewPager);
        TextView next = intro.findViewById(R.id.next_button);
        // Five pages with the pager starting on index 4 means the intro runs from the highest
        // index down; each next tap lowers the current item by one, from 3 to 0.
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals(4, pager.getCurrentItem());
        for (int page = 3; page >= 0; page--) {
            next.performClick();
            settle(intro);
            assertEquals(page, pager.getCurrentItem());
            assertFalse(intro.isFinishing());
        }
        // On page 0 the next button shows the finish text; one more tap closes the intro and
        // starts MainActivity.
        assertEquals(app.getString(R.string.finish), next.getText().toString());
        next.performClick();
        assertTrue(intro.isFinishing());
        assertEquals(MainActivity.class.getName(), nextStarted());

        // A second launch, with the intro flag now stored, stays open, starts nothing and shows
        // the home tab.
        MainActivity main = start();
        assertFalse(main.isFinishing());
        assertNull(nextStarted());
        assertTrue(fragment(main, HomeFragment.class).isVisible());
    }

    @Test
    public void homeShowsTheSeededBannersAndItsRowsOpenLiteratureCoursesMatchesAndSearch() {
        MainActivity main = start();
        View slider = main.findViewById(R.id.sliderLayout);
        List<TextView> banners = new ArrayList<>();
        // Banners arrive from the server asynchronously, so each poll advances the looper 20 ms,
        // collects the slider's description texts anew by the slider library's tag, and stops when
        // exactly two are found.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            banners.clear();
            for (TextView t : texts(slider, new ArrayList<>())) if (BaseSliderView.DESCRIPTION_TAG.equals(t.getTag())) banners.add(t);
            return banners.size() == 2;
        });
        // With banners present the slider is visible and the banner card is gone; tapping the
        // first description's parent opens that banner's link with ACTION_VIEW.
        assertEquals(View.VISIBLE, slider.getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.bannerCardView).getVisibility());
        assertEquals("New books this month", banners.get(0).getText().toString());
        assertEquals("Join the spring match", banners.get(1).getText().toString());
        ((View) banners.get(0).getParent()).performClick();
        assertEquals(Intent.ACTION_VIEW + " http://example.org/books", nextStarted());

        // Home's list has four rows, and tapping each in turn must launch the screen at the same
        // index in opens.
        RecyclerView rows = fragment(main, HomeFragment.class).getView().findViewById(R.id.recyclerView);
        String[] opens = {LiteratureActivity.class.getName(), CourseActivity.class.getName(), MatchActivity.class.getName(), AdvancedSearchActivity.class.getName()};
        assertEquals(opens.length, rows.getChildCount());
        for (int i = 0; i < opens.length; i++) {
            rows.getChildAt(i).performClick();
            assertEquals(opens[i], nextStarted());
        }
    }

    @Test
    public void aGuestsActivitiesTapShowsTheLoginDialogWhoseRegisterOpensSignUp() {
        MainActivity main = start();
        // A guest tapping the activities button gets the login dialog, and the activities tab
        // stays hidden.
        main.findViewById(R.id.activitiesFab).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.needs_login_message), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertTrue(fragment(main, ActivitiesFragment.class).isHidden());
        // button1 is the dialog's positive button; the looper is idled so posted work runs before
        // the started activity is checked.
        dialog.findViewById(android.R.id.button1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SignUpActivity.class.getName(), nextStarted());
    }

    @Test
    public void aSignedInUserMovesBetweenHomeActivitiesAndDashboardAndBackReturnsHome() throws Exception {
        // Signs user 1 in through TestBackend before start, so the screen opens signed in.
        TestBackend.signIn(app, 1, "secret-user-1");
        // The dashboard shows the stored first and last names joined by a space.
        prefs.setFirstName("Sara");
        prefs.setLastName("Ahmadi");
        MainActivity main = start();
        BottomNavigationView nav = main.findViewById(R.id.navigation);
        main.findViewById(R.id.activitiesFab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fragment(main, ActivitiesFragment.class).isVisible());
        assertTrue(fragment(main, HomeFragment.class).isHidden());
        // The bottom navigation marks the activities item even though the tap came from the
        // floating button.
        assertTrue(nav.getMenu().findItem(R.id.navigation_activities).isChecked());

        nav.setSelectedItemId(R.id.navigation_dashboard);
        shadowOf(Looper.getMainLooper()).idle();
        DashboardFragment dashboard = fragment(main, DashboardFragment.class);
        assertTrue(dashboard.isVisible());
        assertTrue(fragment(main, ActivitiesFragment.class).isHidden());
        assertEquals("Sara Ahmadi", ((TextView) dashboard.getView().findViewById(R.id.nameTextView)).getText().toString());

        // The dashboard's "my notes" row opens the Activities tab on its notes page.
        RecyclerView rows = dashboard.getView().findViewById(R.id.recyclerView);
        // Finds the row by its text rather than its position, and taps every row that holds the
        // my-notes string.
        for (int i = 0; i < rows.getChildCount(); i++) {
            for (TextView t : texts(rows.getChildAt(i), new ArrayList<>())) {
                if (app.getString(R.string.my_notes).equals(t.getText().toString())) rows.getChildAt(i).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        ActivitiesFragment activities = fragment(main, ActivitiesFragment.class);
        assertTrue(activities.isVisible());
        // The activities pager must sit on index 3, the page that the my-notes row opens.
        assertEquals(3, ((ViewPager) activities.getView().findViewById(R.id.viewPager)).getCurrentItem());
        assertTrue(nav.getMenu().findItem(R.id.navigation_activities).isChecked());

        // Back on a tab other than home returns to home instead of closing the activity.
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fragment(main, HomeFragment.class).isVisible());
        assertTrue(nav.getMenu().findItem(R.id.navigation_home).isChecked());
        assertFalse(main.isFinishing());

        // Turned, the screen holds each tab once, not the restored copies beside new ones.
        main = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Only fragments placed in the main container are counted; 3 is one per tab.
        assertEquals(3, main.getSupportFragmentManager().getFragments().stream().filter(f -> f.getId() == R.id.containerFrameLayout).count());
        // Back while home is showing closes the activity.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void aGuestsDashboardOpensTheStoreForPrintedBooksAndTheBundledAboutPages() {
        // The guest switches to the dashboard; idling lets the fragment transaction finish before
        // its rows are read.
        MainActivity main = start();
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_dashboard);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = fragment(main, DashboardFragment.class).getView().findViewById(R.id.recyclerView);
        // titles and opens pair up by index: the printed-books row opens the store URL with
        // ACTION_VIEW, the about row opens WebViewerActivity, and my-notes expects nothing
        // started.
        int[] titles = {R.string.buy_books_hard_copy, R.string.about_app, R.string.my_notes};
        String[] opens = {Intent.ACTION_VIEW + " http://store.example/index.aspx?fkeyid=&siteid=1&pageid=233", WebViewerActivity.class.getName(), null};
        // For each title, every row whose texts include it is tapped, and then the next started
        // activity is compared.
        for (int i = 0; i < titles.length; i++) {
            for (int row = 0; row < rows.getChildCount(); row++) {
                for (TextView t : texts(rows.getChildAt(row), new ArrayList<>())) {
                    if (app.getString(titles[i]).equals(t.getText().toString())) rows.getChildAt(row).performClick();
                }
            }
            // A guest has no "my notes" row.
            assertEquals(opens[i], nextStarted());
        }
    }

    @Test
    public void aForcedVersionShowsADialogThatCanNotBeDismissed() {
        // With these server values the update dialog cannot be cancelled, unlike the 170, 150
        // values in the next test.
        server.setVersion("1.7.0", 170, 160);
        MainActivity main = start();
        // The version check runs asynchronously, so the test polls until the dialog fragment is
        // added.
        waitFor(() -> fragment(main, UpdateClientVersionDialogFragment.class) != null);
        UpdateClientVersionDialogFragment update = fragment(main, UpdateClientVersionDialogFragment.class);
        assertFalse(update.isCancelable());
        View view = update.getView();
        assertEquals(app.getString(R.string.force_update), ((TextView) view.findViewById(R.id.titleTextView)).getText().toString());
        assertTrue(((TextView) view.findViewById(R.id.contentTextView)).getText().toString().contains("1.7.0"));
        // Back on the dialog leaves it showing and the activity open; the negative button finishes
        // the activity.
        update.getDialog().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(update.getDialog().isShowing());
        assertFalse(main.isFinishing());
        view.findViewById(R.id.negativeButton).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void aNewVersionIsOfferedAndClosableWhileTheLatestShowsNothing() {
        // Differs from the forced case only in the last value: the dialog can be closed, and NEW
        // is stored as the version type.
        server.setVersion("1.7.0", 170, 150);
        MainActivity main = start();
        waitFor(() -> fragment(main, UpdateClientVersionDialogFragment.class) != null);
        UpdateClientVersionDialogFragment update = fragment(main, UpdateClientVersionDialogFragment.class);
        assertTrue(update.isCancelable());
        assertEquals(ClientVersionTypeEnum.NEW, prefs.getClientVersionType());
        // Closing removes the dialog fragment but keeps the activity open.
        update.getView().findViewById(R.id.negativeButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(fragment(main, UpdateClientVersionDialogFragment.class));
        assertFalse(main.isFinishing());
        // Torn down by hand so that a fresh MainActivity runs the version check again; close later
        // tears down that second one.
        controller.pause().stop().destroy();

        // A stored update type whose latest name is the running version is reset, with no dialog.
        server.setVersion("1.6.2", 152, 150);
        // The server reports the NEW type with the version close restores; the finally block
        // clears this so later tests get the default.
        server.setVersionType("NEW");
        try {
            MainActivity again = start();
            // Waits until the stored type is back to LATEST and the stored latest name is 1.6.2,
            // then checks that no dialog fragment was added.
            waitFor(() -> prefs.getClientVersionType() == ClientVersionTypeEnum.LATEST && "1.6.2".equals(prefs.getLatestVersionName()));
            assertNull(fragment(again, UpdateClientVersionDialogFragment.class));
        } finally {
            server.setVersionType(null);
        }
    }

    @Test
    public void theDevicesPushTokenReachesTheServerForTheSignedInUser() throws Exception {
        TestBackend.signIn(app, 2, "secret-user-2");
        start();
        // Reads the token from the same FirebaseInstanceId the app uses; the server is then polled
        // until it lists user 2 as that token's owner.
        String token = FirebaseInstanceId.getInstance().getInstanceId().getResult().getToken();
        // The token is the process's own, so an earlier sign-in may have registered it for another user.
        waitFor(() -> Integer.valueOf(2).equals(server.deviceOwner(token)));
    }
}
