/*
 * Declares one no-argument callback for telling a listener that settings have changed.
 */
package ir.cylabex.app.view.book.settings;

public interface IBookPageSettingsFragmentCallback {
   void onSettingsChanged();
}
