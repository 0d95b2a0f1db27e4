/*
 * Checks how a BaseActivity screen reacts when a background job fails. A session that cannot be
 * renewed signs the user out and opens SignUpActivity, and an offline failure shows a bar whose
 * retry button runs the job again. TokenScreen is a minimal BaseActivity with a real layout, and
 * the test instance subscribes to EventBus to collect the JobEvents jobs post. The token and the
 * subscription are reset after each test.
 */
package ir.cylabex.app.signup;

import static ir.cylabex.app.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import ir.cylabex.app.AppViewIds;
import ir.cylabex.app.R;
import ir.cylabex.app.TestBackend;
import ir.cylabex.app.logic.event.base.JobEvent;
import ir.cylabex.app.logic.event.rank.RankFilterListSuccessEvent;
import ir.cylabex.app.logic.rate.RankFilterListJob;
import ir.cylabex.app.logic.webservice.TokenManager;
import ir.cylabex.app.model.pref.PreferenceManager;
import ir.cylabex.app.view.base.BaseActivity;
import ir.cylabex.app.view.signup.SignUpActivity;

/** A screen that needs a token, as every BaseActivity of the app reacts to job errors. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {
    /**
     * Adds only a layout to BaseActivity, so the reactions checked are BaseActivity's own.
     */
    public static class TokenScreen extends BaseActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_invitation);
        }
    }

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The test's polling reads this list while events may be added, so a copy-on-write list is
     * used.
     */
    private final List<JobEvent> events = new CopyOnWriteArrayList<>();

    @Subscribe
    public void onEvent(JobEvent event) {
        events.add(event);
    }

    @After
    public void reset() {
        TokenManager.INSTANCE.setToken(null);
        // Only the offline test registers, so the unregister call is guarded.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Test
    public void whenTheSessionCanNotBeRenewedTheUserIsSignedOutAndSentToSignUp() throws Exception {
        // The password differs from the seeded one, so renewing the stale token cannot succeed.
        TestBackend.signIn(context, 2, "a-changed-password");
        // The stale token forces the job into session renewal.
        TokenManager.INSTANCE.setToken("stale");
        TokenScreen screen = Robolectric.buildActivity(TokenScreen.class).setup().get();
        new RankFilterListJob("session").schedule(context);
        waitFor(screen::isFinishing);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SignUpActivity.class.getName(), next.getComponent().getClassName());
        // Signing out resets the stored user id to -1.
        assertEquals(-1, PreferenceManager.getInstance(context).getUserId());
    }

    @Test
    public void aJobThatFailedOfflineIsRetriedFromTheSnackbar() throws Exception {
        TestBackend.signIn(context, 2, "secret-user-2");
        EventBus.getDefault().register(this);
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the connected network can be restored before the retry.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // A disconnected Wi-Fi network makes the job fail as offline.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        TokenScreen screen = Robolectric.buildActivity(TokenScreen.class).setup().get();
        new RankFilterListJob("offline").schedule(context);
        View root = screen.getWindow().getDecorView();
        String message = screen.getString(R.string.internet_connection_failed);
        // Waits until the offline message appears anywhere in the window.
        waitFor(() -> SignUpTest.shows(root, message));
        // The message reads clearly on its own background, whatever the screen behind it.
        View retry = root.findViewById(AppViewIds.retryImageButton);
        // The bar is the retry button's parent; its background must be a ColorDrawable for the
        // cast, and the text must reach a contrast ratio of at least 4.5 to 1 against it.
        View bar = (View) retry.getParent();
        TextView text = bar.findViewById(AppViewIds.textView);
        int background = ((ColorDrawable) bar.getBackground()).getColor();
        assertTrue(ColorUtils.calculateContrast(text.getCurrentTextColor(), background) >= 4.5);

        // With the network back, a success event carrying the same job id shows that the retry ran
        // the job again, and the screen stays open.
        shadowOf(connectivity).setActiveNetworkInfo(online);
        retry.performClick();
        waitFor(() -> events.stream().anyMatch(e -> e instanceof RankFilterListSuccessEvent && e.getJobId().equals("offline")));
        assertTrue(!screen.isFinishing());
    }
}
