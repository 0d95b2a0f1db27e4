/*
 * Walks the course screens from the category list: category rows with their course strips, the
 * see-all list, and recreation of the activity. It also covers a load cut short by closing the
 * screen, and joining as a guest, as a user without the pre-course and as a user who then studies
 * a content. The test backend supplies all data, plus a signed-in user where a test needs one.
 * Pages resets the token, the user and the database before each test and closes the screen after
 * it.
 */
package ir.cylabex.app.course;

import static ir.cylabex.app.course.Pages.dialogMessage;
import static ir.cylabex.app.course.Pages.rowWith;
import static ir.cylabex.app.course.Pages.text;
import static ir.cylabex.app.course.Pages.texts;
import static ir.cylabex.app.course.Pages.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.aminography.primeadapter.PrimeAdapter;
import com.google.android.material.snackbar.Snackbar;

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

import java.util.List;

import ir.cylabex.app.R;
import ir.cylabex.app.TestBackend;
import ir.cylabex.app.model.db.AppDatabase;
import ir.cylabex.app.model.db.course.MyCourseEntity;
import ir.cylabex.app.model.db.download.FileTypeEnum;
import ir.cylabex.app.view.book.pager.OnePageBookReaderActivity;
import ir.cylabex.app.view.course.CourseActivity;
import ir.cylabex.app.view.course.coursecategory.CourseCategoryFragment;
import ir.cylabex.app.view.course.courseparticipate.CourseParticipateFragment;
import ir.cylabex.app.view.course.courseparticipate.dataholder.CourseParticipateContentDataHolder;
import ir.cylabex.app.view.course.courses.CoursesFragment;

/** Jobs 46, 47, 48 and 54: categories and their courses, joining a course, its contents, its online class. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class CourseTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private Pages pages;

    @Before
    public void fresh() throws Exception {
        pages = new Pages(app);
    }

    @After
    public void close() {
        pages.close();
    }

    @Test
    public void categoriesShowTheirCoursesAndSeeAllListsACategory() {
        pages.openCategories();
        // Turned, the categories come back, beside the copy the system restores.
        pages.controller.recreate();
        RecyclerView list = pages.until(CourseCategoryFragment.class).findViewById(R.id.recyclerView);
        // Four rows yield only two category names, and row 1 holds the Language course strip.
        until(() -> list.getChildCount() == 4);
        assertEquals(List.of("Language", "Science"), texts(list, R.id.textView));
        RecyclerView languageStrip = list.getChildAt(1).findViewById(R.id.recyclerView);
        until(() -> languageStrip.getChildCount() == 2);
        assertEquals(List.of("Reading Basics", "Advanced Writing"), texts(languageStrip, R.id.titleTextView));

        // See all on the Science row swaps in a CoursesFragment titled with that category and
        // listing its single course.
        rowWith(list, R.id.textView, "Science").findViewById(R.id.seeAllTextView).performClick();
        View courses = pages.until(CoursesFragment.class);
        RecyclerView courseList = courses.findViewById(R.id.recyclerView);
        until(() -> courseList.getChildCount() == 1);
        assertEquals("Science", text(courses, R.id.titleTextView));
        assertEquals(List.of("Numbers and Patterns"), texts(courseList, R.id.titleTextView));

        // The course list the system restores after a turn still opens a tapped course.
        pages.controller.recreate();
        // After the second recreate the fragment manager itself restores the CoursesFragment, so
        // the test takes it from there. Tapping its first row must still reach the course page.
        CoursesFragment restored = (CoursesFragment) pages.controller.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CoursesFragment).findFirst().get();
        RecyclerView restoredList = restored.requireView().findViewById(R.id.recyclerView);
        until(() -> restoredList.getChildCount() > 0);
        restoredList.getChildAt(0).performClick();
        pages.until(CourseParticipateFragment.class);
    }

    @Test
    public void aScreenClosedWhileItLoadsTakesItsProgressDialogAlong() {
        Intent intent = new Intent(app, CourseActivity.class);
        // The server answers nothing while it is held, so both screens are still loading.
        synchronized (TestBackend.server()) {
            // Both activities are set up inside the block, so each shows its loading dialog before
            // any reply. The first is destroyed mid-load, and its dialog must close with it.
            ActivityController<CourseActivity> closed = Robolectric.buildActivity(CourseActivity.class, intent).setup();
            Dialog loading = ShadowDialog.getLatestDialog();
            assertTrue(loading.isShowing());
            closed.pause().stop().destroy();
            assertFalse(loading.isShowing());

            pages.controller = Robolectric.buildActivity(CourseActivity.class, intent).setup();
            // The second screen must show a new dialog of its own, not the closed screen's.
            assertNotSame(loading, ShadowDialog.getLatestDialog());
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
        }
        // Once the lock is released the replies arrive, four rows appear, and the second screen's
        // dialog is dismissed.
        RecyclerView list = pages.controller.get().findViewById(R.id.recyclerView);
        until(() -> list.getChildCount() == 4);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aGuestJoiningACourseIsAskedToSignIn() {
        // No one signs in here, so the user stays the guest that Pages set up, with no token.
        View page = pages.openCourse("Reading Basics");
        page.findViewById(R.id.participateCourseButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(app.getString(R.string.needs_login_message), dialogMessage());
        // The list still has its single pre-join row, so nothing was joined.
        assertEquals(1, ((RecyclerView) page.findViewById(R.id.recyclerView)).getChildCount());
    }

    @Test
    public void aCourseWhosePreCourseIsNotPassedCannotBeJoined() throws Exception {
        // User 4 is refused Advanced Writing. The refusal is read from the snackbar_text id of the
        // Material library, and the participate card stays visible.
        TestBackend.signIn(app, 4, "secret-user-4");
        View page = pages.openCourse("Advanced Writing");
        page.findViewById(R.id.participateCourseButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.pass_pre_course), text(page, com.google.android.material.R.id.snackbar_text));
        assertEquals(View.VISIBLE, page.findViewById(R.id.participateCourseButtonCardView).getVisibility());
        assertEquals(1, ((RecyclerView) page.findViewById(R.id.recyclerView)).getChildCount());
    }

    @Test
    public void joiningListsTheStepsAndStudyingAContentRecordsTheStartAndSavesTheCourse() throws Exception {
        // User 3 joins. Afterwards the participate card is hidden, and the rows list the course
        // description and three step descriptions.
        View page = pages.join(3, "Reading Basics", 8);
        RecyclerView list = page.findViewById(R.id.recyclerView);
        assertEquals(View.GONE, page.findViewById(R.id.participateCourseButtonCardView).getVisibility());
        assertEquals(List.of("A free course about reading well.", "Why we read", "The garden book", "Reading aloud"),
                texts(list, R.id.descriptionTextView));

        // The first step opens with its file and its text; the text opens in the page reader.
        rowWith(list, R.id.descriptionTextView, "Why we read").performClick();
        until(() -> list.getChildCount() == 10);
        View text = rowWith(list, R.id.fileNameTextView, "1");
        // A book content is kept as a book, not as a video file.
        assertEquals(FileTypeEnum.BOOK, ((CourseParticipateContentDataHolder) ((PrimeAdapter) list.getAdapter())
                .getItem(list.getChildAdapterPosition(text))).getDownloadInfo().getItemType());
        text.findViewById(R.id.downloadImageView).performClick();
        // Tapping the book content's icon starts the one-page reader activity.
        Intent reader = shadowOf(app).getNextStartedActivity();
        assertEquals(OnePageBookReaderActivity.class.getName(), reader.getComponent().getClassName());

        // Waits until the server holds user 3's start, then reads the saved courses through
        // offMain, away from the main thread.
        until(() -> TestBackend.server().courseStarted(3, 1));
        List<MyCourseEntity> saved = TestBackend.offMain(() -> AppDatabase.Companion.getInstance(app).myCourseDao().loadAllSync());
        // Exactly one course is saved, and it is Reading Basics.
        assertEquals(1, saved.size());
        assertEquals("Reading Basics", saved.get(0).getTitle());

        // This course has no online class: the class button only says so.
        list.getChildAt(0).findViewById(R.id.onlineClassButton).performClick();
        until(() -> app.getString(R.string.class_not_subscription).equals(ShadowToast.getTextOfLatestToast()));
    }
}
