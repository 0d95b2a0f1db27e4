/*
 * Walks SignUpActivity through its phone, verification-code and invitation-code fragments against
 * the test backend, taking each code from what the server issued for the number. open builds the
 * activity, viewOf finds a step's view, enter types into a field and presses that step's next
 * button, and shows searches a view tree for exact text; SessionTest also uses shows. Each flow is
 * checked through the user id, password and invitation flags stored in PreferenceManager.
 */
package ir.cylabex.app.signup;

import static ir.cylabex.app.TestBackend.server;
import static ir.cylabex.app.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import ir.cylabex.app.AppViewIds;
import ir.cylabex.app.R;
import ir.cylabex.app.model.pref.PreferenceManager;
import ir.cylabex.app.tools.HashUtils;
import ir.cylabex.app.view.signup.CodeFragment;
import ir.cylabex.app.view.signup.InvitationCodeFragment;
import ir.cylabex.app.view.signup.PhoneFragment;
import ir.cylabex.app.view.signup.SignUpActivity;

@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

    static SignUpActivity open() {
        server();
        ActivityController<SignUpActivity> controller = Robolectric.buildActivity(SignUpActivity.class).setup();
        // Advances the main looper by 3 seconds after setup so delayed start-up work has run
        // before the test acts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return controller.get();
    }

    static View viewOf(SignUpActivity activity, Class<? extends Fragment> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                // requireView fails if the matching fragment has no view yet.
                return fragment.requireView();
            }
        }
        throw new AssertionError(type.getSimpleName() + " not added");
    }

    static void enter(SignUpActivity activity, Class<? extends Fragment> step, int field, String text) {
        View view = viewOf(activity, step);
        ((EditText) view.findViewById(field)).setText(text);
        // All steps use the same next-button id, so one helper serves every step.
        view.findViewById(AppViewIds.nextButtonCardView).performClick();
        // Idles so validation toasts and the change of step have happened before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static boolean shows(View view, String text) {
        // Matches only the whole text, exactly, and searches depth-first, stopping at the first
        // match.
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void aConfirmedCodeSignsInAndAFriendsInvitationCodeIsSent() throws Exception {
        SignUpActivity activity = open();
        // Typed with a leading 0, the number is keyed on the server as "00989120000003"; later
        // tests type it without the 0 and get the same prefixed form.
        enter(activity, PhoneFragment.class, AppViewIds.phoneEditText, "09120000003");
        waitFor(() -> server().lastCode("00989120000003") != null);
        enter(activity, CodeFragment.class, AppViewIds.codeEditText, server().lastCode("00989120000003"));
        PreferenceManager prefs = PreferenceManager.getInstance(activity);
        waitFor(() -> prefs.getUserId() == 3);
        // The stored password is the user's seeded password hashed with a count of 1.
        assertEquals(HashUtils.hashRepeatedly("secret-user-3", 1), prefs.getPassword());
        // User 3 is not yet invited, so the invitation step follows the code step.
        assertTrue(viewOf(activity, InvitationCodeFragment.class).isShown());

        enter(activity, InvitationCodeFragment.class, AppViewIds.codeEditText, "ALI001");
        // Sending the code finishes sign-up, marks the user invited and stores the friend's code.
        waitFor(activity::isFinishing);
        assertTrue(prefs.getInvited());
        assertEquals("ALI001", prefs.getMyFriendInvitationCode());
    }

    @Test
    public void resendAndEditNumberEachRequestANewCodeAndStartTheRetriever() {
        SignUpActivity activity = open();
        enter(activity, PhoneFragment.class, AppViewIds.phoneEditText, "9120000006");
        waitFor(() -> server().lastCode("00989120000006") != null);
        String first = server().lastCode("00989120000006");
        viewOf(activity, CodeFragment.class).findViewById(AppViewIds.resendButtonCardView).performClick();
        // Resend must issue a code that differs from the first one.
        waitFor(() -> !first.equals(server().lastCode("00989120000006")));

        // The fix-number button returns to the phone step, where the new number gets its own code.
        viewOf(activity, CodeFragment.class).findViewById(AppViewIds.fixNumberButtonCardView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        enter(activity, PhoneFragment.class, AppViewIds.phoneEditText, "9120000007");
        waitFor(() -> server().lastCode("00989120000007") != null);
        // This host has no Play services: each start of the retriever ends in its failure listener.
        waitFor(() -> ShadowLog.getLogsForTag("FFF").size() == 3);
    }

    @Test
    public void anInvitedUserSkipsTheInvitationStep() {
        SignUpActivity activity = open();
        enter(activity, PhoneFragment.class, AppViewIds.phoneEditText, "9120000004");
        waitFor(() -> server().lastCode("00989120000004") != null);
        enter(activity, CodeFragment.class, AppViewIds.codeEditText, server().lastCode("00989120000004"));
        // User 4 is already invited, so a correct code finishes the activity straight away, with
        // no invitation step.
        waitFor(activity::isFinishing);
        assertEquals(4, PreferenceManager.getInstance(activity).getUserId());
    }

    @Test
    public void emptyFieldsAndAWrongCodeShowTheirMessages() {
        SignUpActivity activity = open();
        enter(activity, PhoneFragment.class, AppViewIds.phoneEditText, "");
        assertEquals(activity.getString(R.string.phone_number_can_t_be_empty), ShadowToast.getTextOfLatestToast());

        enter(activity, PhoneFragment.class, AppViewIds.phoneEditText, "9120000005");
        waitFor(() -> server().lastCode("00989120000005") != null);
        enter(activity, CodeFragment.class, AppViewIds.codeEditText, "");
        assertEquals(activity.getString(R.string.verification_code_can_t_be_empty), ShadowToast.getTextOfLatestToast());

        // Chooses a five-digit code that is sure to differ from the one the server issued.
        String wrong = server().lastCode("00989120000005").equals("11111") ? "22222" : "11111";
        enter(activity, CodeFragment.class, AppViewIds.codeEditText, wrong);
        View root = activity.getWindow().getDecorView();
        waitFor(() -> shows(root, "Wrong verification code"));
        // The wrong code must not sign user 5 in.
        assertNotEquals(5, PreferenceManager.getInstance(activity).getUserId());
    }
}
