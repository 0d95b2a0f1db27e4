/*
 * Runs an audio book purchase as a job. doWork gives the base class's network wrapper a
 * RequestAction, and that action hands withToken a PurchaseAudioBookRequest bound to this job. The
 * request then calls the web service with audioBookId and reports success through
 * PurchaseAudioBookResultPoster.
 */
package ir.cylabex.app.logic.purchase;

import ir.cylabex.app.logic.job.BaseJob;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PurchaseAudioBookJob extends BaseJob {
    /**
     * Set once in the constructor. The request reads it through getAudioBookId.
     */
    private final int audioBookId;

    public PurchaseAudioBookJob(String jobId, int audioBookId) {
        super(jobId, null, true, 2, null);
        this.audioBookId = audioBookId;
    }

    public final int getAudioBookId() {
        return this.audioBookId;
    }

    @Override
    public void doWork() {
        // A zero-argument action whose invoke only calls invokeRequest and returns Unit, so a
        // fresh request object is built each time it runs.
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
                PurchaseAudioBookJob.this.withToken(new PurchaseAudioBookRequest(PurchaseAudioBookJob.this));
            }
        }
        BaseJob.withNetworkDefaults$default(this, false, new RequestAction(), 1, null);
    }

    @Override
    public BaseJob copy() {
        // Rebuilds the job from the same job id and audioBookId, the only two values this class
        // holds.
        return new PurchaseAudioBookJob(getJobId(), this.audioBookId);
    }
}
