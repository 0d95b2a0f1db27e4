/*
 * Background job that fetches online-class data for one course. doWork hands
 * CourseOnlineClassAction to the base network helper. The action passes CourseOnlineClassRequest
 * to withToken to receive the token. The request then calls the service and posts the result
 * through CourseOnlineClassCallback.
 */
package ir.cylabex.app.logic.course.job;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

import ir.cylabex.app.logic.job.BaseJob;

/**
 * Loads online-class data for the target course.
 */
public final class CourseOnlineClassJob extends BaseJob {

    /**
     * The single request parameter, copied into any duplicate job.
     */
    private final long courseId;

    public CourseOnlineClassJob(@NotNull String jobId, long courseId) {
        super(jobId, null, true, 2, null);
        this.courseId = courseId;
    }

    /**
     * Static accessor that lets CourseOnlineClassRequest, a separate class in this package, read
     * the private courseId.
     */
    public static final long getCourseId(CourseOnlineClassJob job) {
        return job.courseId;
    }

    @Override
    public void doWork() {
        BaseJob.withNetworkDefaults(this, false, new CourseOnlineClassAction(), 1, null);
    }

    @Override
    public BaseJob copy() {
        // The copy carries only the job id and course id.
        return new CourseOnlineClassJob(getJobId(), courseId);
    }

    /**
     * Runs the online-class request with the user's token.
     */
    private final class CourseOnlineClassAction extends Lambda implements Function0 {

        public CourseOnlineClassAction() {
            super(0);
        }

        @Override
        public Object invoke() {
            perform();
            return Unit.INSTANCE;
        }

        public final void perform() {
            CourseOnlineClassJob.this.withToken(new CourseOnlineClassRequest(CourseOnlineClassJob.this));
        }
    }

}
