/*
 * Robolectric tests of the "my matches" page inside the main screen, run against the test backend.
 * Each test prepares the backend, drops the token and empties the local database. It then signs a
 * user in, sets the intro flag and opens the activity page at index 2, which hosts
 * MyMatchFragment. One test first starts a course on the server for user 6, so the list fills; it
 * then follows a row click into MatchActivity and waits for that match's steps. The other test
 * checks that a user with no matches sees the empty text. Teardown destroys whichever activities
 * the test built.
 */
package ir.cylabex.app.match;

import static ir.cylabex.app.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.concurrent.Executors;

import ir.cylabex.app.R;
import ir.cylabex.app.TestBackend;
import ir.cylabex.app.logic.webservice.TokenManager;
import ir.cylabex.app.logic.webservice.WebServiceManager;
import ir.cylabex.app.model.db.AppDatabase;
import ir.cylabex.app.model.pref.PreferenceManager;
import ir.cylabex.app.view.main.MainActivity;
import ir.cylabex.app.view.main.activities.mymatch.MyMatchFragment;
import ir.cylabex.app.view.match.MatchActivity;
import ir.cylabex.app.view.match.matchsteps.MatchStepsFragment;

/** My matches, kept from the server's history, each opening its steps. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class MyMatchTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept in fields so close() can destroy them; each stays null when a test never builds it.
     */
    private ActivityController<MainActivity> host;
    private ActivityController<MatchActivity> matches;

    @Before
    public void fresh() throws Exception {
        TestBackend.server();
        TokenManager.INSTANCE.setToken(null);
        // clearAllTables runs on a worker thread because Room refuses it on the main thread; get()
        // blocks until the tables are empty and rethrows any failure.
        Executors.newSingleThreadExecutor().submit(() -> AppDatabase.Companion.getInstance(app).clearAllTables()).get();
    }

    @After
    public void close() {
        // The match screen is started from the host page, so it is torn down first.
        if (matches != null) matches.pause().stop().destroy();
        if (host != null) host.pause().stop().destroy();
        TokenManager.INSTANCE.setToken(null);
    }

    /**
     * Uses the same "secret-user-<n>" password that UploadSurveyTest.token builds, so the UI and
     * direct server calls act as the same user.
     */
    private View open(int user) throws Exception {
        TestBackend.signIn(app, user, "secret-user-" + user);
        // The intro flag is stored before setup(), so MainActivity reads it as it is created.
        PreferenceManager.getInstance(app).setShownIntro(true);
        host = Robolectric.buildActivity(MainActivity.class).setup();
        return TestBackend.activitiesPage(host.get(), 2, MyMatchFragment.class).requireView();
    }

    @Test
    public void aStartedMatchIsListedAndOpensItsSteps() throws Exception {
        // The course is started for user 6, the same user open(6) signs in, so it appears on that
        // user's page.
        String token = UploadSurveyTest.token(6);
        // execute() blocks, so it runs on a worker thread; get() waits until the server has
        // recorded the start before the page is opened.
        Executors.newSingleThreadExecutor().submit(() -> WebServiceManager.INSTANCE.courseStart(token, 4).execute()).get();
        View page = open(6);
        RecyclerView list = page.findViewById(R.id.recyclerView);
        // Two rows: the header checked next at position 0, and the started match.
        waitFor(() -> list.getChildCount() == 2);
        assertEquals(app.getString(R.string.my_match), MatchesTest.text(list.getChildAt(0), R.id.textView));
        MatchesTest.row(list, "Spring Reading Match").performClick();

        // The click only records an intent; the test builds MatchActivity from it itself.
        Intent intent = shadowOf(app).getNextStartedActivity();
        matches = Robolectric.buildActivity(MatchActivity.class, intent).setup();
        // The steps fragment replaces the list only after its data loads, so the test waits for it
        // instead of checking at once.
        waitFor(() -> MatchesTest.shown(matches.get()) instanceof MatchStepsFragment);
        View steps = MatchesTest.shown(matches.get()).getView();
        assertEquals("Spring Reading Match", MatchesTest.text(steps, R.id.titleTextView));
        RecyclerView stepList = steps.findViewById(R.id.recyclerView);
        // The Spring match has three steps.
        waitFor(() -> stepList.getChildCount() == 3);
    }

    @Test
    public void withNoMatchesTheEmptyTextShows() throws Exception {
        View page = open(1);
        // The empty text appears only after the load finishes, and then the list has no rows.
        waitFor(() -> page.findViewById(R.id.listEmptyTextView).getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) page.findViewById(R.id.recyclerView)).getChildCount());
    }
}
