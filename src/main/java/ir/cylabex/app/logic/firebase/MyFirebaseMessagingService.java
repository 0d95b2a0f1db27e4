package ir.cylabex.app.logic.firebase;

import android.content.Context;

import b.c.a.a.f.i_2;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import d.s;
import d.z.c.l;
import d.z.d.j_2;

import ir.cylabex.app.logic.job.BaseJob;
import ir.cylabex.app.logic.job.book.UpdateBookPageJob;
import ir.cylabex.app.logic.account.RefreshFirebaseTokenJob;
import ir.cylabex.app.logic.clientversion.ClientVersionJob;
import ir.cylabex.app.logic.notification.NotificationHelper;
import ir.cylabex.app.tools.util.JobIdFactory;

import java.util.Map;
import java.util.Random;

public final class MyFirebaseMessagingService extends FirebaseMessagingService {

    public static final Companion companion = new Companion(null);

    /**
     * Schedules a token refresh only when the task check passes and both its result and the token
     * are non-null. Otherwise nothing happens.
     */
    private static void onTokenComplete(MyFirebaseMessagingService service, i_2<com.google.firebase.iid.a_2> task) {
        if (task.o()) {
            com.google.firebase.iid.a_2 result = task.k();
            if (result != null) {
                String token = result.a();
                if (token != null) {

                    BaseJob job = new RefreshFirebaseTokenJob(JobIdFactory.create(token), token);
                    Context applicationContext = service.getApplicationContext();
                    job.schedule(applicationContext);
                }
            }
        }
    }

    @Override
    public void i(String token) {

        // A null token is ignored. Otherwise this schedules the same refresh job as
        // onTokenComplete.
        if (token != null) {
            BaseJob job = new RefreshFirebaseTokenJob(JobIdFactory.create(token), token);
            Context applicationContext = getApplicationContext();
            job.schedule(applicationContext);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Any Exception while requesting the instance id is swallowed, so onCreate still
        // completes.
        try {
            final MyFirebaseMessagingService service = this;
            FirebaseInstanceId.getInstance().getInstanceId().b(task -> MyFirebaseMessagingService.onTokenComplete(service, task));
        } catch (Exception e) {
            // NO-OP
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        Boolean b = null;
        if (message != null) {
            Map<String, String> map = message.getData();
            if (map != null) {
                b = !map.isEmpty();
            }
        }

        // b stays null when the message or its data is null, so null, missing and empty data are
        // all skipped. A majorType other than SETTING or BOOK is ignored.
        if (d.z.d.i_2.a(b, Boolean.TRUE)) {
            String majorType = message.getData().get("majorType");
            if (d.z.d.i_2.a(majorType, "SETTING")) {
                handleSettingMessage(message);
            } else if (d.z.d.i_2.a(majorType, "BOOK")) {
                handleBookMessage(message);
            }
        }
    }

    private void handleSettingMessage(RemoteMessage message) {
        String minorType = message.getData().get("minorType");
        if (minorType == null || d.d0.e_2.c(minorType)) {
            // NO-OP; minor type is blank
        } else {

            // A minorType not listed here matches no case and is ignored.
            switch (minorType) {

                case "NOTIFICATION": {

                    NotificationHelper.Companion helper = NotificationHelper.Companion;
                    Context applicationContext = getApplicationContext();
                    // A key missing from the data passes null for that notification field.
                    helper.getInstance(applicationContext)
                            .showNotification(message.getData().get("title"), message.getData().get("text"), message.getData().get("imageUrl"), message.getData().get("destinationUrl"));
                }
                break;
                //
                // Ask client to check for new versions.
                //
                case "NEW_VERSION":
                case "CHECK_VERSION": {
                    h.a.a.c_2.b(this, null, new AsyncBlock(), 1, null);
                }
                break;
            }
        }
    }

    private void handleBookMessage(RemoteMessage message) {
        String minorType = message.getData().get("minorType");
        if (minorType == null || d.d0.e_2.c(minorType)) {
            //NO-OP; minor type is blank
        } else if (d.z.d.i_2.a(minorType, "UPDATE_BOOK")) {
            String bookPageId = message.getData().get("bookPageId");
            if (bookPageId != null) {
                // If bookPageId is not a decimal int, parseInt throws NumberFormatException before
                // any job is scheduled.
                BaseJob job = new UpdateBookPageJob(JobIdFactory.create(bookPageId), Integer.parseInt(bookPageId));
                Context applicationContext = getApplicationContext();
                job.schedule(applicationContext);
            }
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(d.z.d.e_2 marker) {
            this();
        }

    }

    private final class AsyncBlock extends j_2 implements l {
        AsyncBlock() {
            super(1);

        }

        @Override
        public Object invoke(Object asyncContext) {
            invoke((h.a.a.a_2<MyFirebaseMessagingService>) asyncContext);

            return s.a;
        }


        /**
         * nextInt(1000) * 10 gives a delay of 0 to 9,990 ms in 10 ms steps. The version job is
         * scheduled with forceUpdate false. The notification is shown right after scheduling,
         * without waiting for the job's result.
         */
        public final void invoke(h.a.a.a_2<MyFirebaseMessagingService> asyncContext) {
            try {
                // Spread the version checks over a random delay
                Thread.sleep(new Random().nextInt(1000) * 10L);

                BaseJob job = new ClientVersionJob(JobIdFactory.create(asyncContext), false);
                Context applicationContext = getApplicationContext();
                job.schedule(applicationContext);

                NotificationHelper.Companion helper = NotificationHelper.Companion;
                Context notificationContext = getApplicationContext();

                helper.getInstance(notificationContext)
                        .showNotification(getString(ir.cylabex.app.R.string.update), getString(ir.cylabex.app.R.string.new_version_message), null, null);
            } catch (Throwable thrown) {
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
