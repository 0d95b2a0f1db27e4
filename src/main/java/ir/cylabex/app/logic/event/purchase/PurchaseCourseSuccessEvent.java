/*
 * Holds the job and course purchase response model of a completed request, forwarding both to
 * ResponseEvent and exposing them through getters. equals, hashCode and toString are written out
 * in the style of a Kotlin data class over these two fields.
 */
package ir.cylabex.app.logic.event.purchase;

import kotlin.jvm.internal.Intrinsics;

import ir.cylabex.app.logic.event.base.ResponseEvent;
import ir.cylabex.app.logic.job.BaseJob;
import ir.cylabex.app.logic.webservice.response.purchase.PurchaseCourseResponseModel;

public final class PurchaseCourseSuccessEvent extends ResponseEvent {

    /**
     * Final and set once in the constructor, so this reference cannot change after construction.
     */
    private final BaseJob job;
    private final PurchaseCourseResponseModel responseModel;

    public PurchaseCourseSuccessEvent(BaseJob job, PurchaseCourseResponseModel responseModel) {
        super(job, responseModel);
        this.job = job;
        this.responseModel = responseModel;
    }

    public final BaseJob getJob() {
        return this.job;
    }

    public final PurchaseCourseResponseModel getResponseModel() {
        return this.responseModel;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PurchaseCourseSuccessEvent)) {
            return false;
        }

        PurchaseCourseSuccessEvent purchaseCourseSuccessEvent = (PurchaseCourseSuccessEvent) other;
        // The null-tolerant Intrinsics.areEqual is used, so equals itself does not fail on null
        // fields.
        if (!Intrinsics.areEqual(this.job, purchaseCourseSuccessEvent.job)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.responseModel, purchaseCourseSuccessEvent.responseModel)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = this.job.hashCode();
        // For example, a job hash of 10 and a model hash of 3 give 10*31+3 = 313; larger values
        // wrap around the int range.
        result = result * 31 + this.responseModel.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "PurchaseCourseSuccessEvent(job=" + this.job + ", responseModel=" + this.responseModel + ")";
    }

}
