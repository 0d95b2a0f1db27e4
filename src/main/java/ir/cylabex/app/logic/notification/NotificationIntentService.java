/*
 * Handles ACTION_OPEN intents by opening MainActivity with the title and content read from the
 * NOTIFICATION_TITLE and NOTIFICATION_CONTENT extras. IntentService runs onHandleIntent on a
 * worker thread, one intent at a time. A null intent, or any other action, is ignored.
 */
package ir.cylabex.app.logic.notification;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import ir.cylabex.app.view.main.MainActivity;

public final class NotificationIntentService extends IntentService {

    public static final Companion Companion = new Companion(null);

    public NotificationIntentService() {
        super("NotificationIntentService");
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Intrinsics.areEqual is null-safe, so a missing action just fails the check.
        if (intent != null && Intrinsics.areEqual(intent.getAction(), "ACTION_OPEN")) {
            String notificationTitle = intent.getStringExtra("NOTIFICATION_TITLE");
            String notificationContent = intent.getStringExtra("NOTIFICATION_CONTENT");
            // Stays true unless only the title is present
            boolean skipTitleOnly = true;
            // Both extras are non-empty, so MainActivity starts with both. For example, title "A"
            // with content "" falls through to the else branch instead.
            if (!((notificationTitle == null || notificationTitle.length() == 0) ||
                    (notificationContent == null || notificationContent.length() == 0))) {
                MainActivity.Companion companion = MainActivity.Companion;
                Context applicationContext = getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
                Intrinsics.checkNotNullExpressionValue(notificationTitle, "notificationTitle");
                Intrinsics.checkNotNullExpressionValue(notificationContent, "notificationContent");
                companion.start(applicationContext, notificationTitle, notificationContent);
            } else if (notificationTitle != null && notificationTitle.length() != 0) {
                skipTitleOnly = false;
            }
            if (!skipTitleOnly) {
                Context applicationContext = getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
                Intrinsics.checkNotNullExpressionValue(notificationTitle, "notificationTitle");
                MainActivity.Companion.start(applicationContext, notificationTitle, "");
            }
        }
    }
}
