/*
 * Base for dialog fragments that inflate one layout in onCreateView and pass the view and saved
 * state to onInitViews once the view exists. It keeps its own static showing flag, set in
 * onCreateDialog and cleared in onDismiss. show(FragmentManager) does nothing while the flag is
 * set, so only one dialog of this family is open at a time. The host activity itself is available
 * lazily as the activity context.
 */
package ir.cylabex.app.view.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import pub.devrel.easypermissions.EasyPermissions;

public abstract class BaseDialogFragment extends DialogFragment {
    public final static Companion Companion = new Companion(null);

    /**
     * This flag is separate from the bottom-sheet base's flag, so an open bottom sheet does not
     * block these dialogs, and the reverse holds too.
     */
    private static boolean isShowing = false;
    private final int layoutResId;



    /**
     * Resolves to the activity itself, not its application context, and must first be read while
     * the fragment is attached.
     */
    private final Lazy activityContext;

    public void _$_clearFindViewByIdCache() {}

    protected final Context getActivityContext() {
        Object value = activityContext.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-activityContext>(...)");
        return (Context) value;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        isShowing = true;
        Dialog onCreateDialog = super.onCreateDialog(savedInstanceState);
        Intrinsics.checkNotNullExpressionValue(onCreateDialog, "super.onCreateDialog(savedInstanceState)");
        return onCreateDialog;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false, so the fragment framework adds the view to the container itself.
        return inflater.inflate(layoutResId, container, false);
    }

    public BaseDialogFragment(int layoutResId) {
        this.layoutResId = layoutResId;
        activityContext = LazyKt.lazy(new ActivityContextProvider());
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        super.onDismiss(dialog);
        isShowing = false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        // Runs after super.onViewCreated; savedInstanceState is null on first creation.
        onInitViews(view, savedInstanceState);
    }

    public void show(FragmentManager fragmentManager) {
        // Returns silently when a dialog of this family is open or the manager is null.
        if (!Companion.isShowing() && fragmentManager != null)
            show(fragmentManager, getTag());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Subclasses wire their views here and can restore state from the bundle.
     */
    public abstract void onInitViews(View view, Bundle savedInstanceState);

    // The shared flag as Kotlin subclasses set it (they can't reach the Companion holder).
    protected static void setShowing(boolean showing) {
        isShowing = showing;
    }

    /**
     * Gives get and set access to this class's static showing flag.
     */
    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final boolean isShowing() {
            return isShowing;
        }

        public final void setShowing(boolean z) {
            isShowing = z;
        }
    }

    /**
     * Returns the host activity through requireActivity, which throws if the fragment is not
     * attached.
     */
    private final class ActivityContextProvider extends Lambda<FragmentActivity> implements Function0<FragmentActivity> {
        ActivityContextProvider() {
            super(0);
        }

        @Override
        public final FragmentActivity invoke() {
            return requireActivity();
        }
    }

}
