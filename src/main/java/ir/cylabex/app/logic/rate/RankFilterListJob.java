/*
 * Fetches the rank filter list as a job that takes no parameters besides its id. doWork gives the
 * network wrapper a RequestAction, which hands withToken a RankFilterListRequest. Success is
 * reported through RankFilterListResultPoster.
 */
package ir.cylabex.app.logic.rate;

import ir.cylabex.app.logic.job.BaseJob;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RankFilterListJob extends BaseJob {
    public RankFilterListJob(String jobId) {
        super(jobId, null, true, 2, null);
    }

    @Override
    public void doWork() {
        // A zero-argument action whose invoke runs invokeRequest and returns Unit, building a new
        // request each time.
        final class RequestAction extends Lambda implements Function0 {
            RequestAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                invokeRequest();
                return Unit.INSTANCE;
            }

            public final void invokeRequest() {
                RankFilterListJob.this.withToken(new RankFilterListRequest(RankFilterListJob.this));
            }
        }
        BaseJob.withNetworkDefaults$default(this, false, new RequestAction(), 1, null);
    }

    @Override
    public BaseJob copy() {
        // Only the job id is carried over, because the job has no other fields.
        return new RankFilterListJob(getJobId());
    }
}
