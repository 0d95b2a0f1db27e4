package ir.cylabex.app;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import ir.cylabex.app.model.db.AppDatabase;
import ir.cylabex.app.model.db.AppDatabaseKt;
import ir.cylabex.app.model.db.base.DatabaseInstanceBuilder;
import ir.cylabex.app.model.pref.PreferenceManager;
import ir.cylabex.app.tools.HashUtils;
import ir.cylabex.app.view.main.MainActivity;
import ir.cylabex.app.view.main.activities.ActivitiesFragment;
import stubserver.StubServer;

/** The replacement server started in-process, the app pointed at it, and waiting for jobs. */
public final class TestBackend {
    private static StubServer server;

    private TestBackend() {
    }

    /** Starts the server once per class loader and sets the base URLs before the app reads them. */
    public static synchronized StubServer server() {
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty("cylabex.api.baseUrl", server.baseUrl());
            System.setProperty("cylabex.api.baseUrl2", server.vcBaseUrl());
        }
        return server;
    }

    /** Runs the main looper until the condition holds; fails after 20 seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Like waitFor, with the main looper's clock moving stepMillis a turn, so delayed work and frames run. */
    public static void until(long stepMillis, BooleanSupplier condition) {
        waitFor(() -> {
            if (condition.getAsBoolean()) return true;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMillis));
            return false;
        });
    }

    /** Runs work off the main thread, as Room and blocking calls require, and returns its result. */
    public static <T> T offMain(Callable<T> work) throws Exception {
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    /** Stores the credentials as the sign-up screen does after a confirmed code. */
    public static void signIn(Context context, int userId, String secret) throws Exception {
        server();
        PreferenceManager prefs = PreferenceManager.getInstance(context);
        prefs.setUserId(userId);
        prefs.setPassword(HashUtils.hashRepeatedly(secret, 1));
    }

    /** Opens the main screen's Activities tab by its button, turns its pager to the page and returns that page. */
    public static <T extends Fragment> T activitiesPage(MainActivity main, int page, Class<T> type) {
        main.findViewById(R.id.activitiesFab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (!(tab instanceof ActivitiesFragment)) continue;
            ((ViewPager) tab.requireView().findViewById(R.id.viewPager)).setCurrentItem(page, false);
            shadowOf(Looper.getMainLooper()).idle();
            for (Fragment f : tab.getChildFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** As after a restart: the database is forgotten, so its next use opens this test's file again; fresh also deletes it. */
    public static void restartDatabase(Context context, boolean fresh) throws Exception {
        // Left open: screens of earlier tests may still observe it.
        Field instance = DatabaseInstanceBuilder.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(AppDatabase.Companion, null);
        if (fresh) context.deleteDatabase(AppDatabaseKt.getDATABASE_NAME());
    }

    /** A finger's tap on the row at the centre of the view inside it: touch events dispatched to the row as its window does. */
    public static void tap(View row, View at) {
        Rect bounds = new Rect();
        at.getDrawingRect(bounds);
        if (at != row) ((ViewGroup) row).offsetDescendantRectToMyCoords(at, bounds);
        long now = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bounds.exactCenterX(), bounds.exactCenterY(), 0));
        row.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, bounds.exactCenterX(), bounds.exactCenterY(), 0));
    }
}
