/*
 * Job that pushes one Firebase token to the server. The token is checked for null and stored at
 * construction. doWork hands BaseJob.withNetworkDefaults a Task, and the Task calls withToken with
 * a RefreshFirebaseTokenAction that builds and sends the request.
 */
package ir.cylabex.app.logic.account;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import ir.cylabex.app.logic.job.BaseJob;

public final class RefreshFirebaseTokenJob extends BaseJob {
    /**
     * Kept separate from the bearer token, which the action receives through withToken.
     */
    private final String firebaseToken;

    public RefreshFirebaseTokenJob(String jobId, String firebaseToken) {
        super(jobId, null, true, 2, null);
        Intrinsics.checkNotNullParameter(jobId, "jobId");
        Intrinsics.checkNotNullParameter(firebaseToken, "firebaseToken");
        this.firebaseToken = firebaseToken;
    }

    /**
     * Static accessor, so that RefreshFirebaseTokenAction can read the private field.
     */
    public static final String getFirebaseToken(RefreshFirebaseTokenJob job) {
        return job.firebaseToken;
    }

    @Override
    public void doWork() {
        final class Task extends Lambda implements Function0 {
            Task() {
                super(0);
            }

            @Override
            public Object invoke() {
                execute();
                return Unit.INSTANCE;
            }

            public final void execute() {
                RefreshFirebaseTokenJob.this.withToken(new RefreshFirebaseTokenAction(RefreshFirebaseTokenJob.this));
            }
        }
        // Work starts only through this call; the Task itself does nothing until it is invoked.
        BaseJob.withNetworkDefaults(this, false, new Task(), 1, null);
    }

    @Override
    public BaseJob copy() {
        // The copy keeps the job id and Firebase token unchanged.
        return new RefreshFirebaseTokenJob(this.getJobId(), this.firebaseToken);
    }
}
