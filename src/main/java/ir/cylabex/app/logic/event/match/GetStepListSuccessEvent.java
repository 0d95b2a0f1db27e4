/*
 * Joins a BaseJob with its GetStepListResponseModel in a ResponseEvent that is compared by value.
 * The constructor hands both to the superclass and keeps them in final fields. getResponseModel
 * returns the model, while equals, hashCode and toString are derived from the job and the model.
 */
package ir.cylabex.app.logic.event.match;

import kotlin.jvm.internal.Intrinsics;

import ir.cylabex.app.logic.event.base.ResponseEvent;
import ir.cylabex.app.logic.job.BaseJob;
import ir.cylabex.app.logic.webservice.response.match.GetStepListResponseModel;

public final class GetStepListSuccessEvent extends ResponseEvent {
    private final BaseJob job;

    private final GetStepListResponseModel responseModel;

    /**
     * Returns the final model field; it is fixed once the constructor has run.
     */
    public final GetStepListResponseModel getResponseModel() {
        return this.responseModel;
    }

    public GetStepListSuccessEvent(BaseJob job, GetStepListResponseModel responseModel) {
        super(job, responseModel);

        this.job = job;
        this.responseModel = responseModel;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;

        if (!(o instanceof GetStepListSuccessEvent))
            return false;

        GetStepListSuccessEvent other = (GetStepListSuccessEvent) o;

        // Two nulls in the same field count as equal under areEqual; otherwise the job's and the
        // model's own equals decide.
        if (!Intrinsics.areEqual(this.job, other.job))
            return false;

        if (!Intrinsics.areEqual(this.responseModel, other.responseModel))
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Hashes 0 and 12 give 12, so a zero job hash leaves only the model term; both fields must
        // be non-null.
        return (
            this.job.hashCode() * 31 +
                this.responseModel.hashCode()
        );
    }

    @Override
    public String toString() {
        return "GetStepListSuccessEvent(" + "job=" + this.job + ", " + "responseModel=" + this.responseModel + ')';
    }
}
