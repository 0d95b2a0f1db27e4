/*
 * States a download passes through, set by DownloadManager2 and its job callback.
 */
package ir.cylabex.app.logic.download;

public enum DownloadState {
    NOT_STARTED,
    QUEUED,
    READY,
    DOWNLOADING,
    CANCELED,
    FINISHED,
    FAILED
}
