/*
 * Background job that fetches workbook data for one course. doWork runs WorkBookAction through the
 * base network helper. The action hands WorkBookRequest to withToken to receive the token, and the
 * request calls the service and posts the result through WorkBookCallback.
 */
package ir.cylabex.app.logic.course.job;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

import ir.cylabex.app.logic.job.BaseJob;

/**
 * Loads workbook data for the selected course.
 */
public final class WorkBookJob extends BaseJob {

    /**
     * The single request parameter, passed on by copy().
     */
    private final long courseId;

    public WorkBookJob(@NotNull String jobId, long courseId) {
        super(jobId, null, true, 2, null);
        this.courseId = courseId;
    }

    /**
     * Static accessor that lets WorkBookRequest, a separate class in this package, read the
     * private courseId.
     */
    public static final long getCourseId(WorkBookJob job) {
        return job.courseId;
    }

    @Override
    public void doWork() {
        BaseJob.withNetworkDefaults(this, false, new WorkBookAction(), 1, null);
    }

    @Override
    public BaseJob copy() {
        // The copy carries only the job id and course id.
        return new WorkBookJob(getJobId(), courseId);
    }

    /**
     * Runs the workbook request with the user's token.
     */
    private final class WorkBookAction extends Lambda implements Function0 {

        public WorkBookAction() {
            super(0);
        }

        @Override
        public Object invoke() {
            perform();
            return Unit.INSTANCE;
        }

        public final void perform() {
            WorkBookJob.this.withToken(new WorkBookRequest(WorkBookJob.this));
        }
    }

}
