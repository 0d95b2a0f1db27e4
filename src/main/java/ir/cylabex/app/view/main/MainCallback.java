/*
 * Callback the main activity passes to its dashboard fragment so that fragment can trigger
 * goToMyNote.
 */
package ir.cylabex.app.view.main;

public interface MainCallback  {
    void goToMyNote();
}
