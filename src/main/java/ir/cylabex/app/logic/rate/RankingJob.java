/*
 * Fetches one ranking as a job. doWork passes a RequestAction to the network wrapper, and the
 * action hands withToken a RankingRequest bound to this job. The request reads rankingId through
 * the static accessor and reports success through RankingResultPoster.
 */
package ir.cylabex.app.logic.rate;

import ir.cylabex.app.logic.job.BaseJob;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RankingJob extends BaseJob {
    /**
     * Has no getter. Code outside the class reads it only through access$getRankingId$p.
     */
    private final int rankingId;

    public RankingJob(String jobId, int rankingId) {
        super(jobId, null, true, 2, null);
        this.rankingId = rankingId;
    }

    /**
     * A static reader of the private rankingId, which RankingRequest uses to fill in the service
     * call.
     */
    public static final int access$getRankingId$p(RankingJob $this) {
        return $this.rankingId;
    }

    @Override
    public void doWork() {
        // A zero-argument action whose invoke only calls invokeRequest and returns Unit, creating
        // a new request per run.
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
                RankingJob.this.withToken(new RankingRequest(RankingJob.this));
            }
        }
        BaseJob.withNetworkDefaults$default(this, false, new RequestAction(), 1, null);
    }

    @Override
    public BaseJob copy() {
        // Rebuilds the job with the same job id and rankingId.
        return new RankingJob(getJobId(), this.rankingId);
    }
}
