/*
 * Checks the match screens against the shared test server. Current matches are listed before
 * archived ones, a guest tap asks for sign-in, a signed-in user sees a running match's steps with
 * the later ones locked, and matches outside their window show a message and no steps. openList
 * builds MatchActivity and waits until the list has rows; openMatch taps a row by title and waits
 * for the steps fragment. The helpers read whatever fragment the main container holds at the time.
 * Each test starts signed out, and close tears down the activity and clears the token.
 */
package ir.cylabex.app.match;

import static ir.cylabex.app.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import ir.cylabex.app.R;
import ir.cylabex.app.TestBackend;
import ir.cylabex.app.logic.webservice.TokenManager;
import ir.cylabex.app.model.db.AppDatabase;
import ir.cylabex.app.model.db.match.MyMatchEntity;
import ir.cylabex.app.model.pref.PreferenceManager;
import ir.cylabex.app.view.match.MatchActivity;
import ir.cylabex.app.view.match.ShowTextFragment;
import ir.cylabex.app.view.match.matchsteps.MatchStepsFragment;

/** Jobs 56 and 57: the match list, and a match's steps, dates and award text. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class MatchesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<MatchActivity> controller;

    @Before
    public void fresh() {
        // Makes sure the shared server exists before any activity calls it.
        TestBackend.server();
        TokenManager.INSTANCE.setToken(null);
        PreferenceManager.getInstance(app).setUserId(-1);
    }

    @After
    public void close() {
        if (controller != null) controller.pause().stop().destroy();
        TokenManager.INSTANCE.setToken(null);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * The activity swaps the list, steps and award-text fragments in this container, so this
     * returns whichever one is current.
     */
    static Fragment shown(MatchActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.containerFrameLayout);
    }

    /** The rows of the list on screen: a title row's text or a match row's title. */
    static List<String> rows(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Heading rows have no titleTextView and carry their text in textView, while match
            // rows are read by their title.
            TextView title = row.findViewById(R.id.titleTextView);
            out.add(title != null ? title.getText().toString() : text(row, R.id.textView));
        }
        return out;
    }

    static View row(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only rows with a titleTextView can match, so heading rows are never returned;
            // contentEquals compares against the view's CharSequence directly.
            TextView t = list.getChildAt(i).findViewById(R.id.titleTextView);
            if (t != null && title.contentEquals(t.getText())) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + title);
    }

    List<Long> savedMatchIds() {
        try {
            // Each call runs the Room query on its own single-thread executor and waits for the
            // result, so the query stays off the main thread.
            return Executors.newSingleThreadExecutor().submit(() -> {
                List<Long> ids = new ArrayList<>();
                for (MyMatchEntity e : AppDatabase.Companion.getInstance(app).myMatchDao().loadAllSync()) ids.add(e.getId());
                return ids;
            }).get();
        } catch (Exception e) {
            // A failure of the query or of the wait becomes an AssertionError, which fails the
            // test.
            throw new AssertionError(e);
        }
    }

    MatchActivity openList() {
        // The match list loads from the server after setup, so waitFor polls until at least one
        // row is laid out.
        controller = Robolectric.buildActivity(MatchActivity.class).setup();
        MatchActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() > 0);
        return activity;
    }

    /** Opens the list and taps the named match; returns the steps screen. */
    View openMatch(String title) {
        MatchActivity activity = openList();
        row(activity.findViewById(R.id.recyclerView), title).performClick();
        // Waits for both the fragment and its view, since the fragment can be in the container
        // before its view exists.
        waitFor(() -> shown(activity) instanceof MatchStepsFragment && shown(activity).getView() != null);
        return shown(activity).getView();
    }

    @Test
    public void currentMatchesComeFirstThenTheArchive() {
        MatchActivity activity = openList();
        // Expected order: the current heading, two current matches, the archive heading, then one
        // archived match.
        assertEquals(List.of(app.getString(R.string.current_match), "Spring Reading Match", "Summer Match",
                app.getString(R.string.archive_match), "Winter Match"), rows(activity.findViewById(R.id.recyclerView)));
    }

    @Test
    public void aGuestTappingAMatchIsAskedToSignIn() {
        MatchActivity activity = openList();
        row(activity.findViewById(R.id.recyclerView), "Spring Reading Match").performClick();
        // Idling runs posted work so the dialog is up before the check, and the list fragment is
        // still in place.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(shown(activity) instanceof ir.cylabex.app.view.match.match.MatchFragment);
    }

    @Test
    public void aRunningMatchShowsItsStepsWithLaterStepsLocked() throws Exception {
        // Signs in as seed user 5 so the tap opens the steps instead of the sign-in prompt.
        TestBackend.signIn(app, 5, "secret-user-5");
        View steps = openMatch("Spring Reading Match");
        RecyclerView list = steps.findViewById(R.id.recyclerView);
        // The three steps load asynchronously; only the first has its lock hidden.
        waitFor(() -> list.getChildCount() == 3);
        assertEquals(View.GONE, steps.findViewById(R.id.expireMessageTextView).getVisibility());
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.lockView).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.lockView).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(2).findViewById(R.id.lockView).getVisibility());
        // Tapping a locked step shows a toast instead of opening the step.
        list.getChildAt(1).findViewById(R.id.lockView).performClick();
        assertEquals(app.getString(R.string.pass_before_steps), ShadowToast.getTextOfLatestToast());
        // The picked match is kept among "my matches".
        waitFor(() -> savedMatchIds().contains(4L));

        // The award button swaps in a text fragment that holds the match's award description.
        steps.findViewById(R.id.awardButton).performClick();
        MatchActivity activity = controller.get();
        waitFor(() -> shown(activity) instanceof ShowTextFragment && shown(activity).getView() != null);
        assertEquals("Prize: a set of ten books.", text(shown(activity).getView(), R.id.descriptionTextView));
    }

    @Test
    public void matchesOutsideTheirTimeShowAMessageAndNoSteps() throws Exception {
        TestBackend.signIn(app, 5, "secret-user-5");
        View steps = openMatch("Summer Match");
        // A match that has not started shows the not-started message and an empty step list.
        assertEquals(app.getString(R.string.match_do_not_start), text(steps, R.id.expireMessageTextView));
        assertEquals(0, ((RecyclerView) steps.findViewById(R.id.recyclerView)).getChildCount());
        // Back returns the container to the match list fragment.
        controller.get().onBackPressed();
        waitFor(() -> shown(controller.get()) instanceof ir.cylabex.app.view.match.match.MatchFragment);

        // Torn down by hand before a second activity is built; openMatch reassigns controller, so
        // close tears down the new one.
        controller.pause().stop().destroy();
        steps = openMatch("Winter Match");
        // A match past its end shows the expired message and an empty step list.
        assertEquals(app.getString(R.string.match_expire), text(steps, R.id.expireMessageTextView));
        assertEquals(0, ((RecyclerView) steps.findViewById(R.id.recyclerView)).getChildCount());
    }
}
