/*
 * Base for the app's screens. It wraps the context with the saved locale and view-inflation hooks,
 * and stays registered on the default EventBus from create to destroy. Job events are turned into
 * dismissal of the progress dialog and, for errors, a snackbar with a retry action. The snackbar
 * attaches to the root layout, which each setContentView looks up as R.id.rootLayout or a subclass
 * sets directly. When the constructor flag asks for it, an up arrow appears in the action bar, and
 * pressing it acts as back.
 */
package ir.cylabex.app.view.base;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import ir.cylabex.app.R;
import ir.cylabex.app.logic.event.base.JobErrorEvent;
import ir.cylabex.app.logic.event.base.JobEvent;
import ir.cylabex.app.logic.event.base.ResponseEvent;
import ir.cylabex.app.logic.language.LocaleManager;
import ir.cylabex.app.logic.webservice.base.NetworkConnectionException;
import ir.cylabex.app.logic.webservice.base.WebserviceException;
import ir.cylabex.app.model.pref.PreferenceManager;
import ir.cylabex.app.view.component.progressdialog.ProgressDialogManager;
import ir.cylabex.app.view.component.snackbar.ConnectionProblemSnackBar;
import ir.cylabex.app.view.signup.SignUpActivity;

import java.net.SocketTimeoutException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Read in onPostCreate to decide whether the action bar shows the up arrow.
     */
    private final boolean backButtonEnabled;

    /**
     * The snackbar parent. It is null until setContentView finds R.id.rootLayout or setRootLayout
     * is called, and onEventReceived throws on null when it has a message to show.
     */
    private ViewGroup rootLayout;

    public BaseActivity() {
        this(false);
    }

    public BaseActivity(boolean backButtonEnabled) {
        this.backButtonEnabled = backButtonEnabled;
    }

    // Default-argument constructor: bit 0 of mask means backButtonEnabled falls back to false
    public BaseActivity(boolean backButtonEnabled, int mask, DefaultConstructorMarker marker) {
        // For example, mask 1 with true passed gives false, while mask 0 keeps whatever value was
        // passed.
        this((mask & 1) != 0 ? false : backButtonEnabled);
    }

    /**
     * Does nothing when the flag is off or the activity has no support action bar.
     */
    private final void checkBackButton() {
        if (backButtonEnabled) {
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setDisplayShowHomeEnabled(true);
            }
        }
    }

    public void _$_clearFindViewByIdCache() {}

    @Override
    protected void attachBaseContext(Context base) {
        // From API 23 (M) up, the base context first gets the locale from LocaleManager and is
        // then wrapped for ViewPump. Below that only the ViewPump wrap is applied, so no locale is
        // set here.
        super.attachBaseContext((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) ? ViewPumpContextWrapper.Companion.wrap(LocaleManager.INSTANCE.wrapContext(base)) : ViewPumpContextWrapper.Companion.wrap(base));
    }

    protected final ViewGroup getRootLayout() {
        return rootLayout;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Applies the app's chosen language again after the system delivers a new configuration.
        LocaleManager.INSTANCE.applyLanguage(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy limits job-event delivery to the
        // activity's lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The shared progress dialog is only peeked, never created, so a screen that never showed
        // one creates nothing here.
        ProgressDialogManager progress = ProgressDialogManager.Companion.peekInstance();
        if (progress != null) {
            progress.dismissFor(this);
        }
    }

    /**
     * Adds to the transaction the removal of every fragment restored into the container after
     * recreation, so the fragments the screen adds fresh are the only ones there.
     */
    protected final FragmentTransaction removeRestoredFragments(FragmentTransaction transaction, int containerId) {
        // Only fragments placed in this container id are removed. The caller still has to commit
        // the returned transaction.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == containerId) {
                transaction.remove(fragment);
            }
        }
        return transaction;
    }

    /**
     * Runs on the main thread for each posted JobEvent. A response and an error both dismiss the
     * progress dialog; any other event kind is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventReceived(JobEvent event) {
        if (event instanceof ResponseEvent) {
            ProgressDialogManager.Companion.getInstance(this).dismiss();
        } else if (event instanceof JobErrorEvent) {
            ProgressDialogManager.Companion.getInstance(this).dismiss();

            Exception exception = ((JobErrorEvent) event).getException();
            exception.printStackTrace();

            // The message and icon start from the exception itself, and the checks below replace
            // them by exception kind.
            String errorMessage = exception.getMessage();
            int errorIcon = R.drawable.ic_error_outline_black_24dp;

            if (exception instanceof NetworkConnectionException) {
                errorMessage = getString(R.string.internet_connection_failed);
                errorIcon = R.drawable.ic_network_check_black_24dp;
            } else if (exception instanceof SocketTimeoutException) {
                errorMessage = getString(R.string.failed_to_connect_to_server);
                errorIcon = R.drawable.ic_desktop_windows_black_24dp;
            } else if (exception instanceof WebserviceException) {
                Integer errorCode = ((WebserviceException) exception).getCode();
                // A 401 outside the sign-up screen sets the stored user id to -1, clears the
                // password, opens sign-up and closes this screen. The empty message then
                // suppresses the snackbar.
                if (errorCode != null && errorCode == 401 && !(this instanceof SignUpActivity)) {
                    PreferenceManager.Companion.getInstance(getApplicationContext()).setUserId(-1);
                    PreferenceManager.Companion.getInstance(getApplicationContext()).setPassword(null);
                    SignUpActivity.Companion.start(getApplicationContext());
                    finish();
                    errorMessage = "";
                } else {
                    // Any other web-service error shows the server's message with the server icon.
                    // checkNotNull throws if that message is null.
                    errorMessage = exception.getMessage();
                    Intrinsics.checkNotNull(errorMessage);
                    errorIcon = R.drawable.ic_desktop_windows_black_24dp;
                }
            }

            // A null or blank message shows nothing. For example, an exception with no message
            // that matches none of the kinds above ends here silently.
            if (!(errorMessage == null || StringsKt.isBlank(errorMessage))) {
                ConnectionProblemSnackBar connectionProblemSnackBar = ConnectionProblemSnackBar.INSTANCE;
                ViewGroup viewGroup = getRootLayout();
                Intrinsics.checkNotNull(viewGroup);
                // The retry action keeps this event and activity so the snackbar can schedule the
                // failed job again.
                connectionProblemSnackBar.show(viewGroup, errorMessage, errorIcon, new RetryJobAction(event, this));
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // The up arrow arrives as android.R.id.home and is handled as a back press.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // This runs after onCreate, so an action bar the subclass set up in onCreate is already
        // there to configure.
        checkBackButton();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards results to EasyPermissions so the annotated callbacks on this activity run.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        // Each layout is expected to contain a view with id rootLayout; otherwise the field
        // becomes null.
        rootLayout = (ViewGroup) findViewById(R.id.rootLayout);
    }

    protected final void setRootLayout(ViewGroup viewGroup) {
        this.rootLayout = viewGroup;
    }

}
