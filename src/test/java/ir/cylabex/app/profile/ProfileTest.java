/*
 * Drives ProfileActivity under Robolectric to check four flows: saving the profile form and its
 * validation, joining and leaving organizations by code, and signing out. Each test signs a seeded
 * user in through open, which also sets the editable flag in PreferenceManager before the activity
 * is built. The test then works the views and reads the result back from the server with blocking
 * Retrofit calls run off the main thread. TokenManager's token is process-wide, so it is cleared
 * before and after every test, and the controller is torn down afterwards so no screen outlives
 * its test.
 */
package ir.cylabex.app.profile;

import static ir.cylabex.app.TestBackend.offMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.function.BooleanSupplier;

import ir.cylabex.app.R;
import ir.cylabex.app.TestBackend;
import ir.cylabex.app.logic.account.Gender;
import ir.cylabex.app.logic.webservice.TokenManager;
import ir.cylabex.app.logic.webservice.WebServiceManager;
import ir.cylabex.app.logic.webservice.response.base.User;
import ir.cylabex.app.logic.webservice.response.user.GetOrganizationListResponseModel;
import ir.cylabex.app.model.db.AppDatabase;
import ir.cylabex.app.model.db.filename.FileNameEntity;
import ir.cylabex.app.model.pref.PreferenceManager;
import ir.cylabex.app.view.profile.ProfileActivity;

/** Jobs 6, 7 and 8: edit the profile, join and leave organizations, sign out. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Stays null until open runs; close checks it so a test that fails before opening still cleans
     * up.
     */
    private ActivityController<ProfileActivity> controller;

    /** Like TestBackend.waitFor, letting frames pass so lists lay out their new rows. */
    private static void waitFor(BooleanSupplier shown) {
        TestBackend.until(20, shown);
    }

    @Before
    public void freshSession() {
        // Starting from a null token means the later waits for a non-null token only pass once
        // this test's session has produced one.
        TokenManager.INSTANCE.setToken(null);
    }

    @After
    public void close() {
        // Drives the activity through pause, stop and destroy before the token is cleared.
        if (controller != null) controller.pause().stop().destroy();
        TokenManager.INSTANCE.setToken(null);
    }

    private ProfileActivity open(int userId, boolean editable) throws Exception {
        // The password follows the per-user pattern the seeded users are signed in with;
        // SessionTest passes a different one to make session renewal fail.
        TestBackend.signIn(app, userId, "secret-user-" + userId);
        // Set before setup so the form is built with it: with false the fields are disabled and
        // saving shows the account_is_editable toast.
        PreferenceManager.getInstance(app).setEditable(editable);
        controller = Robolectric.buildActivity(ProfileActivity.class).setup();
        return controller.get();
    }

    private static void type(ProfileActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Resets the recorded toasts first, so the returned text can only come from this click, then
     * idles the main looper so validation has run before the toast is read.
     */
    private static String toastAfterSave(ProfileActivity activity) {
        ShadowToast.reset();
        activity.findViewById(R.id.saveButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    private static User serverUser() throws Exception {
        // The execute call blocks, so offMain keeps it off the main looper; body().getResult()
        // assumes a successful response, and Retrofit gives a null body for an unsuccessful one.
        return offMain(() -> WebServiceManager.INSTANCE.getUserInfo(TokenManager.INSTANCE.token()).execute().body().getResult());
    }

    private static List<GetOrganizationListResponseModel.Result> serverOrganizations() throws Exception {
        return offMain(() -> WebServiceManager.INSTANCE.getOrganizationList(TokenManager.INSTANCE.token()).execute().body().getResult());
    }

    @Test
    public void aProfileWithAGenderAndAValidNationalCodeIsSavedOnTheServer() throws Exception {
        ProfileActivity activity = open(3, true);
        type(activity, R.id.firstNameEditText, "Omid");
        type(activity, R.id.lastNameEditText, "Rahimi");
        type(activity, R.id.nationalCodeEditText, "0012345679");
        ((RadioButton) activity.findViewById(R.id.maleRadioButton)).setChecked(true);

        activity.findViewById(R.id.saveButton).performClick();
        // A successful save finishes the activity, so isFinishing marks the end of the round trip
        // before the toast and the server state are checked.
        waitFor(activity::isFinishing);

        assertEquals(app.getString(R.string.profile_info_successfully_updated), ShadowToast.getTextOfLatestToast());
        User saved = serverUser();
        assertEquals("Omid", saved.getFirstName());
        assertEquals("0012345679", saved.getNationalCode());
        assertEquals("MALE", saved.getGender());
        // The saved national code is also kept locally in the preferences.
        assertEquals("0012345679", PreferenceManager.getInstance(app).getNationalCode());
    }

    @Test
    public void noGenderABadNationalCodeOrALockedAccountKeepTheProfileUnsent() throws Exception {
        // Filled before opening so the test can check that the form is prefilled from the
        // preferences.
        PreferenceManager prefs = PreferenceManager.getInstance(app);
        prefs.setFirstName("Neda");
        prefs.setGender(Gender.FEMALE);
        ProfileActivity activity = open(4, true);
        assertEquals("Neda", ((EditText) activity.findViewById(R.id.firstNameEditText)).getText().toString());
        RadioButton female = activity.findViewById(R.id.femaleRadioButton);
        assertTrue(female.isChecked());
        // Leaves no gender chosen; the changed first name must then stay off the server.
        female.setChecked(false);
        type(activity, R.id.firstNameEditText, "Changed");
        assertEquals(app.getString(R.string.gender_can_t_be_empty), toastAfterSave(activity));

        ((RadioButton) activity.findViewById(R.id.maleRadioButton)).setChecked(true);
        // The two radio buttons act as a group, so checking male unchecks female.
        assertFalse(female.isChecked());
        // Two rejected ten-digit codes: the first differs from the code the first test saves only
        // in its last digit, and the second is one digit repeated.
        type(activity, R.id.nationalCodeEditText, "0012345671");
        assertEquals(app.getString(R.string.national_code_is_invalid), toastAfterSave(activity));
        type(activity, R.id.nationalCodeEditText, "1111111111");
        assertEquals(app.getString(R.string.national_code_is_invalid), toastAfterSave(activity));
        assertFalse(activity.isFinishing());

        // The first activity is torn down before the read-only one is opened, so only one
        // controller is live for close to destroy.
        controller.pause().stop().destroy();
        activity = open(4, false);
        assertFalse(activity.findViewById(R.id.firstNameEditText).isEnabled());
        assertEquals(app.getString(R.string.account_is_editable), toastAfterSave(activity));
        assertFalse(activity.isFinishing());

        // serverUser needs a token, so the test waits for one before querying.
        TestBackend.waitFor(() -> TokenManager.INSTANCE.token() != null);
        // None of the rejected saves reached the server, which still holds the first name the form
        // was prefilled with.
        assertEquals("Neda", serverUser().getFirstName());
    }

    @Test
    public void anOrganizationCodeJoinsAndTheDeleteIconLeavesAfterConfirming() throws Exception {
        ProfileActivity activity = open(3, true);
        View card = activity.findViewById(R.id.organizationCardView);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The organization card stays hidden while the user belongs to no organization.
        waitFor(() -> TokenManager.INSTANCE.token() != null);
        assertEquals(View.GONE, card.getVisibility());

        // The padded code still joins, and the field is emptied afterwards, so surrounding spaces
        // are trimmed before sending.
        type(activity, R.id.proprietaryCodeEditText, "  club-7 ");
        activity.findViewById(R.id.sendCodeButton).performClick();
        // Joining both shows the card and lays out exactly one row.
        waitFor(() -> card.getVisibility() == View.VISIBLE && list.getChildCount() == 1);

        assertEquals("You joined Reading Club", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((EditText) activity.findViewById(R.id.proprietaryCodeEditText)).getText().toString());
        assertEquals("Reading Club", ((TextView) list.getChildAt(0).findViewById(R.id.instituteNameTextView)).getText().toString());
        assertEquals(1, serverOrganizations().size());

        list.getChildAt(0).findViewById(R.id.deleteImageView).performClick();
        // The delete icon only opens a confirmation dialog; the positive button sends the removal,
        // and the card hides again once the list is empty.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> card.getVisibility() == View.GONE);

        assertEquals("Organization removed", ShadowToast.getTextOfLatestToast());
        assertTrue(serverOrganizations().isEmpty());
    }

    @Test
    public void aBlankOrganizationCodeShowsTheFieldErrorAndSendsNothing() throws Exception {
        ProfileActivity activity = open(3, true);
        waitFor(() -> TokenManager.INSTANCE.token() != null);
        // Records the current count so the last assertion shows nothing was joined, whatever the
        // server already holds.
        int joined = serverOrganizations().size();
        // A code made only of spaces counts as blank, so it gets the field error instead of being
        // sent.
        type(activity, R.id.proprietaryCodeEditText, "   ");
        activity.findViewById(R.id.sendCodeButton).performClick();

        assertEquals(app.getString(R.string.please_insert_code), ((EditText) activity.findViewById(R.id.proprietaryCodeEditText)).getError().toString());
        assertEquals(joined, serverOrganizations().size());
    }

    @Test
    public void signingOutForgetsTheUserAndEmptiesTheTablesOnlyAfterConfirming() throws Exception {
        TestBackend.restartDatabase(app, false);
        // One row in the file-name table gives sign-out something to clear.
        offMain(() -> { AppDatabase.Companion.getInstance(app).fileNameDao().insert(new FileNameEntity(null, "5", "LECTURE", "a.mp3", 10L)); return null; });
        ProfileActivity activity = open(2, true);
        waitFor(() -> TokenManager.INSTANCE.token() != null);

        shadowOf(activity).clickMenuItem(R.id.action_sign_out);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // After the negative button the user must still be signed in and the screen still open.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(PreferenceManager.getInstance(app).isLogin());
        assertFalse(activity.isFinishing());

        // After a restart, signing out is the first use of the database and opens it off the main thread.
        TestBackend.restartDatabase(app, false);
        // The positive button clears the login flag, the password and the token, and finishes the
        // screen.
        shadowOf(activity).clickMenuItem(R.id.action_sign_out);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertFalse(PreferenceManager.getInstance(app).isLogin());
        assertNull(PreferenceManager.getInstance(app).getPassword());
        assertNull(TokenManager.INSTANCE.token());
        // Table clearing can end after the other steps, so the table is polled every 20 ms for up
        // to 20 seconds, failing with "tables not cleared" once that time has passed.
        long end = System.currentTimeMillis() + 20_000;
        while (!offMain(() -> AppDatabase.Companion.getInstance(app).fileNameDao().loadAllSync().isEmpty())) {
            assertTrue("tables not cleared", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }
}
