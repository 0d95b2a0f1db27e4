/*
 * Fetches a single course by id in the background and reports it on the EventBus. doWork hands
 * DoWorkAction to BaseJob.withNetworkDefaults. That action asks withToken for a token and passes
 * it a GetCourseTokenAction, which makes the blocking call and hands the response to
 * GetCourseResultAction.
 */
package ir.cylabex.app.logic.course.job;

import ir.cylabex.app.logic.job.BaseJob;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * A background job that is responsible for making network call to server
 * in order to get the course.
 */
public final class GetCourseJob extends BaseJob {
    /**
     * Id sent with the request; copy carries it over, so a copied job asks for the same course.
     */
    private final long courseId;

    public GetCourseJob(String jobId, long courseId) {
        super(jobId, null, true, 2, null);
        this.courseId = courseId;
    }

    /**
     * Static accessor used by GetCourseTokenAction, which is a separate class and so cannot read
     * the private field directly.
     */
    public static final long getCourseId(GetCourseJob job) {
        return job.courseId;
    }

    @Override
    public void doWork() {
        BaseJob.withNetworkDefaults(this, false, new DoWorkAction(), 1, (Object)null);
    }

    @Override
    public BaseJob copy() {
        return new GetCourseJob(this.getJobId(), this.courseId);
    }

    /**
     * Arity-zero Kotlin lambda; as an inner class it reaches the enclosing job through
     * GetCourseJob.this.
     */
    private final class DoWorkAction extends Lambda implements Function0 {
        DoWorkAction() {
            super(0);
        }

        @Override
        public Object invoke() {
            this.runAction();
            return Unit.INSTANCE;
        }

        public final void runAction() {
            GetCourseJob job = GetCourseJob.this;
            job.withToken( new GetCourseTokenAction(job));
        }
    }
}
