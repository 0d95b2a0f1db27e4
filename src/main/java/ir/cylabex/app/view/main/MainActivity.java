/*
 * Hosts the app's three main tabs (home, activities, dashboard) as fragments that are added once
 * to one container and switched by show and hide through setTabStateFragment. The bottom
 * navigation, the activities button, goToMyNote and back handling all switch tabs through that
 * method. On first launch the activity sends the user to the intro and finishes. Otherwise it
 * schedules client-version and banner jobs and a Firebase token refresh, then handles their
 * results from the EventBus by job id. An item sent to the player is opened only after the
 * overlay-permission check passes; if the settings screen must be shown, the item waits in three
 * fields until onActivityResult.
 */
package ir.cylabex.app.view.main;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import kotlin.Pair;
import kotlin.TuplesKt;

import ir.cylabex.app.AppViewIds;
import ir.cylabex.app.R;
import ir.cylabex.app.logic.AppFileManager;
import ir.cylabex.app.logic.event.banner.GetBannerSuccessEvent;
import ir.cylabex.app.logic.event.base.JobRef;
import ir.cylabex.app.logic.event.base.ResponseEvent;
import ir.cylabex.app.logic.event.version.GetClientVersionSuccessEvent;
import ir.cylabex.app.logic.account.RefreshFirebaseTokenJob;
import ir.cylabex.app.logic.job.banner.BannerJob;
import ir.cylabex.app.logic.job.BaseJob;
import ir.cylabex.app.logic.clientversion.ClientVersionJob;
import ir.cylabex.app.model.db.download.FileTypeEnum;
import ir.cylabex.app.model.pref.PreferenceManager;
import ir.cylabex.app.tools.util.DismissClickListener;
import ir.cylabex.app.tools.util.JobIdFactory;
import ir.cylabex.app.tools.util.SignUpClickListener;
import ir.cylabex.app.tools.util.TabLayoutTuner;
import ir.cylabex.app.view.base.BaseActivity;
import ir.cylabex.app.view.intro.IntroActivity;
import ir.cylabex.app.view.main.activities.ActivitiesFragment;
import ir.cylabex.app.view.main.dashboard.DashboardFragment;
import ir.cylabex.app.view.main.home.HomeFragment;
import ir.cylabex.app.view.main.update.UpdateClientVersionDialogFragment;
import ir.cylabex.app.view.main.update.UpdateClientVersionDialogFragmentStartData;
import ir.cylabex.app.view.player.PlayerDataHolder;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class MainActivity extends BaseActivity implements MainCallback {
    public static final Companion Companion = new Companion();

    /**
     * Both ids are created once, when the class is loaded, and onEventReceived uses them to tell
     * apart the responses of the two jobs scheduled in onCreate.
     */
    private static final String JOB_ID_CLIENT_APP_VERSION = JobIdFactory.generateUuid(Companion);
    private static final String JOB_ID_BANNER = JobIdFactory.generateUuid(Companion);

    /**
     * The fragments are created with the activity, so initBottomNavigation adds these same
     * instances and later code shows or hides them.
     */
    private final HomeFragment homeFragment = HomeFragment.Companion.newInstance("HomeFragment");
    private final ActivitiesFragment activitiesFragment = ActivitiesFragment.Companion.newInstance("ActivitiesFragment");
    private final DashboardFragment dashboardFragment = DashboardFragment.Companion.newInstance("DashboardFragment", this);

    /**
     * Last tab passed to setTabStateFragment, which is the only place that writes it.
     */
    private TabState currentState = TabState.HOME;

    /**
     * Request code that links the overlay-settings screen opened in checkDrawOverlayPermission to
     * its result in onActivityResult.
     */
    private static final int REQUEST_CODE_DRAW_OVERLAY_PERMISSION = 5;

    /**
     * Item waiting for the overlay permission: set when the settings screen is opened, then read
     * and cleared in onActivityResult once permission is granted.
     */
    private String pendingOverlayName;
    private String pendingOverlayItemId;
    private String pendingOverlayItemType;

    public MainActivity() {
        super();
    }

    /**
     * Maps a bottom-navigation item to a tab. Returning false for any other id leaves the
     * selection unchanged, while true lets the view mark the item as selected.
     */
    private final BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener = item -> {
        TabState currentState;
        switch (item.getItemId()) {
            case R.id.navigation_home:
                currentState = TabState.HOME;
                break;
            case R.id.navigation_activities:
                currentState = TabState.ACTIVITIES;
                break;
            case R.id.navigation_dashboard:
                currentState = TabState.DASHBOARD;
                break;
            default:
                return false;
        }

        setTabStateFragment(currentState).commit();
        return true;
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        // On first run the intro is started, the flag is saved and this activity finishes, so none
        // of the setup below runs until the next launch.
        if (checkShownIntro()) {
            initBottomNavigation();
            // Handles the extras of the launching intent the same way as an intent delivered
            // later.
            onNewIntent(getIntent());

            ClientVersionJob job = new ClientVersionJob(JOB_ID_CLIENT_APP_VERSION, false);
            job.schedule(getApplicationContext());

            BannerJob job1 = new BannerJob(JOB_ID_BANNER);
            job1.schedule(getApplicationContext());

            sendFcmTokenToServer();
        }

    }

    private final boolean checkShownIntro() {
        if (!PreferenceManager.Companion.getInstance(this).getShownIntro()) {
            IntroActivity.Companion.start(getApplicationContext());
            // The flag is saved before the intro completes, so the intro is shown only once even
            // if the user leaves it.
            PreferenceManager.Companion.getInstance(this).setShownIntro(true);
            finish();

            return false;
        } else {
            return true;
        }
    }

    private final void initBottomNavigation() {
        BottomNavigationView view = findViewById(AppViewIds.navigation);
        TabLayoutTuner.applyFontToBottomNav(view);
        ((BottomNavigationView) findViewById(AppViewIds.navigation)).setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

        //Manually displaying the first fragment
        ((BottomNavigationView) findViewById(AppViewIds.navigation)).getMenu().findItem(R.id.navigation_home).setChecked(true);

        // All three fragments are added once to the same container; switching tabs only changes
        // which one is visible.
        // Fragments restored into the container after recreation are removed before the new ones
        // are added.
        removeRestoredFragments(getSupportFragmentManager().beginTransaction(), R.id.containerFrameLayout)
                .add(R.id.containerFrameLayout, homeFragment)
                .add(R.id.containerFrameLayout, activitiesFragment)
                .add(R.id.containerFrameLayout, dashboardFragment)
                .commit();

        // Queued after the add transaction, so the fragments are already in the container when
        // they are shown or hidden.
        setTabStateFragment(TabState.HOME).commit();

        ((AppCompatImageButton) findViewById(AppViewIds.activitiesFab)).setOnClickListener(v -> {
            // Users who are not logged in get a prompt to register instead of the activities tab.
            if (!PreferenceManager.Companion.getInstance(this).isLogin()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);

                builder.setMessage(getString(R.string.needs_login_message));
                builder.setNegativeButton(R.string.action_no, DismissClickListener.INSTANCE);
                builder.setPositiveButton(R.string.action_register, new SignUpClickListener(this));

                Dialog dialog = builder.create();

                // Must come before show(), because window features are fixed once the dialog
                // creates its content.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.show();
            } else {
                // The tab is switched outside the navigation listener, so the menu's checked item
                // is updated by hand.
                setTabStateFragment(TabState.ACTIVITIES).commit();

                ((BottomNavigationView) findViewById(AppViewIds.navigation)).getMenu().findItem(R.id.navigation_activities).setChecked(true);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the overlay-settings request is handled, and only on API 23 and above, where that
        // permission exists. The grant is read from canDrawOverlays, not from resultCode.
        if (requestCode == REQUEST_CODE_DRAW_OVERLAY_PERMISSION && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.canDrawOverlays(this)) {
                String name = pendingOverlayName;
                String itemId = pendingOverlayItemId;
                String itemType = pendingOverlayItemType;
                // Cleared before opening, so a later result cannot reopen the same item. If
                // permission is still refused, the values stay until the next request replaces
                // them.
                pendingOverlayName = null;
                pendingOverlayItemId = null;
                pendingOverlayItemType = null;

                if (itemId != null) {

                    // itemType holds an enum name taken from onEventReceived(PlayerDataHolder), so
                    // valueOf turns it back into the same FileTypeEnum constant.
                    AppFileManager.Companion.getInstance(getApplicationContext()).openItem(itemId,
                            FileTypeEnum.valueOf(itemType),
                            name);
                }
            }
        }
    }

    /**
     * Returns the transaction unfinished; every caller calls commit() on it. currentState changes here
     * even before that call.
     */
    private final FragmentTransaction setTabStateFragment(TabState state) {
        // A null name with INCLUSIVE pops every back-stack entry, so a tab switch leaves no older
        // screens for onBackPressed to pop.
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        transaction.setCustomAnimations(R.anim.fragment_enter, R.anim.fragment_exit);

        // Exactly one of the three fragments is left visible, and the activities button gets the
        // theme tint only for the activities tab.
        switch (state) {
            case HOME:
                transaction.show(homeFragment);
                transaction.hide(activitiesFragment);
                transaction.hide(dashboardFragment);

                // The tint is applied now, before the caller commits the transaction.
                setActivitiesFabBackgroundTint(false);
                break;
            case ACTIVITIES:
                transaction.hide(homeFragment);
                transaction.show(activitiesFragment);
                transaction.hide(dashboardFragment);

                setActivitiesFabBackgroundTint(true);
                break;
            case DASHBOARD:
                transaction.hide(homeFragment);
                transaction.hide(activitiesFragment);

                transaction.show(dashboardFragment);
                setActivitiesFabBackgroundTint(false);
                break;
        }

        currentState = state;

        return transaction;
    }

    private final void setActivitiesFabBackgroundTint(boolean showTheme){
        // Below Lollipop there is no background tint list, so a plain background colour is set
        // instead. colorPrimary marks the activities tab as active and colorDivider marks it
        // inactive.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ((AppCompatImageButton) findViewById(AppViewIds.activitiesFab)).setBackgroundTintList(ColorStateList.valueOf(
                            showTheme ?
                                    ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary) :
                                    ContextCompat.getColor(getApplicationContext(), R.color.colorDivider))
            );
        } else {
            ((AppCompatImageButton) findViewById(AppViewIds.activitiesFab)).setBackgroundColor(
                    showTheme ?
                            ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary) :
                            ContextCompat.getColor(getApplicationContext(), R.color.colorDivider)
            );
        }
    }

    /**
     * Returns true when the item may be opened now: always below API 23, or when drawing overlays
     * is already allowed. Otherwise it opens the system settings page for this package, keeps the
     * item in the pending fields and returns false, leaving onActivityResult to open it.
     */
    private final boolean checkDrawOverlayPermission(String name, String itemId, String itemType) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + getPackageName()));

                // The same values also go on the settings intent as extras; the result path reads
                // the fields instead.
                intent.putExtra("name", name);
                intent.putExtra("itemId", itemId);
                intent.putExtra("itemType", itemType);
                pendingOverlayName = name;
                pendingOverlayItemId = itemId;
                pendingOverlayItemType = itemType;
                startActivityForResult(intent, REQUEST_CODE_DRAW_OVERLAY_PERMISSION);
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    private final void sendFcmTokenToServer() {
        try {
            // The token arrives asynchronously. A failed task, a null result or a null token
            // schedules nothing.
            FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(task -> {
                if (task.isSuccessful()) {
                    InstanceIdResult instanceResult = task.getResult();
                    if (instanceResult != null) {
                        String token = instanceResult.getToken();

                        if (token != null) {
                            // The job id is built from the token itself rather than from a fixed
                            // constant.
                            BaseJob job = new RefreshFirebaseTokenJob(JobIdFactory.generateUuid(token), token);
                            job.schedule(getApplicationContext());
                        }
                    }
                }
            });
        } catch (Exception ignored) {

        }

    }

    /*
     * *******************************
     *  MainCallback overrides
     * *******************************
     */
    @Override
    public void goToMyNote() {

        // The fragment is told first, then its tab is shown and the navigation highlight is
        // synced, as the activities button does for a logged-in user.
        this.activitiesFragment.goToMyNote();
        setTabStateFragment(TabState.ACTIVITIES).commit();
        ((BottomNavigationView) findViewById(AppViewIds.navigation)).getMenu().findItem(R.id.navigation_activities).setChecked(true);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // A null intent, or one without extras, is ignored. Only intents that carry
        // NOTIFICATION_TITLE, as built by Companion.start with a title, reach the reads below.
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras != null && extras.containsKey("NOTIFICATION_TITLE")) {
            intent.getStringExtra("NOTIFICATION_TITLE");
            intent.getStringExtra("NOTIFICATION_CONTENT");
        }
    }

    /**
     * Responses are told apart by job id, and events with other ids are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventReceived(ResponseEvent event) {
        String tag = event.getJobId();
        // Any response with the client-version id is cast to the success event, and the job's
        // force flag decides how the update dialog is built.
        if (JOB_ID_CLIENT_APP_VERSION.equals(tag)) {
            GetClientVersionSuccessEvent event1 = (GetClientVersionSuccessEvent) event;
            boolean forceUpdate = ((ClientVersionJob) event1.getJob()).getForceUpdate();

            UpdateClientVersionDialogFragment fragment = UpdateClientVersionDialogFragment.Companion.newInstance(new UpdateClientVersionDialogFragmentStartData(forceUpdate));

            Context applicationContext = getApplicationContext();
            fragment.show(applicationContext, getSupportFragmentManager());
        } else if (JOB_ID_BANNER.equals(tag) && event instanceof GetBannerSuccessEvent) {
            GetBannerSuccessEvent event2 = (GetBannerSuccessEvent) event;

            homeFragment.setSlider(event2.getResponseModel().getResult());
        }

    }


    /**
     * Opens the requested item at once when overlays are allowed. Otherwise the permission check
     * opens the settings screen and the item waits for onActivityResult.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventReceived(PlayerDataHolder event) {

        if (checkDrawOverlayPermission(event.getName(), event.getItemId(), event.getItemType().name())) {
            AppFileManager.Companion.getInstance(getApplicationContext()).openItem(event.getItemId(), event.getItemType(), event.getName());
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventReceived(JobRef event) {
        // The event's job id is compared with a string resource, not with a generated id.
        if (getString(R.string.event_go_to_my_note).equals(event.getJobId())) {
            // This subscriber runs on the main thread, so new Handler() binds to the main looper
            // and goToMyNote runs there 500 ms later.
            new Handler().postDelayed(() -> goToMyNote(), 500);
        }

    }

    @Override
    public void onBackPressed() {
        // Order matters: back-stack entries are popped first, then any other tab returns to home,
        // and default handling runs only from home. Example: on the dashboard tab, one back press
        // shows home and a second leaves the activity.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else if (homeFragment.isHidden()) {
            setTabStateFragment(TabState.HOME).commit();

            ((BottomNavigationView) findViewById(AppViewIds.navigation)).getMenu().findItem(R.id.navigation_home).setChecked(true);
        } else {
            super.onBackPressed();
        }
    }

    // Kotlin callers (IntroActivity) reach the Companion's start through this static.
    public static void start(Context context) {
        Companion.start(context);
    }

    /**
     * Holds the launch helpers and read access to the two job ids.
     */
    public static final class Companion {
        private Companion() {
        }

        public final void start(Context context) {
            Intent intent = org.jetbrains.anko.internals.AnkoInternals.createIntent(context, MainActivity.class, new Pair[0]);
            // NEW_TASK allows the activity to be started from a non-activity context such as the
            // application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            context.startActivity(intent);
        }

        public final void start(Context context, String notificationTitle, String notificationContent) {
            // These extras use the keys that onNewIntent checks.
            Intent intent = org.jetbrains.anko.internals.AnkoInternals.createIntent(context, MainActivity.class, new Pair[]{TuplesKt.to("NOTIFICATION_TITLE", notificationTitle), TuplesKt.to("NOTIFICATION_CONTENT", notificationContent)});
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            context.startActivity(intent);
        }

        public final String getJOB_ID_CLIENT_APP_VERSION() {
            return MainActivity.JOB_ID_CLIENT_APP_VERSION;
        }

        public final String getJOB_ID_BANNER() {
            return MainActivity.JOB_ID_BANNER;
        }
    }

    /**
     * Tabs handled by setTabStateFragment, one for each bottom-navigation item.
     */
    public enum TabState {
        HOME,
        ACTIVITIES,
        DASHBOARD
    }
}
