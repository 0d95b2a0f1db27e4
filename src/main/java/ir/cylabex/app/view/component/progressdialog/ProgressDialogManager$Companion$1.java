/*
 * Function object standing for ProgressDialogManager's constructor; the singleton holder uses it
 * to build a manager from an Activity when one is needed.
 */
package ir.cylabex.app.view.component.progressdialog;

import android.app.Activity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class ProgressDialogManager$Companion$1 extends FunctionReferenceImpl implements Function1 {
    public static final ProgressDialogManager$Companion$1 INSTANCE = new ProgressDialogManager$Companion$1();

    ProgressDialogManager$Companion$1() {
        super(1, ProgressDialogManager.class, "<init>", "<init>(Landroid/app/Activity;)V", 0);
    }

    @Override
    public final Object invoke(Object activity) {
        // The argument must be an Activity, or the cast throws ClassCastException.
        return new ProgressDialogManager((Activity) activity, null);
    }
}
