/*
 * Job with no payload that loads the organization list. doWork gives BaseJob.withNetworkDefaults a
 * Task, and the Task calls withToken with a GetOrganizationListAction bound to this job. The
 * action performs the request and routes the response back through handleResponse.
 */
package ir.cylabex.app.logic.account;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import ir.cylabex.app.logic.job.BaseJob;

public final class GetOrganizationListJob extends BaseJob {

    /**
     * Only the job id is validated and kept, so copy() needs nothing else.
     */
    public GetOrganizationListJob(String jobId) {
        super(jobId, null, true, 2, null);
        Intrinsics.checkNotNullParameter(jobId, "jobId");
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
                GetOrganizationListJob.this.withToken(new GetOrganizationListAction(GetOrganizationListJob.this));
            }
        }
        BaseJob.withNetworkDefaults(this, false, new Task(), 1, null);
    }

    @Override
    public BaseJob copy() {
        // The copy shares only the job id.
        return new GetOrganizationListJob(this.getJobId());
    }
}
