/*
 * Job that submits one code string to the server. Construction rejects a null job id or code.
 * doWork hands BaseJob.withNetworkDefaults a Task that calls withToken with a
 * SendProprietaryCodeAction, and the action sends the code along with a token.
 */
package ir.cylabex.app.logic.account;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import ir.cylabex.app.logic.job.BaseJob;

public final class SendProprietaryCodeJob extends BaseJob {
    private final String code;

    public SendProprietaryCodeJob(String jobId, String code) {
        super(jobId, null, true, 2, null);
        Intrinsics.checkNotNullParameter(jobId, "jobId");
        Intrinsics.checkNotNullParameter(code, "code");
        this.code = code;
    }

    /**
     * Static accessor that SendProprietaryCodeAction uses to read the private field.
     */
    public static final String getCode(SendProprietaryCodeJob job) {
        return job.code;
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
                SendProprietaryCodeJob.this.withToken(new SendProprietaryCodeAction(SendProprietaryCodeJob.this));
            }
        }
        // A new Task is made per doWork call; each one targets this job.
        BaseJob.withNetworkDefaults(this, false, new Task(), 1, null);
    }

    @Override
    public BaseJob copy() {
        // Makes an independent job with the same id and code.
        return new SendProprietaryCodeJob(this.getJobId(), this.code);
    }
}
