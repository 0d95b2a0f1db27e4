/*
 * Wraps a job and the audio-book purchase response model it produced in an event, passing both to
 * the ResponseEvent constructor and keeping its own final copies. Equality, hashing and the text
 * form depend only on these two fields.
 */
package ir.cylabex.app.logic.event.purchase;

import kotlin.jvm.internal.Intrinsics;

import ir.cylabex.app.logic.event.base.ResponseEvent;
import ir.cylabex.app.logic.job.BaseJob;
import ir.cylabex.app.logic.webservice.response.purchase.PurchaseAudioBookResponseModel;

public final class PurchaseAudioBookSuccessEvent extends ResponseEvent {

    private final BaseJob job;
    private final PurchaseAudioBookResponseModel responseModel;

    public PurchaseAudioBookSuccessEvent(BaseJob job, PurchaseAudioBookResponseModel responseModel) {
        // The parent receives the same pair; the local fields below are what equals, hashCode and
        // toString read.
        super(job, responseModel);
        this.job = job;
        this.responseModel = responseModel;
    }

    public final BaseJob getJob() {
        return this.job;
    }

    public final PurchaseAudioBookResponseModel getResponseModel() {
        return this.responseModel;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PurchaseAudioBookSuccessEvent)) {
            return false;
        }


        PurchaseAudioBookSuccessEvent purchaseAudioBookSuccessEvent = (PurchaseAudioBookSuccessEvent) other;
        // Intrinsics.areEqual counts two nulls as equal and otherwise defers to the job's own
        // equals.
        if (!Intrinsics.areEqual(this.job, purchaseAudioBookSuccessEvent.job)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.responseModel, purchaseAudioBookSuccessEvent.responseModel)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Both fields are dereferenced directly, so they must be non-null; a job hash of 2 and a
        // model hash of 5 give 2*31+5 = 67.
        int result = this.job.hashCode();
        result = result * 31 + this.responseModel.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "PurchaseAudioBookSuccessEvent(job=" + this.job + ", responseModel=" + this.responseModel + ")";
    }

}
