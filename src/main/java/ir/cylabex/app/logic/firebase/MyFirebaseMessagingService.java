/*
 * Turns Firebase Cloud Messaging callbacks into scheduled background jobs or notifications. A
 * token from onNewToken, or from the instance-id lookup started in onCreate, schedules a
 * RefreshFirebaseTokenJob. Data messages are routed on their majorType. SETTING messages show a
 * notification or start a delayed version check, and BOOK messages schedule an UpdateBookPageJob.
 */
package ir.cylabex.app.logic.firebase;

import android.content.Context;

import com.google.android.gms.tasks.Task;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import ir.cylabex.app.logic.job.BaseJob;
import ir.cylabex.app.logic.job.book.UpdateBookPageJob;
import ir.cylabex.app.logic.account.RefreshFirebaseTokenJob;
import ir.cylabex.app.logic.clientversion.ClientVersionJob;
import ir.cylabex.app.logic.notification.NotificationHelper;
import ir.cylabex.app.tools.util.JobIdFactory;

import java.util.Map;
import java.util.Random;

public final class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * The companion holds no state; the marker constructor only forwards to the private one.
     */
    public static final Companion companion = new Companion(null);

    /**
     * Runs when the instance-id task finishes; nothing is scheduled if the task failed or yielded
     * no result or token.
     */
    private static void onTokenComplete(MyFirebaseMessagingService service, Task<com.google.firebase.iid.InstanceIdResult> task) {
        if (task.isSuccessful()) {
            com.google.firebase.iid.InstanceIdResult result = task.getResult();
            if (result != null) {
                String token = result.getToken();
                if (token != null) {

                    BaseJob job = new RefreshFirebaseTokenJob(JobIdFactory.create(token), token);
                    Context applicationContext = service.getApplicationContext();
                    job.schedule(applicationContext);
                }
            }
        }
    }

    @Override
    public void onNewToken(String token) {

        // Same scheduling as onTokenComplete, with the job id taken from the token; a null token
        // is ignored.
        if (token != null) {
            BaseJob job = new RefreshFirebaseTokenJob(JobIdFactory.create(token), token);
            Context applicationContext = getApplicationContext();
            job.schedule(applicationContext);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Any exception from starting the instance-id lookup is swallowed, so onCreate still
        // completes.
        try {
            final MyFirebaseMessagingService service = this;
            FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(task -> MyFirebaseMessagingService.onTokenComplete(service, task));
        } catch (Exception e) {
            // NO-OP
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        // b stays null when the message or its data map is null and is false for an empty map;
        // both fail the TRUE check below, so the message is dropped.
        Boolean b = null;
        if (message != null) {
            Map<String, String> map = message.getData();
            if (map != null) {
                b = !map.isEmpty();
            }
        }

        if (kotlin.jvm.internal.Intrinsics.areEqual(b, Boolean.TRUE)) {
            // A majorType other than SETTING or BOOK, including a missing one, leads to no action.
            String majorType = message.getData().get("majorType");
            if (kotlin.jvm.internal.Intrinsics.areEqual(majorType, "SETTING")) {
                handleSettingMessage(message);
            } else if (kotlin.jvm.internal.Intrinsics.areEqual(majorType, "BOOK")) {
                handleBookMessage(message);
            }
        }
    }

    private void handleSettingMessage(RemoteMessage message) {
        String minorType = message.getData().get("minorType");
        // isBlank also rejects whitespace-only values such as a single space.
        if (minorType == null || kotlin.text.StringsKt.isBlank(minorType)) {
            // NO-OP; minor type is blank
        } else {

            // Minor types not listed here match no case and do nothing.
            switch (minorType) {

                case "NOTIFICATION": {

                    NotificationHelper.Companion helper = NotificationHelper.Companion;
                    Context applicationContext = getApplicationContext();
                    // Any of the four data values is null when its key is absent and is passed on
                    // as is.
                    helper.getInstance(applicationContext)
                            .showNotification(message.getData().get("title"), message.getData().get("text"), message.getData().get("imageUrl"), message.getData().get("destinationUrl"));
                }
                break;
                //
                // Ask client to check for new versions.
                //
                case "NEW_VERSION":
                // Both minor types share one path, which runs through doAsync on Anko's background
                // executor because AsyncBlock sleeps.
                case "CHECK_VERSION": {
                    org.jetbrains.anko.AsyncKt.doAsync(this, null, new AsyncBlock());
                }
                break;
            }
        }
    }

    private void handleBookMessage(RemoteMessage message) {
        String minorType = message.getData().get("minorType");
        if (minorType == null || kotlin.text.StringsKt.isBlank(minorType)) {
            //NO-OP; minor type is blank
        } else if (kotlin.jvm.internal.Intrinsics.areEqual(minorType, "UPDATE_BOOK")) {
            String bookPageId = message.getData().get("bookPageId");
            if (bookPageId != null) {
                // bookPageId must be a decimal int: "42" schedules page 42, while a non-numeric
                // value makes parseInt throw NumberFormatException out of onMessageReceived.
                BaseJob job = new UpdateBookPageJob(JobIdFactory.create(bookPageId), Integer.parseInt(bookPageId));
                Context applicationContext = getApplicationContext();
                job.schedule(applicationContext);
            }
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

    }

    /**
     * Background body for a version message: it waits, schedules a ClientVersionJob without
     * forcing an update, then shows the update notification at once, without waiting for that
     * job's reply.
     */
    private final class AsyncBlock extends Lambda implements Function1 {
        AsyncBlock() {
            super(1);

        }

        @Override
        public Object invoke(Object asyncContext) {
            invoke((org.jetbrains.anko.AnkoAsyncContext<MyFirebaseMessagingService>) asyncContext);

            return Unit.INSTANCE;
        }


        public final void invoke(org.jetbrains.anko.AnkoAsyncContext<MyFirebaseMessagingService> asyncContext) {
            try {
                // Spread the version checks over a random delay
                Thread.sleep(new Random().nextInt(1000) * 10L);

                // The job id is derived from the async context object.
                BaseJob job = new ClientVersionJob(JobIdFactory.create(asyncContext), false);
                Context applicationContext = getApplicationContext();
                job.schedule(applicationContext);

                NotificationHelper.Companion helper = NotificationHelper.Companion;
                Context notificationContext = getApplicationContext();

                helper.getInstance(notificationContext)
                        .showNotification(getString(ir.cylabex.app.R.string.update), getString(ir.cylabex.app.R.string.new_version_message), null, null);
            } catch (Throwable thrown) {
                // An InterruptedException from sleep, or any other failure, leaves the block
                // unchanged.
                throw rethrow(thrown);
            }

        }

        // Throws checked exceptions unchanged out of the lambda body
        @SuppressWarnings("unchecked")
        private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

    }
}
