/*
 * Background job that asks the server to build a certificate for one course. doWork hands a
 * CertificateBuildAction to the base network helper. The action passes a CertificateBuildRequest
 * to withToken as the function that receives the token, and the request makes the call and posts
 * the result through CertificateBuildCallback.
 */
package ir.cylabex.app.logic.course.job;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

import ir.cylabex.app.logic.job.BaseJob;

/**
 * Requests certificate build for the target course.
 */
public final class CertificateBuildJob extends BaseJob {

    /**
     * The only request parameter, so copy() must pass it on.
     */
    private final long courseId;

    public CertificateBuildJob(@NotNull String jobId, long courseId) {
        super(jobId, null, true, 2, null);
        this.courseId = courseId;
    }

    /**
     * Static accessor that lets CertificateBuildRequest, a separate class in this package, read
     * the private courseId.
     */
    public static final long getCourseId(CertificateBuildJob job) {
        return job.courseId;
    }

    @Override
    public void doWork() {
        BaseJob.withNetworkDefaults(this, false, new CertificateBuildAction(), 1, null);
    }

    @Override
    public BaseJob copy() {
        // The copy carries only the job id and course id.
        return new CertificateBuildJob(getJobId(), courseId);
    }

    /**
     * Runs the certificate build request with the user's token.
     */
    private final class CertificateBuildAction extends Lambda implements Function0 {

        public CertificateBuildAction() {
            super(0);
        }

        @Override
        public Object invoke() {
            perform();
            return Unit.INSTANCE;
        }

        public final void perform() {
            CertificateBuildJob.this.withToken(new CertificateBuildRequest(CertificateBuildJob.this));
        }
    }

}
