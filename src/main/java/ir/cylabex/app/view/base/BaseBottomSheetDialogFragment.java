/*
 * Base for bottom-sheet dialogs built from one layout. setupDialog inflates the layout, stores it
 * as rootView, makes it the dialog content and then calls onInitViews. A static flag shared by
 * this class and all its subclasses is set when a dialog is created and cleared on dismiss.
 * show(FragmentManager) does nothing while the flag is set. The host's application context is
 * resolved lazily on first request.
 */
package ir.cylabex.app.view.base;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import pub.devrel.easypermissions.EasyPermissions;

public abstract class BaseBottomSheetDialogFragment extends BottomSheetDialogFragment {
    public final static Companion Companion = new Companion(null);


    /**
     * The flag is static, so one open sheet of any subclass blocks showing all the others.
     * Companion exposes it.
     */
    private static boolean isShowing = false;
    private final int layoutResId;
    protected View rootView;


    /**
     * Resolved on the first getActivityContext call; requireActivity throws if the fragment is not
     * attached at that moment.
     */
    private final Lazy activityContext;

    public BaseBottomSheetDialogFragment(int layoutResId) {
        this.layoutResId = layoutResId;
        activityContext = LazyKt.lazy(new ActivityContextProvider());
    }

    public void _$_clearFindViewByIdCache() {}

    public final Context getActivityContext() {
        Object value = activityContext.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-activityContext>(...)");
        return (Context) value;
    }

    /**
     * Throws UninitializedPropertyAccessException if read before setupDialog has run.
     */
    public final View getRootView() {
        View view = rootView;
        if(rootView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rootView");
            throw null;
        }
        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The flag goes up when the dialog is built, not when show is called.
        isShowing = true;
        Dialog onCreateDialog = super.onCreateDialog(savedInstanceState);
        Intrinsics.checkNotNullExpressionValue(onCreateDialog, "super.onCreateDialog(savedInstanceState)");
        return onCreateDialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        super.onDismiss(dialog);
        // Cleared only on dismiss, so a sheet that is destroyed without being dismissed leaves the
        // flag set.
        isShowing = false;
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(Dialog dialog, int style) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        super.setupDialog(dialog, style);
        // The view is inflated in setupDialog, not onCreateView, so rootView exists only after the
        // dialog is set up.
        View inflate = View.inflate(getContext(), layoutResId, null);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(context, layoutResId, null)");
        setRootView(inflate);

        dialog.setContentView(getRootView());
        onInitViews(getRootView());
    }

    protected final void setRootView(View view) {
        Intrinsics.checkNotNullParameter(view, "<set-?>");
        rootView = view;
    }

    public void show(FragmentManager fragmentManager) {
        // Returns silently when any sheet is open or the manager is null. The tag passed is this
        // fragment's current tag, which is null before it has been added.
        if (!Companion.isShowing() && fragmentManager != null)
            show(fragmentManager, getTag());
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards results to EasyPermissions so the annotated callbacks on this fragment run.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    /**
     * Called on each setupDialog with the newly inflated root view, so subclasses find and wire
     * their views here.
     */
    public abstract void onInitViews(View view);

    /**
     * Gives get and set access to the shared static flag, for example to clear it by hand.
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
     * Computes the lazy value: the application context of the current host activity.
     */
    private final class ActivityContextProvider extends Lambda<Context> implements Function0<Context> {
        ActivityContextProvider() {
            super(0);
        }

        @Override
        public final Context invoke() {
            return requireActivity().getApplicationContext();
        }
    }

}
