/*
 * Single-method callback invoked when a save action is clicked.
 */
package ir.cylabex.app.view.profile;

public interface IProfileFragmentCallback {
    void onSaveClicked();
}
