/*
 * Checks the my-courses page inside MainActivity. It is empty for a user with nothing started.
 * After the user starts a course on its page, it lists that course and opens CourseActivity on a
 * tap. Each call to myCourses rebuilds the MainActivity host, so the page loads again from the
 * database and the server. The saved row's JSON is polled until the server's history has replaced
 * it with a row marked as started.
 */
package ir.cylabex.app.course;

import static ir.cylabex.app.course.Pages.rowWith;
import static ir.cylabex.app.course.Pages.texts;
import static ir.cylabex.app.course.Pages.until;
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

import java.util.List;

import ir.cylabex.app.R;
import ir.cylabex.app.TestBackend;
import ir.cylabex.app.model.db.AppDatabase;
import ir.cylabex.app.model.pref.PreferenceManager;
import ir.cylabex.app.view.course.CourseActivity;
import ir.cylabex.app.view.course.courseparticipate.CourseParticipateFragment;
import ir.cylabex.app.view.main.MainActivity;
import ir.cylabex.app.view.main.activities.mycourses.MyCourseFragment;

/** My courses, from the database and the server's history; a tap opens the course. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class MyCoursesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private Pages pages;
    private ActivityController<MainActivity> host;

    @Before
    public void fresh() throws Exception {
        pages = new Pages(app);
    }

    @After
    public void close() {
        if (host != null) host.pause().stop().destroy();
        pages.close();
    }

    /** The my-courses page of the main screen's Activities tab. */
    View myCourses() {
        // Destroys any earlier host first, so at most one MainActivity is alive and each call
        // loads afresh.
        if (host != null) host.pause().stop().destroy();
        PreferenceManager.getInstance(app).setShownIntro(true);
        host = Robolectric.buildActivity(MainActivity.class).setup();
        // TestBackend.activitiesPage fetches the Activities page at index 1 as a MyCourseFragment,
        // and its view is returned.
        return TestBackend.activitiesPage(host.get(), 1, MyCourseFragment.class).requireView();
    }

    String savedJson() {
        try {
            // Reads the JSON of the first saved course away from the main thread. Checked
            // exceptions become an AssertionError so the method fits inside until lambdas.
            return TestBackend.offMain(() -> AppDatabase.Companion.getInstance(app).myCourseDao().loadAllSync().get(0).getJson());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void aStartedCourseIsListedAndOpensItsPage() throws Exception {
        TestBackend.signIn(app, 1, "secret-user-1");
        View empty = myCourses();
        // Before any course is started, the empty text shows.
        until(() -> empty.findViewById(R.id.listEmptyTextView).getVisibility() == View.VISIBLE);

        View course = pages.join(1, "Reading Basics", 8);
        RecyclerView steps = course.findViewById(R.id.recyclerView);
        rowWith(steps, R.id.descriptionTextView, "Why we read").performClick();
        until(() -> steps.getChildCount() == 10);
        rowWith(steps, R.id.fileNameTextView, "1").findViewById(R.id.downloadImageView).performClick();
        until(() -> TestBackend.server().courseStarted(1, 1));
        // Closes the course screen before the main screen is rebuilt, so only one screen stays in
        // play.
        pages.close();

        // The page saved the course; the server's history then replaces the row, with the course started.
        myCourses();
        // The first rebuilt host starts the history fetch. Once the saved JSON has starting set to
        // true, a second host reads the replaced row.
        until(() -> savedJson().contains("\"starting\":true"));
        View mine = myCourses();
        RecyclerView list = mine.findViewById(R.id.recyclerView);
        // Two rows appear, yet only one title text, Reading Basics, so the other row carries no
        // title.
        until(() -> list.getChildCount() == 2);
        assertEquals(View.GONE, mine.findViewById(R.id.listEmptyTextView).getVisibility());
        assertEquals(List.of("Reading Basics"), texts(list, R.id.titleTextView));

        // Clears earlier starts, such as the reader opened by the content tap, so the next get
        // returns the course intent.
        shadowOf(app).clearNextStartedActivities();
        list.getChildAt(1).performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(CourseActivity.class.getName(), open.getComponent().getClassName());
        pages.controller = Robolectric.buildActivity(CourseActivity.class, open).setup();
        View page = pages.until(CourseParticipateFragment.class);
        RecyclerView rows = page.findViewById(R.id.recyclerView);
        // The opened course shows its eight joined rows with the participate card hidden.
        until(() -> rows.getChildCount() == 8);
        assertEquals(View.GONE, page.findViewById(R.id.participateCourseButtonCardView).getVisibility());
    }
}
