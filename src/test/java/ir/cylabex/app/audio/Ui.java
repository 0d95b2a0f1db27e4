package ir.cylabex.app.audio;

import static ir.cylabex.app.TestBackend.offMain;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import ir.cylabex.app.R;
import ir.cylabex.app.TestBackend;
import ir.cylabex.app.logic.AppFileManager;
import ir.cylabex.app.logic.download.DownloadManager2;
import ir.cylabex.app.logic.webservice.TokenManager;
import ir.cylabex.app.model.db.AppDatabase;
import ir.cylabex.app.model.pref.PreferenceManager;
import ir.cylabex.app.view.base.BaseBottomSheetDialogFragment;

/** Small helpers the audio tests share: a fresh guest, finding fragments, rows and texts. */
final class Ui {
    private Ui() {
    }

    /** A guest with an empty database; the server is started and the app pointed at it. */
    static void freshGuest(Application app) throws Exception {
        TestBackend.server();
        TokenManager.INSTANCE.setToken(null);
        PreferenceManager.getInstance(app).setUserId(-1);
        PreferenceManager.getInstance(app).setPassword("");
        // Each test runs in a new Application; the file managers start again with it, as in a new process.
        AppFileManager.companion.destroyInstance();
        DownloadManager2.companion.destroyInstance();
        DownloadManager2.getDownloadInfos().clear();
        BaseBottomSheetDialogFragment.Companion.setShowing(false);
        offMain(() -> {
            AppDatabase.Companion.getInstance(app).clearAllTables();
            return null;
        });
    }

    /** Runs the main looper, its clock moving, until the condition holds; fails after 20 seconds. */
    static void until(BooleanSupplier condition) {
        TestBackend.until(50, condition);
    }

    /** Lets the main looper's clock run, for animations and delayed posts. */
    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The first fragment of the type, searched through the whole fragment tree. */
    static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            T inner = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    /** Every text shown under the view, in layout order. */
    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        if (root instanceof TextView) out.add(((TextView) root).getText().toString());
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(texts(((ViewGroup) root).getChildAt(i)));
        }
        return out;
    }

    /** The row of the list showing the text, or null. */
    static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        return null;
    }

    /** The titles of the list's rows (a title row's text, or a row's titleTextView). */
    static List<String> titles(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView title = row.findViewById(R.id.titleTextView);
            if (title == null) title = row.findViewById(R.id.textView);
            if (title != null) out.add(title.getText().toString());
        }
        return out;
    }
}
