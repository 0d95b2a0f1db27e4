/*
 * Shows one shared progress dialog over an activity that the user cannot cancel. getInstance goes
 * to a SingletonHolder built from the constructor reference. show displays the dialog and queues a
 * three-second reveal of its close button. dismiss hides the dialog and then calls destroyInstance
 * on the holder, whether it is called directly, through dismissFor or by that button. The dialog
 * and its inflated view are built once, in the constructor.
 */
package ir.cylabex.app.view.component.progressdialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import ir.cylabex.app.R;
import ir.cylabex.app.logic.SingletonHolder;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ProgressDialogManager {
    private AlertDialog alertDialog;
    private View dialogView;

    /**
     * Wires the close button to dismiss here, before the button is ever made visible.
     */
    private ProgressDialogManager(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_progress, null);

        View dialogView2 = dialogView;
        if (dialogView2 != null) {
            View closeButton = dialogView2.findViewById(R.id.closeImageButton);
            if (closeButton != null) {
                closeButton.setOnClickListener(view -> ProgressDialogManager.this.dismiss());

            }
        }
        builder.setView(dialogView);
        // Back presses and outside touches cannot close the dialog, so dismiss and the delayed
        // close button are the only ways out.
        builder.setCancelable(false);
        alertDialog = builder.create();
        if (alertDialog != null) {
            // FEATURE_NO_TITLE has to be requested before the dialog is first shown.
            alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
    }

    /**
     * Public entry for the constructor reference, because the real constructor is private; the
     * marker is ignored.
     */
    public ProgressDialogManager(Activity activity, DefaultConstructorMarker marker) {
        this(activity);
    }

    private boolean isShowing() {
        Dialog dialog = alertDialog;
        if (dialog != null) {
            return dialog.isShowing();
        }
        return false;
    }

    public final void dismiss() {
        if (isShowing()) {
            AppCompatDialog dialog = alertDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
        }
        // This runs even when the dialog was not showing, so every dismiss call releases the
        // holder's instance.
        Companion.destroyInstance();
    }

    /**
     * Dismisses and releases the shared dialog when it was built for this activity, so a screen
     * that closes or is recreated while it shows leaves no dialog bound to its window.
     */
    public final void dismissFor(Activity activity) {
        if (dialogView != null && dialogView.getContext() == activity) {
            dismiss();
        }
    }

    public final void show() {
        // The guard makes show a no-op while the dialog is open, so only one delayed reveal is
        // queued for each opening.
        if (!isShowing()) {
            Dialog dialog = alertDialog;
            if (dialog != null) {
                dialog.show();
            }
            // Reveal the close button if the dialog is still open after the delay
            new Handler().postDelayed(() -> {
                // Example: if the dialog is shown at 0 ms and dismissed at 2000 ms, the check at
                // 3000 ms finds it closed and the button stays hidden.
                if (isShowing()) {
                    View view = dialogView;
                    if (view != null) {
                        if (view == null) {
                            view = null;
                        } else {
                            view = view.findViewById(R.id.closeImageButton);
                        }
                        if (view != null) {
                            view.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }, 3000);
        }
    }

    public static final Companion Companion = new Companion(null);

    public static ProgressDialogManager getInstance(Activity activity) {
        return Companion.getInstance(activity);
    }

    public static final class Companion extends SingletonHolder<ProgressDialogManager, Activity> {

        private Companion() {
            super(ProgressDialogManager$Companion$1.INSTANCE);
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
