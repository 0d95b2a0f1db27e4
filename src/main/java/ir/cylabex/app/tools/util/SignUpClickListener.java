/*
 * A dialog button listener that opens the sign-up screen from the activity given at construction,
 * whichever button was tapped.
 */
package ir.cylabex.app.tools.util;

import android.app.Activity;
import android.content.DialogInterface;

import ir.cylabex.app.view.signup.SignUpActivity;

@SuppressWarnings("SpellCheckingInspection")
public final class SignUpClickListener implements DialogInterface.OnClickListener {
    final Activity activity;

    public SignUpClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int v) {
        SignUpActivity.Companion.start(activity);
    }
}
