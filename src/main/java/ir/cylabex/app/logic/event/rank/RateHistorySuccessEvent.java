/*
 * Wraps a RateHistoryResponseModel together with the BaseJob that produced it as a ResponseEvent;
 * the pair is fixed at construction and fully defines equality, hashing and the text form.
 */
package ir.cylabex.app.logic.event.rank;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import ir.cylabex.app.logic.event.base.ResponseEvent;
import ir.cylabex.app.logic.job.BaseJob;
import ir.cylabex.app.logic.webservice.response.rate.RateHistoryResponseModel;

public final class RateHistorySuccessEvent extends ResponseEvent {
    
    @NotNull
    private final BaseJob job;
    
    @NotNull
    private final RateHistoryResponseModel responseModel;

    public RateHistorySuccessEvent(@NotNull BaseJob job,
                                   @NotNull RateHistoryResponseModel responseModel) {
        super(job, responseModel);
        this.job = job;
        this.responseModel = responseModel;
    }
    
    /**
     * Returns the same model instance given to the constructor; the getter makes no copy.
     */
    @NotNull
    public final RateHistoryResponseModel getResponseModel() {
        return this.responseModel;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RateHistorySuccessEvent)) {
            return false;
        }
        RateHistorySuccessEvent other = (RateHistorySuccessEvent) o;
        // The job is compared before the model, and the first mismatch returns false without
        // checking the rest.
        if (!Intrinsics.areEqual(this.job, other.job)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.responseModel, other.responseModel)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.job.hashCode() * 31 + this.responseModel.hashCode();
    }

    /**
     * Relies on the toString of the job and the model, so its output is only as detailed as
     * theirs.
     */
    @Override
    public String toString() {
        return "RateHistorySuccessEvent(job=" + this.job + ", responseModel=" + this.responseModel + ")";
    }
}
