/*
 * Exercises the lecture tab at pager item 0. It covers the lecture listing, the group filter
 * sheet, downloading and playing a lecture, and cancelling a filter. Like the audio list test, it
 * grants storage permission and registers on the default EventBus so onPlay collects played items.
 * openLectureTab waits until six titles are shown. filter opens the sheet, waits for its two group
 * rows and ticks the requested ones, then returns the sheet so the caller decides whether to
 * accept or cancel.
 */
package ir.cylabex.app.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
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

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import ir.cylabex.app.R;
import ir.cylabex.app.TestBackend;
import ir.cylabex.app.model.db.download.FileTypeEnum;
import ir.cylabex.app.view.literature.LiteratureActivity;
import ir.cylabex.app.view.literature.lecture.LectureFragment;
import ir.cylabex.app.view.literature.lecturefilter.LectureFilterBottomSheetDialogFragment;
import ir.cylabex.app.view.player.PlayerDataHolder;

/** The lecture tab, its group filter, and downloading and playing a lecture. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class LectureTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A thread-safe list, because an EventBus subscriber with the default mode runs on the posting
     * thread while the test thread polls.
     */
    private final List<PlayerDataHolder> played = new CopyOnWriteArrayList<>();
    private ActivityController<LiteratureActivity> controller;

    @Subscribe
    public void onPlay(PlayerDataHolder item) {
        played.add(item);
    }

    @Before
    public void fresh() throws Exception {
        Ui.freshGuest(app);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Registration must come before the play click posts its event. close unregisters it
        // first, before the activity is torn down.
        EventBus.getDefault().register(this);
    }

    @After
    public void close() {
        EventBus.getDefault().unregister(this);
        if (controller != null) controller.pause().stop().destroy();
    }

    LectureFragment openLectureTab() {
        controller = Robolectric.buildActivity(LiteratureActivity.class).setup();
        ((ViewPager) controller.get().findViewById(R.id.viewPager)).setCurrentItem(0, false);
        LectureFragment fragment = Ui.find(controller.get().getSupportFragmentManager(), LectureFragment.class);
        RecyclerView list = fragment.requireView().findViewById(R.id.recyclerView);
        // Six titles are the all-lectures header plus the five seeded lectures.
        Ui.until(() -> Ui.titles(list).size() == 6);
        return fragment;
    }

    /** Opens the filter sheet and ticks the named groups. */
    LectureFilterBottomSheetDialogFragment filter(LectureFragment fragment, String... groups) {
        // The filter sheet opens as a child of the lecture fragment.
        fragment.requireView().findViewById(R.id.filterCardView).performClick();
        LectureFilterBottomSheetDialogFragment[] sheet = new LectureFilterBottomSheetDialogFragment[1];
        Ui.until(() -> (sheet[0] = Ui.find(fragment.getChildFragmentManager(), LectureFilterBottomSheetDialogFragment.class)) != null
                && sheet[0].getDialog() != null && sheet[0].getDialog().isShowing());
        RecyclerView rows = sheet[0].getRootView().findViewById(R.id.recyclerView);
        // The sheet is ready once both groups are listed.
        Ui.until(() -> Ui.titles(rows).size() == 2);
        // Each named group's checkbox is clicked once, so a name given twice would untick it
        // again.
        for (String group : groups) Ui.row(rows, group).findViewById(R.id.checkBox).performClick();
        return sheet[0];
    }

    @Test
    public void lecturesAreListedFilteredByGroupDownloadedAndPlayed() throws Exception {
        TestBackend.signIn(app, 4, "secret-user-4");
        LectureFragment fragment = openLectureTab();
        RecyclerView list = fragment.requireView().findViewById(R.id.recyclerView);
        assertEquals(app.getString(R.string.all_lectures), Ui.titles(list).get(0));
        // Before filtering, the lectures are listed directly under the header.
        assertTrue(Ui.titles(list).containsAll(List.of("How to read slowly", "Reading aloud", "The first alphabets", "Paper and ink", "Printing")));

        filter(fragment, "Reading skills").getRootView().findViewById(R.id.acceptImageButton).performClick();
        // Accepting one group leaves only that group's row, collapsed under the header.
        Ui.until(() -> Ui.titles(list).equals(List.of(app.getString(R.string.all_lectures), "Reading skills")));
        // A finger on the group's chevron opens it.
        TestBackend.tap(Ui.row(list, "Reading skills"), Ui.row(list, "Reading skills").findViewById(R.id.imageButton));
        // Opening the group lists its two lectures below it.
        Ui.until(() -> Ui.titles(list).equals(List.of(app.getString(R.string.all_lectures), "Reading skills", "How to read slowly", "Reading aloud")));

        View lecture = Ui.row(list, "Reading aloud");
        assertEquals(app.getString(R.string.download), ((TextView) lecture.findViewById(R.id.button)).getText().toString());
        lecture.findViewById(R.id.button).performClick();
        // The row is looked up again on each poll, because the list can rebind it as the download
        // moves on.
        Ui.until(() -> app.getString(R.string.play_lecture).contentEquals(((TextView) Ui.row(list, "Reading aloud").findViewById(R.id.button)).getText()));
        Ui.row(list, "Reading aloud").findViewById(R.id.button).performClick();
        // The play click posts a PlayerDataHolder, which onPlay adds to played.
        Ui.until(() -> !played.isEmpty());
        assertEquals(FileTypeEnum.LECTURE, played.get(0).getItemType());
        assertEquals("Reading aloud", played.get(0).getName());

        // The finished download is recorded on the server and comes back as one of my lectures.
        Ui.until(() -> Ui.titles(list).contains(app.getString(R.string.my_lectures)));
        // The my-lectures section comes first, with the downloaded lecture right under it.
        assertEquals(List.of(app.getString(R.string.my_lectures), "Reading aloud"), Ui.titles(list).subList(0, 2));
    }

    @Test
    public void cancellingTheFilterSheetBringsBackTheWholeList() {
        LectureFragment fragment = openLectureTab();
        RecyclerView list = fragment.requireView().findViewById(R.id.recyclerView);
        // Accepting History of writing filters the list down to that group.
        filter(fragment, "History of writing").getRootView().findViewById(R.id.acceptImageButton).performClick();
        Ui.until(() -> Ui.titles(list).equals(List.of(app.getString(R.string.all_lectures), "History of writing")));

        filter(fragment, "Reading skills").getRootView().findViewById(R.id.cancelImageButton).performClick();
        // Cancelling the second sheet restores all six titles, so it also drops the History filter
        // accepted earlier.
        Ui.until(() -> Ui.titles(list).size() == 6);
        assertEquals(app.getString(R.string.all_lectures), Ui.titles(list).get(0));
    }
}
