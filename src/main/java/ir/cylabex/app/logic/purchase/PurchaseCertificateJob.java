/*
 * Runs a certificate purchase as a job. doWork gives the base class's network wrapper a
 * RequestAction, which hands withToken a PurchaseCertificateRequest bound to this job. That
 * request sends certificateId to the web service and reports success through
 * PurchaseCertificateResultPoster.
 */
package ir.cylabex.app.logic.purchase;

import ir.cylabex.app.logic.job.BaseJob;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PurchaseCertificateJob extends BaseJob {
    /**
     * A long, unlike the int id of the audio book job. Set once and read by the request through
     * getCertificateId.
     */
    private final long certificateId;

    public PurchaseCertificateJob(String jobId, long certificateId) {
        super(jobId, null, true, 2, null);
        this.certificateId = certificateId;
    }

    public final long getCertificateId() {
        return this.certificateId;
    }

    @Override
    public void doWork() {
        // A zero-argument action whose invoke only runs invokeRequest and returns Unit, creating a
        // new request on each run.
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
                PurchaseCertificateJob.this.withToken(new PurchaseCertificateRequest(PurchaseCertificateJob.this));
            }
        }
        BaseJob.withNetworkDefaults$default(this, false, new RequestAction(), 1, null);
    }

    @Override
    public BaseJob copy() {
        // Returns a new job carrying the same job id and certificateId and nothing else.
        return new PurchaseCertificateJob(getJobId(), this.certificateId);
    }
}
