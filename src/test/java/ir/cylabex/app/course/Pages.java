package ir.cylabex.app.course;

import static ir.cylabex.app.TestBackend.offMain;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import ir.cylabex.app.R;
import ir.cylabex.app.TestBackend;
import ir.cylabex.app.logic.webservice.TokenManager;
import ir.cylabex.app.model.db.AppDatabase;
import ir.cylabex.app.model.pref.PreferenceManager;
import ir.cylabex.app.view.course.CourseActivity;
import ir.cylabex.app.view.course.courseparticipate.CourseParticipateFragment;

/** The course screens as a user reaches them: categories, a course page, joining it; and what they show. */
final class Pages {
    final Application app;
    ActivityController<CourseActivity> controller;

    /** A guest with an empty database; the server is started and the app pointed at it. */
    Pages(Application app) throws Exception {
        this.app = app;
        TestBackend.server();
        TokenManager.INSTANCE.setToken(null);
        PreferenceManager.getInstance(app).setUserId(-1);
        offMain(() -> {
            AppDatabase.Companion.getInstance(app).clearAllTables();
            return null;
        });
    }

    void close() {
        if (controller != null) controller.pause().stop().destroy();
        TokenManager.INSTANCE.setToken(null);
    }

    /** Runs the main looper, its clock moving, until the condition holds; fails after 20 seconds. */
    static void until(BooleanSupplier condition) {
        TestBackend.until(20, condition);
    }

    Fragment shown() {
        return controller.get().getSupportFragmentManager().findFragmentById(R.id.containerFrameLayout);
    }

    /** Waits until the screen of the type shows, and returns its view. */
    View until(Class<? extends Fragment> screen) {
        until(() -> screen.isInstance(shown()) && shown().getView() != null);
        return shown().getView();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The texts of the given view id in every row of the list that has one. */
    static List<String> texts(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(id);
            if (t != null) out.add(t.getText().toString());
        }
        return out;
    }

    static View rowWith(RecyclerView list, int id, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(id);
            if (t != null && text.contentEquals(t.getText())) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + text);
    }

    static String dialogMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /** Starts the course screens as the Home row does: the categories with their course strips. */
    RecyclerView openCategories() {
        controller = Robolectric.buildActivity(CourseActivity.class, new Intent(app, CourseActivity.class)).setup();
        RecyclerView list = controller.get().findViewById(R.id.recyclerView);
        until(() -> list.getChildCount() == 4);
        return list;
    }

    /** Opens the categories and taps the named course in its category strip; returns the course page. */
    View openCourse(String title) {
        RecyclerView list = openCategories();
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView strip = list.getChildAt(i).findViewById(R.id.recyclerView);
            if (strip == null) continue;
            for (int j = 0; j < strip.getChildCount(); j++) {
                if (title.contentEquals(((TextView) strip.getChildAt(j).findViewById(R.id.titleTextView)).getText())) {
                    strip.getChildAt(j).performClick();
                }
            }
        }
        View page = until(CourseParticipateFragment.class);
        RecyclerView rows = page.findViewById(R.id.recyclerView);
        until(() -> rows.getChildCount() > 0);
        return page;
    }

    /** Signs the user in, opens the course and taps "participate"; returns the page once it shows this many rows. */
    View join(int userId, String title, int rows) throws Exception {
        TestBackend.signIn(app, userId, "secret-user-" + userId);
        View page = openCourse(title);
        page.findViewById(R.id.participateCourseButton).performClick();
        RecyclerView list = page.findViewById(R.id.recyclerView);
        until(() -> list.getChildCount() == rows);
        return page;
    }
}
