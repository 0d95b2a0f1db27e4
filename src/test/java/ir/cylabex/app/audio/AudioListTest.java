/*
 * Follows the free audio book from the audio tab into its parts sheet, downloads part 1 from the
 * stub server, and plays it. The test registers itself on the default EventBus in fresh, so onPlay
 * collects each PlayerDataHolder posted when a part is played. close unregisters it before tearing
 * down the activity. The posted item is then handed to AppFileManager.openItem, and the test looks
 * for the floating player among the window manager's views. It waits for the player's clock to
 * leave zero and checks that the stored file has content.
 */
package ir.cylabex.app.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import ir.cylabex.app.R;
import ir.cylabex.app.TestBackend;
import ir.cylabex.app.logic.AppFileManager;
import ir.cylabex.app.model.db.AppDatabase;
import ir.cylabex.app.model.db.download.FileTypeEnum;
import ir.cylabex.app.model.db.filename.FileNameEntity;
import ir.cylabex.app.tools.FileUtils;
import ir.cylabex.app.view.literature.LiteratureActivity;
import ir.cylabex.app.view.literature.audiolist.AudioListBottomSheetDialogFragment;
import ir.cylabex.app.view.literature.audiobook.AudioBookFragment;
import ir.cylabex.app.view.player.PlayerDataHolder;

/** An audio book's parts download from the server and play in the floating player. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class AudioListTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A thread-safe list, because an EventBus subscriber with the default mode runs on the posting
     * thread while the test thread polls.
     */
    private final List<PlayerDataHolder> played = new CopyOnWriteArrayList<>();
    private ActivityController<LiteratureActivity> controller;

    /**
     * Called by EventBus for every PlayerDataHolder posted while this instance is registered, in
     * posting order.
     */
    @Subscribe
    public void onPlay(PlayerDataHolder item) {
        played.add(item);
    }

    @Before
    public void fresh() throws Exception {
        Ui.freshGuest(app);
        // Storage permission is granted up front, so a download writes its file without a
        // permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Registration must come before any click posts a play event.
        EventBus.getDefault().register(this);
    }

    @After
    public void close() {
        // Unregistering first means a later test's bus no longer delivers to this instance.
        EventBus.getDefault().unregister(this);
        if (controller != null) controller.pause().stop().destroy();
    }

    static String button(RecyclerView list, String title) {
        // Throws a NullPointerException when no row shows the title, so callers wait for the row
        // first.
        return ((TextView) Ui.row(list, title).findViewById(R.id.button)).getText().toString();
    }

    @Test
    public void aPartDownloadsFromTheServerAndPlaysInTheFloatingPlayer() throws Exception {
        TestBackend.signIn(app, 4, "secret-user-4");
        controller = Robolectric.buildActivity(LiteratureActivity.class).setup();
        ((ViewPager) controller.get().findViewById(R.id.viewPager)).setCurrentItem(1, false);
        AudioBookFragment fragment = Ui.find(controller.get().getSupportFragmentManager(), AudioBookFragment.class);
        RecyclerView books = fragment.requireView().findViewById(R.id.recyclerView);
        // Only the free Garden book is needed here.
        Ui.until(() -> AudioBookTest.bookRow(books, AudioBookTest.GARDEN) != null);

        // The free book opens its parts.
        AudioBookTest.bookRow(books, AudioBookTest.GARDEN).findViewById(R.id.buyAudioButton).performClick();
        AudioListBottomSheetDialogFragment[] sheet = new AudioListBottomSheetDialogFragment[1];
        // The parts sheet is a child of the audio fragment, and it is usable only once its dialog
        // is showing.
        Ui.until(() -> (sheet[0] = Ui.find(fragment.getChildFragmentManager(), AudioListBottomSheetDialogFragment.class)) != null
                && sheet[0].getDialog() != null && sheet[0].getDialog().isShowing());
        RecyclerView parts = sheet[0].getRootView().findViewById(R.id.recyclerView);
        // Parts are numbered in the app's locale.
        String part1 = String.format(Locale.getDefault(), "Part %d", 1), part2 = String.format(Locale.getDefault(), "Part %d", 2);
        Ui.until(() -> Ui.row(parts, part1) != null && Ui.row(parts, part2) != null);
        // A part that is not downloaded shows the download label.
        assertEquals(app.getString(R.string.download), button(parts, part1));

        // The first click downloads. Its button turns into play, while part 2 keeps its download
        // label.
        Ui.row(parts, part1).findViewById(R.id.button).performClick();
        Ui.until(() -> app.getString(R.string.play_lecture).equals(button(parts, part1)));
        assertEquals(app.getString(R.string.download), button(parts, part2));

        // A second click on the downloaded part plays it, which posts the PlayerDataHolder caught
        // by onPlay.
        Ui.row(parts, part1).findViewById(R.id.button).performClick();
        Ui.until(() -> !played.isEmpty());
        PlayerDataHolder item = played.get(0);
        // "30" is part 1's id, and its type is AUDIO_BOOK.
        assertEquals("30", item.getItemId());
        assertEquals(FileTypeEnum.AUDIO_BOOK, item.getItemType());
        assertEquals(part1, item.getName());

        // What the main screen does with it once overlays are allowed.
        AppFileManager.getInstance(app).openItem(item.getItemId(), item.getItemType(), item.getName());
        // The floating player is added to the window manager rather than to the activity, so it is
        // found among the shadow's views.
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        View[] player = new View[1];
        Ui.until(() -> {
            // Any window view holding an audioName counts, and the last match found is kept.
            for (View v : windows.getViews()) if (v.findViewById(R.id.audioName) != null) player[0] = v;
            return player[0] != null && part1.contentEquals(((TextView) player[0].findViewById(R.id.audioName)).getText());
        });
        // The part's file name holds its "%d"; the player's clock moves past zero only once the file opens.
        String zero = String.format(Locale.getDefault(), "%02d:%02d", 0, 0);
        Ui.until(() -> !zero.contentEquals(((TextView) player[0].findViewById(R.id.txtCurrentTime)).getText()));
        // The stored file name is keyed by the part's id and the AUDIO_BOOK type name.
        FileNameEntity stored = TestBackend.offMain(() -> AppDatabase.Companion.getInstance(app).fileNameDao().loadSync("30", "AUDIO_BOOK"));
        // The file must be longer than 44 bytes, not merely exist.
        assertTrue(new File(FileUtils.helper.buildDownloadFilePath(app, stored.getFileName())).length() > 44);
    }
}
