/*
 * Fetches one page of rate history between two times as a job. The four query values are fixed at
 * construction and read only through static accessors. doWork gives the network wrapper a
 * RequestAction, which hands withToken a RateHistoryRequest. Success is reported through
 * RateHistoryResultPoster.
 */
package ir.cylabex.app.logic.rate;

import ir.cylabex.app.logic.job.BaseJob;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RateHistoryJob extends BaseJob {
    /**
     * The fields are declared in a different order from the constructor parameters. Only the
     * constructor order, page, pageSize, startTime, endTime, matters to callers.
     */
    private final long endTime;
    private final int page;
    private final int pageSize;
    private final long startTime;

    /**
     * The parameters are stored unchecked, so no range rule on page, pageSize or the two times is
     * enforced here.
     */
    public RateHistoryJob(String jobId, int page, int pageSize, long startTime, long endTime) {
        super(jobId, null, true, 2, null);
        this.page = page;
        this.pageSize = pageSize;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    /**
     * This accessor and the three below are static readers of the private fields.
     * RateHistoryRequest uses them because the class has no getters.
     */
    public static final long access$getEndTime$p(RateHistoryJob $this) {
        return $this.endTime;
    }

    public static final int access$getPage$p(RateHistoryJob $this) {
        return $this.page;
    }

    public static final int access$getPageSize$p(RateHistoryJob $this) {
        return $this.pageSize;
    }

    public static final long access$getStartTime$p(RateHistoryJob $this) {
        return $this.startTime;
    }

    @Override
    public void doWork() {
        // A zero-argument action whose invoke only calls invokeRequest and returns Unit, so each
        // run builds a new request.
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
                RateHistoryJob.this.withToken(new RateHistoryRequest(RateHistoryJob.this));
            }
        }
        BaseJob.withNetworkDefaults$default(this, false, new RequestAction(), 1, null);
    }

    @Override
    public BaseJob copy() {
        // Passes the values in constructor order. Swapping page with pageSize, or startTime with
        // endTime, would still compile, because each pair shares a type.
        return new RateHistoryJob(getJobId(), this.page, this.pageSize, this.startTime, this.endTime);
    }
}
