/*
 * Fetches the current user's course history for one course type in the background. doWork passes
 * DoWorkAction to BaseJob.withNetworkDefaults. The action requests a token through withToken and
 * hands it to UserCourseHistoryTokenAction. That action's result handler stores the returned items
 * locally before posting a success event.
 */
package ir.cylabex.app.logic.course.job;

import ir.cylabex.app.logic.job.BaseJob;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * A background job that is responsible for making network call to server
 * in order to get current user's courses history.
 */
public final class UserCourseHistoryJob extends BaseJob {
    /**
     * Sent as the history filter and read again by UserCourseHistoryResultAction to choose which
     * table the results go into; copy keeps it.
     */
    private final String courseType;

    public UserCourseHistoryJob(String jobId, String courseType) {
        super(jobId, null, true, 2, null);
        this.courseType = courseType;
    }

    public static final String getCourseType(UserCourseHistoryJob job) {
        return job.courseType;
    }

    @Override
    public void doWork() {
        BaseJob.withNetworkDefaults(this, false, new DoWorkAction(),1, (Object)null);
    }

    @Override
    public BaseJob copy() {
        return new UserCourseHistoryJob(this.getJobId(), this.courseType);
    }

    /**
     * Zero-arity lambda; runAction has only the withToken route, with no guest branch as in
     * GetCourseListJob.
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
            UserCourseHistoryJob job = UserCourseHistoryJob.this;
            job.withToken(new UserCourseHistoryTokenAction(job));
        }
    }
}
