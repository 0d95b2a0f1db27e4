/*
 * Single-method query that callers poll to learn whether work has been cancelled.
 */
package ir.cylabex.app.logic.download.callback;

public interface CancelCheck {

    boolean isCancelled();
}
