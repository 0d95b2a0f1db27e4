/*
 * Base for fragments that inflate a fixed layout and set up their views in one hook. The layout id
 * comes in through the constructor. onCreateView inflates it without attaching it to the
 * container, and onViewCreated then passes the root view to onInitViews. Permission results are
 * forwarded to EasyPermissions, and the host activity is offered as a context that is looked up on
 * first use.
 */
package ir.cylabex.app.view.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Fragment whose view is inflated from layoutResId in onCreateView and handed to onInitViews once
 * created, as in BaseDialogFragment.
 */
public abstract class BaseFragment extends Fragment {
    private final int layoutResId;

    /**
     * Filled through requireActivity on the first getActivityContext call, which must come while
     * the fragment is attached or requireActivity throws. The first value is then kept for the
     * fragment's lifetime.
     */
    private final Lazy activityContext;

    public void _$_clearFindViewByIdCache() {}

    protected final Context getActivityContext() {
        Object value = activityContext.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-activityContext>(...)");
        return (Context) value;
    }

    public BaseFragment(int layoutResId) {
        this.layoutResId = layoutResId;
        activityContext = LazyKt.lazy(new ActivityContextProvider());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(layoutResId, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        onInitViews(view, savedInstanceState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions with this fragment as the receiver of its permission
        // callbacks.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Called once for each created view, with the inflated layout root; subclasses find and bind
     * their views here.
     */
    public abstract void onInitViews(View rootView, Bundle savedInstanceState);

    /**
     * Supplies the lazy activity context; the 0 passed to Lambda is the number of arguments the
     * function takes.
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
