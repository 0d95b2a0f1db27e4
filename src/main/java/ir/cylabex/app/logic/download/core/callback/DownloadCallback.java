package ir.cylabex.app.logic.download.core.callback;

/**
 * Events of one running download, each keyed by the download id passed first. The executor calls
 * them on its own thread.
 */
public interface DownloadCallback {

    void onReady(String downloadId, long fileSize);

    void onProgress(String downloadId, long downloadedSize, long fileSize);

    void onComplete(String downloadId, String filePath);

    void onFailure(String downloadId, int code, String errMsg);

    void onStopped(String downloadId);
}
