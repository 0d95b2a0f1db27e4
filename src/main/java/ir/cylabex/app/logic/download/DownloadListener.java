/*
 * Receives each changed DownloadInfo that DownloadManager2 reports, one call per update.
 */
package ir.cylabex.app.logic.download;

public interface DownloadListener {
    void onUpdate(DownloadInfo downloadInfo);
}
