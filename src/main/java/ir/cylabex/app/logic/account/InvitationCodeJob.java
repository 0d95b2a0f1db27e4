/*
 * Job that redeems one invitation code. Its constructor refuses a null job id or code. doWork
 * gives withNetworkDefaults a Task that hands an InvitationCodeAction to withToken, and the action
 * sends the stored code with a token.
 */
package ir.cylabex.app.logic.account;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import ir.cylabex.app.logic.job.BaseJob;

public final class InvitationCodeJob extends BaseJob {

    /**
     * Immutable after construction, so copies and retries send the same value.
     */
    private final String invitationCode;

    public InvitationCodeJob(String jobId, String invitationCode) {
        super(jobId, null, true, 2, null);
        Intrinsics.checkNotNullParameter(jobId, "jobId");
        Intrinsics.checkNotNullParameter(invitationCode, "invitationCode");
        this.invitationCode = invitationCode;
    }

    /**
     * Public instance getter, read by InvitationCodeAction when it builds the request.
     */
    public final String getInvitationCode() {
        return this.invitationCode;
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
                InvitationCodeJob.this.withToken(new InvitationCodeAction(InvitationCodeJob.this));
            }
        }
        // The Task is a fresh local object per doWork call.
        BaseJob.withNetworkDefaults(this, false, new Task(), 1, null);
    }

    @Override
    public BaseJob copy() {
        // Duplicates the job with the same id and invitation code.
        return new InvitationCodeJob(this.getJobId(), this.invitationCode);
    }
}
