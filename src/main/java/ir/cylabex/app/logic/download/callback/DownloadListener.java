/*
 * Receives lifecycle callbacks for a download identified by a string id, from byte progress
 * through completion, resumption, failure or cancellation.
 */
package ir.cylabex.app.logic.download.callback;

public interface DownloadListener {

    void onProgress(String id, long downloaded, long total);

    void onComplete(String id, String path);

    void onResume(String id, long offset);

    void onFailure(String id, int code, String message);

    void onCancel(String id);
}
