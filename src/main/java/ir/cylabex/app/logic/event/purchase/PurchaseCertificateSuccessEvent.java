/*
 * Pairs a job with the certificate purchase response model it returned. Both values go through the
 * ResponseEvent constructor and are also held in two final fields. Two events are equal only when
 * both the job and the response model match.
 */
package ir.cylabex.app.logic.event.purchase;

import kotlin.jvm.internal.Intrinsics;

import ir.cylabex.app.logic.event.base.ResponseEvent;
import ir.cylabex.app.logic.job.BaseJob;
import ir.cylabex.app.logic.webservice.response.purchase.PurchaseCertificateResponseModel;

public final class PurchaseCertificateSuccessEvent extends ResponseEvent {

    private final BaseJob job;
    private final PurchaseCertificateResponseModel responseModel;

    public PurchaseCertificateSuccessEvent(BaseJob job, PurchaseCertificateResponseModel responseModel) {
        super(job, responseModel);
        this.job = job;
        this.responseModel = responseModel;
    }

    public final BaseJob getJob() {
        return this.job;
    }

    public final PurchaseCertificateResponseModel getResponseModel() {
        return this.responseModel;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // The instanceof test also rejects null, and the class is final, so no subclass can break
        // symmetry.
        if (!(other instanceof PurchaseCertificateSuccessEvent)) {
            return false;
        }

        PurchaseCertificateSuccessEvent purchaseCertificateSuccessEvent = (PurchaseCertificateSuccessEvent) other;
        if (!Intrinsics.areEqual(this.job, purchaseCertificateSuccessEvent.job)) {
            return false;
        }
        // This runs only after the jobs match, so mismatched jobs return before the response
        // model's equals is called.
        if (!Intrinsics.areEqual(this.responseModel, purchaseCertificateSuccessEvent.responseModel)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = this.job.hashCode();
        // This is the 31-multiplier combination; it throws if either field is null, so both must
        // be supplied.
        result = result * 31 + this.responseModel.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "PurchaseCertificateSuccessEvent(job=" + this.job + ", responseModel=" + this.responseModel + ")";
    }

}
