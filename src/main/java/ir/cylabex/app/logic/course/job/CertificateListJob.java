/*
 * Background job that fetches the signed-in learner's certificate list. It takes no parameters
 * beyond its id. doWork runs CertificateListAction through the base network helper, which hands a
 * CertificateListRequest to withToken. The request then calls the service and posts the result
 * through CertificateListCallback.
 */
package ir.cylabex.app.logic.course.job;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

import ir.cylabex.app.logic.job.BaseJob;

/**
 * Loads certificate list items for the signed-in learner.
 */
public final class CertificateListJob extends BaseJob {

    public CertificateListJob(@NotNull String jobId) {
        super(jobId, null, true, 2, null);
    }

    @Override
    public void doWork() {
        BaseJob.withNetworkDefaults(this, false, new CertificateListAction(), 1, null);
    }

    @Override
    public BaseJob copy() {
        // With no other fields, the job id is all a copy needs.
        return new CertificateListJob(getJobId());
    }

    /**
     * Runs the certificate list request with the user's token.
     */
    private final class CertificateListAction extends Lambda implements Function0 {

        public CertificateListAction() {
            super(0);
        }

        @Override
        public Object invoke() {
            perform();
            return Unit.INSTANCE;
        }

        public final void perform() {
            CertificateListJob.this.withToken(new CertificateListRequest(CertificateListJob.this));
        }
    }

}
