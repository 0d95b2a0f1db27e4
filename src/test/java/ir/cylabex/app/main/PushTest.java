/*
 * Feeds hand-built push messages straight into the app's messaging service and checks what
 * follows. A notification with a link opens that link when tapped. A blank link sends the tap
 * through NotificationIntentService to MainActivity, with the title and text as extras. Pushes of
 * an unknown or empty kind post nothing, and a book push replaces a stored page with the server's
 * text. The NotificationHelper instance is destroyed before and after each test so it keeps no
 * context from an earlier one, and database work runs through offMain, away from the main thread.
 */
package ir.cylabex.app.main;

import static ir.cylabex.app.TestBackend.offMain;
import static ir.cylabex.app.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import ir.cylabex.app.TestBackend;
import ir.cylabex.app.logic.firebase.MyFirebaseMessagingService;
import ir.cylabex.app.logic.notification.NotificationHelper;
import ir.cylabex.app.logic.notification.NotificationIntentService;
import ir.cylabex.app.model.db.AppDatabase;
import ir.cylabex.app.model.db.book.BookEntity;
import ir.cylabex.app.model.db.book.BookPageDao;
import ir.cylabex.app.model.db.book.BookPageEntity;
import ir.cylabex.app.view.main.MainActivity;

/** Jobs 18 and 20: push notifications opening a link or the app, and pushed book-page corrections. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private MyFirebaseMessagingService service;

    @Before
    public void start() {
        // Called so that the shared server exists before the service runs; its return value is not
        // kept.
        TestBackend.server();
        NotificationHelper.Companion.destroyInstance();
        service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
    }

    @After
    public void forgetThisTestsContext() {
        NotificationHelper.Companion.destroyInstance();
    }

    /**
     * The arguments are read in pairs, key then value: push("a", "1") adds a mapped to 1, and
     * push() builds a message with no data.
     */
    private static RemoteMessage push(String... keyValues) {
        RemoteMessage.Builder builder = new RemoteMessage.Builder("app@push");
        for (int i = 0; i < keyValues.length; i += 2) builder.addData(keyValues[i], keyValues[i + 1]);
        return builder.build();
    }

    private Notification posted() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Looks up the notification posted under id 10; the shadow returns null when nothing was
        // posted under that id.
        return shadowOf(manager).getNotification(10);
    }

    @Test
    public void aPushWithALinkPostsANotificationWhoseTapOpensTheLink() throws Exception {
        // SETTING with NOTIFICATION and a destination URL is the combination whose tap opens a
        // link.
        service.onMessageReceived(push("majorType", "SETTING", "minorType", "NOTIFICATION",
                "title", "Spring match", "text", "It starts today", "destinationUrl", "http://example.org/match"));
        Notification notification = posted();
        assertEquals("Spring match", shadowOf(notification).getContentTitle().toString());
        assertEquals("It starts today", shadowOf(notification).getContentText().toString());

        // send fires the PendingIntent, and Robolectric records the activity it starts on the
        // application's shadow.
        notification.contentIntent.send();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://example.org/match", opened.getDataString());
    }

    @Test
    public void aPushWithABlankLinkOpensTheAppAndEmptyOrUnknownPushesShowNothing() throws Exception {
        // None of these three has SETTING together with NOTIFICATION, and the last has no data at
        // all; the count check shows that none of them posted anything.
        service.onMessageReceived(push("majorType", "SETTING", "minorType", "UNKNOWN", "title", "x"));
        service.onMessageReceived(push("majorType", "OTHER", "minorType", "NOTIFICATION", "title", "x"));
        service.onMessageReceived(push());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(manager).getAllNotifications().size());

        // A destinationUrl of only spaces counts as blank, so the tap goes to the intent service
        // and not to a browser.
        service.onMessageReceived(push("majorType", "SETTING", "minorType", "NOTIFICATION",
                "title", "New books", "text", "Three new books", "destinationUrl", "  "));
        PendingIntent tap = posted().contentIntent;
        tap.send();
        Intent toService = shadowOf(app).getNextStartedService();
        assertEquals(NotificationIntentService.class.getName(), toService.getComponent().getClassName());

        // The service is started by hand with the captured intent; peekNextStartedActivity, unlike
        // get, leaves the intent queued for the read that follows.
        Robolectric.buildService(NotificationIntentService.class, toService).create().startCommand(0, 1);
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("New books", main.getStringExtra("NOTIFICATION_TITLE"));
        assertEquals("Three new books", main.getStringExtra("NOTIFICATION_CONTENT"));
    }

    @Test
    public void aBookPushReplacesTheStoredPageWithTheServersCorrection() throws Exception {
        BookPageDao pages = AppDatabase.Companion.getInstance(app).bookPageDao();
        // Seeds book 1 with page 102 holding "old text"; the inserts go through offMain so they
        // run away from the main thread.
        offMain(() -> {
            AppDatabase.Companion.getInstance(app).bookDao().insert(new BookEntity(1, "The Garden of Letters", null, 2, 0, 1, true, null));
            pages.insert(new BookPageEntity(1, 102, 2, "old text", true));
            return null;
        });

        // The push carries only the page id, and the stored content changes after it is handled,
        // so the test polls for the new phrase.
        service.onMessageReceived(push("majorType", "BOOK", "minorType", "UPDATE_BOOK", "bookPageId", "102"));
        waitFor(() -> {
            try {
                // offMain throws a checked exception that the polling lambda cannot pass on, so it
                // is rethrown as an AssertionError.
                return offMain(() -> pages.loadSync(102).getContent().contains("grow roots"));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // The page keeps its book id 1 and page number 2; only its content is replaced.
        BookPageEntity page = offMain(() -> pages.loadSync(102));
        assertEquals(1, page.getBookId());
        assertEquals(Integer.valueOf(2), page.getPageNumber());
    }
}
