/*
 * Swipe behavior for a Snackbar layout that refuses every swipe, so a snackbar given it stays
 * until it is dismissed some other way.
 */
package ir.cylabex.app.view.component.snackbar;

import android.view.View;

import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.snackbar.Snackbar;

public final class DisableSwipeBehavior extends SwipeDismissBehavior<Snackbar.SnackbarLayout> {
    @Override
    public boolean canSwipeDismissView(View view) {
        return false;
    }
}
