/*
 * Carries a BaseJob and the GetStepByIdResponseModel it yielded as a ResponseEvent with value
 * equality. Both values go to the superclass and into final fields. getResponseModel exposes the
 * model, and equals, hashCode and toString use the job and the model.
 */
package ir.cylabex.app.logic.event.match;

import kotlin.jvm.internal.Intrinsics;

import ir.cylabex.app.logic.event.base.ResponseEvent;
import ir.cylabex.app.logic.job.BaseJob;
import ir.cylabex.app.logic.webservice.response.match.GetStepByIdResponseModel;

public final class GetStepByIdSuccessEvent extends ResponseEvent {
    private final BaseJob job;

    private final GetStepByIdResponseModel responseModel;

    /**
     * Returns the stored model reference; it is the same object passed to the constructor.
     */
    public final GetStepByIdResponseModel getResponseModel() {
        return this.responseModel;
    }

    public GetStepByIdSuccessEvent(BaseJob job, GetStepByIdResponseModel responseModel) {
        super(job, responseModel);

        this.job = job;
        this.responseModel = responseModel;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;

        if (!(o instanceof GetStepByIdSuccessEvent))
            return  false;

        GetStepByIdSuccessEvent other = (GetStepByIdSuccessEvent) o;

        // Both fields are compared with null-safe areEqual, and either mismatch makes the events
        // unequal.
        if (!Intrinsics.areEqual(this.job, other.job))
            return false;

        if (!Intrinsics.areEqual(this.responseModel, other.responseModel))
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Job hash 6 and model hash 11 give 197; the job is weighted by 31, so swapping the values
        // changes the hash.
        return (
            this.job.hashCode() * 31 +
                this.responseModel.hashCode()
        );
    }

    @Override
    public String toString() {
        return "GetStepByIdSuccessEvent(" + "job=" + this.job + ", " + "responseModel=" + this.responseModel + ')';
    }
}
