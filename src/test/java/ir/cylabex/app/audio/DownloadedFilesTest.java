/*
 * Downloads two server media files through AppFileManager and checks where openItem sends them. A
 * video goes to VideoPlayerActivity playing the downloaded path, and a PDF goes to an outside
 * viewer through a content URI. download starts a DownloadDataModel for the server's files/ URL
 * and names it with createFileName2, then polls the download info until it is FINISHED.
 * nextStarted polls the application's shadow for the activity openItem launched. A third test
 * builds the player with no intent and expects no player attached.
 */
package ir.cylabex.app.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.google.android.exoplayer2.ui.PlayerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

import ir.cylabex.app.R;
import ir.cylabex.app.TestBackend;
import ir.cylabex.app.logic.AppFileManager;
import ir.cylabex.app.logic.download.DownloadDataModel;
import ir.cylabex.app.logic.download.DownloadState;
import ir.cylabex.app.model.db.download.FileTypeEnum;
import ir.cylabex.app.tools.FileUtils;
import ir.cylabex.app.view.player.VideoPlayerActivity;

/** Jobs 32 and 33: a downloaded video plays in the video player; a downloaded PDF goes to a viewer. */
@RunWith(RobolectricTestRunner.class)
public class DownloadedFilesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void fresh() throws Exception {
        Ui.freshGuest(app);
    }

    /** Downloads the server's media file as an item of the type, named as the app's download rows name it. */
    private AppFileManager download(String id, long mediaId, FileTypeEnum type) {
        AppFileManager manager = AppFileManager.getInstance(app);
        // For example, mediaId 41 gives the server's base URL followed by files/41.
        String url = TestBackend.server().baseUrl() + "files/" + mediaId;
        // createFileName2 names the file the way the app's download rows name it, so openItem and
        // the player look for the same path.
        manager.startDownload(new DownloadDataModel(id, type, url, FileUtils.helper.createFileName2(id, type)));
        // A download that never reaches FINISHED makes this fail through the polling's time limit.
        Ui.until(() -> manager.getDownloadInfo(id, type).getDownloadState() == DownloadState.FINISHED);
        return manager;
    }

    private Intent nextStarted() {
        Intent[] started = new Intent[1];
        // The manager holds the application, so its starts are recorded on the application's
        // shadow, not on an activity's.
        Ui.until(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        return started[0];
    }

    @Test
    public void aDownloadedVideoOpensInTheVideoPlayerWithItsFile() {
        // Item 9001 is the video downloaded from media 41.
        download("9001", 41, FileTypeEnum.VIDEO).openItem("9001", FileTypeEnum.VIDEO, "Lesson video");
        Intent intent = nextStarted();
        assertEquals(VideoPlayerActivity.class.getName(), intent.getComponent().getClassName());

        // The player is built from the exact intent openItem produced, so it reads the same
        // extras.
        ActivityController<VideoPlayerActivity> controller = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup();
        VideoPlayerActivity player = controller.get();
        assertEquals("Lesson video", ((TextView) player.findViewById(R.id.titleTextView)).getText().toString());
        PlayerView view = player.findViewById(R.id.playerView);
        assertNotNull(view.getPlayer());
        String path = view.getPlayer().getCurrentMediaItem().playbackProperties.uri.toString();
        // The current media item's URI is the local download path, not the server URL.
        assertEquals(FileUtils.helper.buildDownloadFilePath(app, FileUtils.helper.createFileName2("9001", FileTypeEnum.VIDEO)), path);
        assertTrue(new File(path).length() > 0);
        // There is no After hook here, so the player is torn down inline.
        controller.pause().stop().destroy();
    }

    @Test
    public void theVideoPlayerStartedWithoutAFileHasNoPlayer() {
        // Only create runs, with no intent and so no file to play.
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class).create().get();
        assertNull(((PlayerView) player.findViewById(R.id.playerView)).getPlayer());
    }

    @Test
    public void aDownloadedPdfIsHandedToAViewerThroughTheFileProvider() {
        // Item 9002 is the PDF downloaded from media 40.
        download("9002", 40, FileTypeEnum.PDF).openItem("9002", FileTypeEnum.PDF, "Lesson notes");
        Intent intent = nextStarted();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("application/pdf", intent.getType());
        assertEquals("content", intent.getData().getScheme());
        // The file is shared through the app's provider authority as a content URI. The read grant
        // flag lets the outside viewer open it.
        assertEquals("ir.cylabex.app.provider", intent.getData().getAuthority());
        assertTrue((intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }
}
