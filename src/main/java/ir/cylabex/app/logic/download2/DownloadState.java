/*
 * Lifecycle states of a download; DownloadRequest defaults to PENDING.
 */
package ir.cylabex.app.logic.download2;

public enum DownloadState {
    INVALID,
    PENDING,
    RUNNING,
    SUCCESSFUL,
    FAILURE
}
