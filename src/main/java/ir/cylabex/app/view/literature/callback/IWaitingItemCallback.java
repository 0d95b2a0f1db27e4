/*
 * Callback through which a waiting list item asks for a retry.
 */
package ir.cylabex.app.view.literature.callback;

public interface IWaitingItemCallback {

    void onRetry();
}
