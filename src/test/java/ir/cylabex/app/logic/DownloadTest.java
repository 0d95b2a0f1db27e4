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
        byte[] expected;
        try (InputStream in = new URL(url).openStream()) {
            expected = in.readAllBytes();
        }
        AppFileManager manager = AppFileManager.getInstance(context);
        manager.startDownload(new DownloadDataModel("1", FileTypeEnum.LECTURE, url, "How to read slowly"));
        DownloadInfo info = manager.getDownloadInfo("1", FileTypeEnum.LECTURE);
        waitFor(() -> info.getDownloadState() == DownloadState.FINISHED);
        assertTrue(FileUtils.helper.itemFileExists(context, "1", FileTypeEnum.LECTURE));
        File file = new File(FileUtils.helper.buildDownloadFilePath(context, FileUtils.helper.createFileName2("1", FileTypeEnum.LECTURE)));
        assertEquals(expected.length, file.length());
    }

    @Test
    public void aMissingFileEndsInFailure() {
        String url = TestBackend.server().baseUrl() + "files/999999";
        AppFileManager manager = AppFileManager.getInstance(context);
        manager.startDownload(new DownloadDataModel("2", FileTypeEnum.LECTURE, url, "missing"));
        DownloadInfo info = manager.getDownloadInfo("2", FileTypeEnum.LECTURE);
        waitFor(() -> info.getDownloadState() == DownloadState.FAILED);
    }
}
