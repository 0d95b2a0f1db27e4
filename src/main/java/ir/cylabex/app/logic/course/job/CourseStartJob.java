/*
 * Background job that tells the server to start one course. doWork runs CourseStartAction through
 * the base network helper. The action gives CourseStartRequest to withToken as the token consumer,
 * and the request makes the call and posts the reply through CourseStartCallback.
 */
package ir.cylabex.app.logic.course.job;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

import ir.cylabex.app.logic.job.BaseJob;

/**
 * Starts the selected course.
 */
public final class CourseStartJob extends BaseJob {

    /**
     * The one request parameter, carried into any copy.
     */
    private final long courseId;

    public CourseStartJob(@NotNull String jobId, long courseId) {
        super(jobId, null, true, 2, null);
        this.courseId = courseId;
    }

    /**
     * Static accessor so CourseStartRequest, a separate class in this package, can read the
     * private courseId.
     */
    public static final long getCourseId(CourseStartJob job) {
        return job.courseId;
    }

    @Override
    public void doWork() {
        BaseJob.withNetworkDefaults(this, false, new CourseStartAction(), 1, null);
    }

    @Override
    public BaseJob copy() {
        // The copy carries only the job id and course id.
        return new CourseStartJob(getJobId(), courseId);
    }

    /**
     * Runs the course-start request with the user's token.
     */
    private final class CourseStartAction extends Lambda implements Function0 {

        public CourseStartAction() {
            super(0);
        }

        @Override
        public Object invoke() {
            perform();
            return Unit.INSTANCE;
        }

        public final void perform() {
            CourseStartJob.this.withToken(new CourseStartRequest(CourseStartJob.this));
        }
    }

}
