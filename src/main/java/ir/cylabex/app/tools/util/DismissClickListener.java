/*
 * A single shared dialog click listener whose onClick does nothing, reused through INSTANCE
 * instead of creating new objects.
 */
package ir.cylabex.app.tools.util;

import android.content.DialogInterface;

@SuppressWarnings("SpellCheckingInspection")
public final class DismissClickListener implements DialogInterface.OnClickListener {
    public static final DismissClickListener INSTANCE = new DismissClickListener();

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
