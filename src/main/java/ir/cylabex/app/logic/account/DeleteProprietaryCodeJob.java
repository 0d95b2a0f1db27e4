/*
 * Queued job that deletes one code identified by a long id. doWork wraps the work in a local Task
 * and hands it to BaseJob.withNetworkDefaults. When run, the task passes a
 * DeleteProprietaryCodeAction to withToken, and the action's callApi issues the request with a
 * token string.
 */
package ir.cylabex.app.logic.account;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import ir.cylabex.app.logic.job.BaseJob;

public final class DeleteProprietaryCodeJob extends BaseJob {

    private final long codeId;

    public DeleteProprietaryCodeJob(String jobId, long codeId) {
        super(jobId, null, true, 2, null);
        Intrinsics.checkNotNullParameter(jobId, "jobId");
        this.codeId = codeId;
    }

    /**
     * Static accessor, so that the separate action class can read the private id.
     */
    public static final long getCodeId(DeleteProprietaryCodeJob job) {
        return job.codeId;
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
                DeleteProprietaryCodeJob.this.withToken(new DeleteProprietaryCodeAction(DeleteProprietaryCodeJob.this));
            }
        }
        // The Task is built on each doWork call, and every Task targets this same job instance.
        BaseJob.withNetworkDefaults(this, false, new Task(), 1, null);
    }

    @Override
    public BaseJob copy() {
        // Rebuilds the job with the same job id and code id. No other state is carried over.
        return new DeleteProprietaryCodeJob(this.getJobId(), this.codeId);
    }
}
