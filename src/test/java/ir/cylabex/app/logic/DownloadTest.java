/*
 * Drives the download manager against the shared test server. One test downloads an existing file
 * and checks that the saved copy is as long as a direct fetch of the same URL. The other points at
 * a file the server lacks and waits for the FAILED state. Both use the AppFileManager singleton
 * and poll the DownloadInfo it hands back, because startDownload returns before the download ends.
 */
package ir.cylabex.app.logic;

import static ir.cylabex.app.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.URL;

import ir.cylabex.app.TestBackend;
import ir.cylabex.app.logic.download.DownloadDataModel;
import ir.cylabex.app.logic.download.DownloadInfo;
import ir.cylabex.app.logic.download.DownloadState;
import ir.cylabex.app.model.db.download.FileTypeEnum;
import ir.cylabex.app.tools.FileUtils;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void aLectureIsDownloadedWholeAndMarkedFinished() throws Exception {
        String url = TestBackend.server().baseUrl() + "files/20";
        // The bytes are read straight from the server first, so the size check below needs no
        // hard-coded length.
        byte[] expected;
        try (InputStream in = new URL(url).openStream()) {
            expected = in.readAllBytes();
        }
        AppFileManager manager = AppFileManager.getInstance(context);
        manager.startDownload(new DownloadDataModel("dl-20", FileTypeEnum.LECTURE, url, "How to read slowly"));
        // This is read after startDownload, so it is the info object the started download updates;
        // waitFor polls its state until FINISHED.
        DownloadInfo info = manager.getDownloadInfo("dl-20", FileTypeEnum.LECTURE);
        waitFor(() -> info.getDownloadState() == DownloadState.FINISHED);
        // The file checks use the context the manager holds rather than the test's own application
        // context.
        Context used = manager.getContext();
        assertTrue(FileUtils.helper.itemFileExists(used, "dl-20", FileTypeEnum.LECTURE));
        File file = new File(FileUtils.helper.buildDownloadFilePath(used, FileUtils.helper.createFileName2("dl-20", FileTypeEnum.LECTURE)));
        assertEquals(expected.length, file.length());
    }

    @Test
    public void aMissingFileEndsInFailure() {
        String url = TestBackend.server().baseUrl() + "files/999999";
        AppFileManager manager = AppFileManager.getInstance(context);
        manager.startDownload(new DownloadDataModel("dl-missing", FileTypeEnum.LECTURE, url, "missing"));
        DownloadInfo info = manager.getDownloadInfo("dl-missing", FileTypeEnum.LECTURE);
        // No assert follows: the test passes only when waitFor sees FAILED, and waitFor reports a
        // timeout as an AssertionError.
        waitFor(() -> info.getDownloadState() == DownloadState.FAILED);
    }
}
