/*
 * Tests of the certificate list in `CourseActivity`, opened with the "showCertificates" extra, as
 * seed user 2. A new `Pages` is made before each test and closed after it. The test keeps its
 * activity controller in `pages.controller`, which `Pages.until` and the later recreate use. A
 * tall screen qualifier lets both rows be laid out as children at once. The test covers buying an
 * unpaid certificate, which opens the server's payment page, and getting a paid one, which first
 * needs complete personal information and a confirmation.
 */
package ir.cylabex.app.course;

import static ir.cylabex.app.course.Pages.dialogMessage;
import static ir.cylabex.app.course.Pages.rowWith;
import static ir.cylabex.app.course.Pages.text;
import static ir.cylabex.app.course.Pages.texts;
import static ir.cylabex.app.course.Pages.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import ir.cylabex.app.R;
import ir.cylabex.app.TestBackend;
import ir.cylabex.app.logic.account.Gender;
import ir.cylabex.app.model.pref.PreferenceManager;
import ir.cylabex.app.view.course.CourseActivity;
import ir.cylabex.app.view.course.certificate.CertificateFragment;

/** The certificate list; buying one (unpaid) and getting one: built by the server, then downloaded. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class CertificateTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private Pages pages;

    @Before
    public void fresh() throws Exception {
        // A fresh `Pages` for each test.
        pages = new Pages(app);
    }

    @After
    public void close() {
        pages.close();
    }

    /**
     * Taps a button of the latest alert dialog, then waits through the main looper.
     */
    static void tap(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        until(() -> true);
    }

    @Test
    public void certificatesAreBoughtThroughThePaymentPageOrBuiltAndDownloaded() throws Exception {
        TestBackend.signIn(app, 2, "secret-user-2");
        // Storage permission is granted up front, since getting a certificate ends in a download.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PreferenceManager prefs = PreferenceManager.getInstance(app);
        // Clearing gender and first name leaves the personal information incomplete for the first
        // try.
        prefs.setGender(null);
        prefs.setFirstName(null);

        // As the Dashboard's "my certificate" row opens it.
        pages.controller = Robolectric.buildActivity(CourseActivity.class,
                new Intent(app, CourseActivity.class).putExtra("showCertificates", true)).setup();
        View screen = pages.until(CertificateFragment.class);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // The child count counts laid-out rows only; the 4000dp-tall screen makes room for both.
        until(() -> list.getChildCount() == 2);
        assertEquals(List.of("Reading Basics", "Numbers and Patterns"), texts(list, R.id.titleTextView));
        // The first course can be got, while the second must be bought.
        assertEquals(List.of(app.getString(R.string.get_certificate), app.getString(R.string.buy_certificate)),
                texts(list, R.id.buyCertificateButton));

        rowWith(list, R.id.titleTextView, "Numbers and Patterns").findViewById(R.id.buyCertificateButton).performClick();
        // Peeking waits without using up the intent, which the next line then takes.
        until(() -> shadowOf(app).peekNextStartedActivity() != null);
        // The payment page is the server's base URL, then "pay/", then the key of the last payment
        // it made.
        assertEquals(TestBackend.server().baseUrl() + "pay/" + TestBackend.server().lastPayKey(),
                shadowOf(app).getNextStartedActivity().getDataString());

        // Getting one needs the personal information complete, then a confirmation.
        View get = rowWith(list, R.id.titleTextView, "Reading Basics").findViewById(R.id.buyCertificateButton);
        get.performClick();
        // Incomplete information brings up the set-personal-info dialog; the negative button
        // dismisses it.
        until(() -> app.getString(R.string.set_personal_info).equals(dialogMessage()));
        tap(DialogInterface.BUTTON_NEGATIVE);
        // Fills every personal field, so the next tap passes the check.
        prefs.setGender(Gender.MALE);
        prefs.setFirstName("Mina");
        prefs.setLastName("Sadeghi");
        prefs.setFatherName("Reza");
        prefs.setNationalCode("0012345671");
        get.performClick();
        // Complete information now asks for confirmation instead.
        until(() -> app.getString(R.string.sure_personal_info).equals(dialogMessage()));
        tap(DialogInterface.BUTTON_POSITIVE);
        // Once the certificate is built and downloaded, the first row's button reads "show".
        until(() -> app.getString(R.string.show).equals(text(list.getChildAt(0), R.id.buyCertificateButton)));

        // Turned, the screen and the copy the system restores under it load the list again.
        pages.controller.recreate();
        // Waits for the certificate screen again after the activity is recreated.
        pages.until(CertificateFragment.class);
        // Each `CertificateFragment` in the manager, the restored copy included, must load its
        // list again and show both rows.
        for (Fragment copy : pages.controller.get().getSupportFragmentManager().getFragments()) {
            if (!(copy instanceof CertificateFragment)) continue;
            RecyclerView again = copy.requireView().findViewById(R.id.recyclerView);
            until(() -> again.getChildCount() == 2);
        }
    }
}
