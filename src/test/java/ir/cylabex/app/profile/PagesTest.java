/*
 * Starts three informational screens from the application context and builds each one from the
 * intent it captured. startedActivity checks the new-task flag, resolves the target class from the
 * intent's component name and takes the activity through setup. The tests then check the
 * invitation toolbar, each about page's title, bundled HTML file and progress bar, and the intents
 * the contact rows send.
 */
package ir.cylabex.app.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;

import ir.cylabex.app.R;
import ir.cylabex.app.view.contactus.ContactUsActivity;
import ir.cylabex.app.view.main.activities.InvitationActivity;
import ir.cylabex.app.view.webviewer.WebViewerActivity;

/** Jobs 11, 15 and 17: the invitation page, the bundled about pages, contact us. */
@RunWith(RobolectricTestRunner.class)
public class PagesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Builds the activity the last start() asked for, as the system would. */
    private Activity startedActivity() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Starting an activity from the application context rather than from an activity requires
        // FLAG_ACTIVITY_NEW_TASK, so the flag is asserted before the activity is built.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        try {
            // The target class is read from the intent's component name, so the helper can build
            // whichever screen was started.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void theInvitationPageOpensFromTheApplicationContext() {
        InvitationActivity.start(app);
        Activity page = startedActivity();
        assertTrue(page instanceof InvitationActivity);
        assertTrue(page.findViewById(R.id.toolbar).isShown());
    }

    @Test
    public void eachAboutPageShowsItsTitleAndItsBundledPage() throws Exception {
        String[] pages = {"about_ostad", "foundation_introduction", "about_app", "help_match_award"};
        for (String name : pages) {
            String url = "file:///android_asset/raw/" + name + ".html";
            // Reading one byte shows the bundled HTML file exists and is not empty before the page
            // is opened.
            try (InputStream in = app.getAssets().open("raw/" + name + ".html")) {
                assertTrue(in.read() != -1);
            }
            WebViewerActivity.Companion.start(app, name, url, null);
            Activity page = startedActivity();
            assertEquals(name, ((TextView) page.findViewById(R.id.titleTextView)).getText().toString());
            WebView web = page.findViewById(R.id.webView);
            // The WebView must load the asset URL exactly as it was passed to start.
            assertEquals(url, shadowOf(web).getLastLoadedUrl());
            assertEquals(View.VISIBLE, page.findViewById(R.id.progressBar).getVisibility());
            // Robolectric's WebView never finishes a load by itself, so the page's client is
            // called by hand; the progress bar must go from visible to gone.
            shadowOf(web).getWebViewClient().onPageFinished(web, url);
            assertEquals(View.GONE, page.findViewById(R.id.progressBar).getVisibility());
        }
    }

    @Test
    public void contactUsOpensTheSiteTheMailChooserAndTheSocialLinks() {
        ContactUsActivity.Companion.start(app);
        Activity page = startedActivity();
        RecyclerView list = page.findViewById(R.id.recyclerView);
        // Exactly four rows are bound, and the checks below address them by position.
        assertEquals(4, list.getChildCount());

        // Row 1 opens the site through a VIEW intent.
        list.getChildAt(1).performClick();
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://foundation.example", web.getDataString());

        // Row 2 wraps a SENDTO mail intent in a chooser, so the mail intent is taken out of the
        // chooser's extra and its first recipient is checked.
        list.getChildAt(2).performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("info@foundation.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        // The address row reacts to nothing.
        list.getChildAt(3).performClick();
        assertNull(shadowOf(app).getNextStartedActivity());

        // Row 0 starts collapsed, and tapping it shows its extra links.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.extraLinearLayout).getVisibility());
        list.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The first child is read again after idling, since the tap may have rebound the row.
        View social = list.getChildAt(0);
        assertEquals(View.VISIBLE, social.findViewById(R.id.extraLinearLayout).getVisibility());
        social.findViewById(R.id.telegramRowTextView).performClick();
        // The social link row opens its page through an intent whose data string is checked.
        assertEquals("https://t.me/sample_org", shadowOf(app).getNextStartedActivity().getDataString());
    }
}
