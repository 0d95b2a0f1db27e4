/*
 * Runs the course screens under Robolectric against the test backend to check buying a paid
 * course. The buy row opens a browser page built from the server's newest pay key. A return link
 * with a pending status leaves the course unbought. A successful return enables joining only after
 * the server marks that key paid. Each test gets a fresh Pages helper, which resets the token, the
 * user and the database, and closes it afterwards so no activity or token carries into the next
 * test.
 */
package ir.cylabex.app.course;

import static ir.cylabex.app.course.Pages.dialogMessage;
import static ir.cylabex.app.course.Pages.rowWith;
import static ir.cylabex.app.course.Pages.text;
import static ir.cylabex.app.course.Pages.texts;
import static ir.cylabex.app.course.Pages.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import ir.cylabex.app.R;
import ir.cylabex.app.TestBackend;
import ir.cylabex.app.view.course.CourseActivity;

/** Jobs 50 and 54: buying a course (the payment stays unpaid until the server is told otherwise), its online class. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class CoursePurchaseTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private Pages pages;

    @Before
    public void fresh() throws Exception {
        pages = new Pages(app);
    }

    @After
    public void close() {
        pages.close();
    }

    /** Taps the card and returns the payment page the app opened in the browser. */
    Uri payPage(View card) {
        card.performClick();
        // The click only queues the browser start, and peeking polls without taking it off the
        // queue, so the following get still returns that intent.
        until(() -> shadowOf(app).peekNextStartedActivity() != null);
        // getNextStartedActivity removes the intent from the queue, so a later call sees only
        // newer starts.
        Intent browser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        return browser.getData();
    }

    /** The browser coming back to the app through the gateway's return link. */
    void paymentReturns(String kind, String status) {
        // Feeds the deep link to the already running CourseActivity through its controller. kind
        // picks the purchase path and status carries the gateway's verdict, while authority and
        // message are fixed values.
        pages.controller.newIntent(new Intent(Intent.ACTION_VIEW,
                Uri.parse("cylabex://app/payment/" + kind + "?status=" + status + "&authority=x&message=m")));
        // A condition that holds at once still runs the looper through until, which lets the
        // new-intent handling and its dialog settle before the assertions.
        until(() -> true);
    }

    @Test
    public void anUnpaidCourseOffersBuyCourseAndItsClassOpensOnceBought() throws Exception {
        View page = pages.join(2, "Advanced Writing", 6);
        RecyclerView list = page.findViewById(R.id.recyclerView);
        // The page was joined expecting six rows. Row 5 holds the buy card, and row 0 is the
        // header whose class button stays hidden while the course is unbought.
        View buttons = list.getChildAt(5);
        assertEquals(app.getString(R.string.by_course), text(buttons, R.id.finalTestTextView));
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.onlineClassButton).getVisibility());

        Uri pay = payPage(buttons.findViewById(R.id.finalTestCardView));
        String payKey = TestBackend.server().lastPayKey();
        assertNotNull(payKey);
        // The payment URL must be the server's base URL plus "pay/" and the key the server just
        // issued.
        assertEquals(TestBackend.server().baseUrl() + "pay/" + payKey, pay.toString());

        // Back from the gateway unpaid: the course stays unbought.
        paymentReturns("course", "PEND");
        assertEquals(app.getString(R.string.failure_purchase_message), dialogMessage());
        assertEquals(app.getString(R.string.by_course), text(list.getChildAt(5), R.id.finalTestTextView));

        // Marking the key paid on the server before the SUCCESSFUL return is what turns the dialog
        // into the success message.
        TestBackend.server().markPaid(payKey);
        paymentReturns("course", "SUCCESSFUL");
        assertEquals(app.getString(R.string.successful_purchase_message), dialogMessage());
        page.findViewById(R.id.participateCourseButton).performClick();
        // After joining, the list still has six rows, but the header now shows the class button.
        // The last row keeps its certificate card hidden, and its only final-quiz text is the
        // course quiz label.
        until(() -> list.getChildCount() == 6 && list.getChildAt(0).findViewById(R.id.onlineClassButton).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getChildAt(5).findViewById(R.id.certificateCardView).getVisibility());
        assertEquals(List.of(app.getString(R.string.curse_final_quiz)), texts(list, R.id.finalTestTextView));

        // The class needs a started course; reading the first step's text starts it.
        rowWith(list, R.id.descriptionTextView, "Planning a text").performClick();
        until(() -> list.getChildCount() == 7);
        // Tapping the download icon of content "1" records the start, and the wait polls the
        // server until it holds that start for user 2.
        rowWith(list, R.id.fileNameTextView, "1").findViewById(R.id.downloadImageView).performClick();
        until(() -> TestBackend.server().courseStarted(2, 2));
        list.getChildAt(0).findViewById(R.id.onlineClassButton).performClick();
        // With the course started, the class button raises a dialog asking for the external class
        // app instead of being refused.
        until(() -> app.getString(R.string.need_adobe_connect).equals(dialogMessage()));
    }
}
