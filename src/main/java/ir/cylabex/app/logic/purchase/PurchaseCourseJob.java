/*
 * Runs a course purchase as a job. doWork passes a RequestAction to the base class's network
 * wrapper, and the action hands withToken a PurchaseCourseRequest bound to this job. The request
 * sends courseId to the web service and reports success through PurchaseCourseResultPoster.
 */
package ir.cylabex.app.logic.purchase;

import ir.cylabex.app.logic.job.BaseJob;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PurchaseCourseJob extends BaseJob {
    /**
     * Set once in the constructor and read by the request through getCourseId.
     */
    private final long courseId;

    public PurchaseCourseJob(String jobId, long courseId) {
        super(jobId, null, true, 2, null);
        this.courseId = courseId;
    }

    public final long getCourseId() {
        return this.courseId;
    }

    @Override
    public void doWork() {
        // A zero-argument action whose invoke only calls invokeRequest and returns Unit, so each
        // run makes its own request.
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
                PurchaseCourseJob.this.withToken(new PurchaseCourseRequest(PurchaseCourseJob.this));
            }
        }
        BaseJob.withNetworkDefaults$default(this, false, new RequestAction(), 1, null);
    }

    @Override
    public BaseJob copy() {
        // Copies only the job id and courseId into a new job, since they are all this class holds.
        return new PurchaseCourseJob(getJobId(), this.courseId);
    }
}
