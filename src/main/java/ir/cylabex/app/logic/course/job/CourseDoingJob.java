/*
 * Background job that fetches course-doing data for one course. doWork runs CourseDoingAction
 * through the base network helper. The action gives CourseDoingRequest to withToken as the token
 * consumer, and the request makes the blocking call and posts the result through
 * CourseDoingCallback.
 */
package ir.cylabex.app.logic.course.job;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

import ir.cylabex.app.logic.job.BaseJob;

/**
 * Loads the current work for the selected course.
 */
public final class CourseDoingJob extends BaseJob {

    /**
     * The one request parameter, carried into any copy.
     */
    private final long courseId;

    public CourseDoingJob(@NotNull String jobId, long courseId) {
        super(jobId, null, true, 2, null);
        this.courseId = courseId;
    }

    /**
     * Static accessor so CourseDoingRequest, a separate class in this package, can read the
     * private courseId.
     */
    public static final long getCourseId(CourseDoingJob job) {
        return job.courseId;
    }

    @Override
    public void doWork() {
        BaseJob.withNetworkDefaults(this, false, new CourseDoingAction(), 1, null);
    }

    @Override
    public BaseJob copy() {
        // The copy carries only the job id and course id.
        return new CourseDoingJob(getJobId(), courseId);
    }

    /**
     * Runs the course-doing request with the user's token.
     */
    private final class CourseDoingAction extends Lambda implements Function0 {

        public CourseDoingAction() {
            super(0);
        }

        @Override
        public Object invoke() {
            perform();
            return Unit.INSTANCE;
        }

        public final void perform() {
            CourseDoingJob.this.withToken(new CourseDoingRequest(CourseDoingJob.this));
        }
    }

}
