package ir.cylabex.app.book;

import static ir.cylabex.app.TestBackend.offMain;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import ir.cylabex.app.TestBackend;
import ir.cylabex.app.logic.webservice.TokenManager;
import ir.cylabex.app.model.db.AppDatabase;
import ir.cylabex.app.model.pref.PreferenceManager;
import ir.cylabex.app.view.base.BaseBottomSheetDialogFragment;
import ir.cylabex.app.view.literature.book.BookFragment;

/** Helpers the book tests share: a clean start, the Book tab, waiting with the clock moving. */
final class Books {
    private Books() {
    }

    /** An empty database and clean reader settings, as guest or as seed user N (N > 0). */
    static void fresh(int user) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestBackend.server();
        TokenManager.INSTANCE.setToken(null);
        if (user > 0) {
            TestBackend.signIn(app, user, "secret-user-" + user);
        } else {
            PreferenceManager.getInstance(app).setUserId(-1);
        }
        PreferenceManager.getInstance(app).setDownloadedAllBooks(false);
        // A sheet left open by an earlier test would keep every later sheet from showing.
        BaseBottomSheetDialogFragment.Companion.setShowing(false);
        offMain(() -> {
            AppDatabase.Companion.getInstance(app).clearAllTables();
            return null;
        });
    }

    /** Runs the main looper with its clock moving until the condition holds; fails after 20 s. */
    static void until(BooleanSupplier condition) {
        TestBackend.until(100, condition);
    }

    /** The next started activity of the given class, once one has been started. */
    static Intent started(Class<?> type) {
        Intent[] found = new Intent[1];
        until(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) found[0] = next;
            return found[0] != null;
        });
        return found[0];
    }

    static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    /** Lays the list out tall enough that every row is bound. */
    static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
    }

    /** The laid-out row of the list whose text view shows the text (waits for it). */
    static View row(RecyclerView list, String title) {
        return row(list, ir.cylabex.app.R.id.titleTextView, title);
    }

    static View row(RecyclerView list, int textViewId, String title) {
        View[] row = new View[1];
        until(() -> {
            layout(list);
            for (int i = 0; i < list.getChildCount(); i++) {
                android.widget.TextView t = list.getChildAt(i).findViewById(textViewId);
                if (t != null && title.contentEquals(t.getText())) row[0] = list.getChildAt(i);
            }
            return row[0] != null;
        });
        return row[0];
    }

    /** The Book tab. */
    static BookFragment openBookTab() {
        AppCompatActivity host = Robolectric.buildActivity(Host.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return find(host.getSupportFragmentManager(), BookFragment.class);
    }

    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout frame = new FrameLayout(this);
            frame.setId(android.R.id.content + 1);
            setContentView(frame);
            getSupportFragmentManager().beginTransaction().add(frame.getId(), BookFragment.Companion.newInstance("book")).commitNow();
        }
    }
}
