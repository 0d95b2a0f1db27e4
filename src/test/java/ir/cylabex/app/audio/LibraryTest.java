/*
 * Checks the library on the main screen for signed-in user 1. The library lists the server's
 * stored books and lectures, and one of its lectures downloads in place. fresh grants storage
 * permission and marks the intro as already seen. The test opens MainActivity, switches to the
 * library with the activities button and waits for its three titled rows. It then starts the
 * lecture's download and polls until that row offers playback.
 */
package ir.cylabex.app.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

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
import ir.cylabex.app.model.pref.PreferenceManager;
import ir.cylabex.app.view.main.MainActivity;
import ir.cylabex.app.view.main.activities.library.LibraryFragment;

/** My library shows the books and lectures the server has stored for the user; a lecture downloads there. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class LibraryTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> controller;

    @Before
    public void fresh() throws Exception {
        Ui.freshGuest(app);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PreferenceManager.getInstance(app).setShownIntro(true);
    }

    @After
    public void close() {
        if (controller != null) controller.pause().stop().destroy();
    }

    @Test
    public void theActivitiesTabShowsMyBooksAndMyLectures() throws Exception {
        TestBackend.signIn(app, 1, "secret-user-1");
        // Signing in before the activity is built means the library loads user 1's items.
        controller = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        controller.get().findViewById(R.id.activitiesFab).performClick();
        LibraryFragment[] library = new LibraryFragment[1];
        Ui.until(() -> (library[0] = Ui.find(controller.get().getSupportFragmentManager(), LibraryFragment.class)) != null
                && library[0].getView() != null);
        RecyclerView list = library[0].requireView().findViewById(R.id.recyclerView);
        // Only rows with a title count, so three titles means both headers and the one lecture.
        Ui.until(() -> Ui.titles(list).size() == 3);

        assertEquals(List.of(app.getString(R.string.my_books), app.getString(R.string.my_lectures), "How to read slowly"), Ui.titles(list));
        // Child 1 sits under the my-books header and has no title of its own, so its texts are
        // collected to find the book.
        View books = list.getChildAt(1);
        assertTrue(Ui.texts(books).contains("The Garden of Letters"));
        // The empty text is INVISIBLE, not GONE, when the library has items.
        assertEquals(View.INVISIBLE, library[0].requireView().findViewById(R.id.listEmptyTextView).getVisibility());

        // A lecture of the library downloads in place, its row following the download.
        TextView button = Ui.row(list, "How to read slowly").findViewById(R.id.button);
        assertEquals(app.getString(R.string.download), button.getText().toString());
        button.performClick();
        // The row is looked up again on each poll, because the list can rebind it as the download
        // moves on.
        Ui.until(() -> app.getString(R.string.play_lecture).contentEquals(((TextView) Ui.row(list, "How to read slowly").findViewById(R.id.button)).getText()));
    }
}
