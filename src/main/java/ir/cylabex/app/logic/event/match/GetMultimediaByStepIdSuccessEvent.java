/*
 * Couples a BaseJob with the GetMultimediaByStepIdResponseModel it produced, as a ResponseEvent
 * compared by its two values. Both go to the superclass constructor and into local final fields.
 * getResponseModel exposes the model, and equals, hashCode and toString are built from the job and
 * the model together.
 */
package ir.cylabex.app.logic.event.match;

import kotlin.jvm.internal.Intrinsics;

import ir.cylabex.app.logic.event.base.ResponseEvent;
import ir.cylabex.app.logic.job.BaseJob;
import ir.cylabex.app.logic.webservice.response.match.GetMultimediaByStepIdResponseModel;

public final class GetMultimediaByStepIdSuccessEvent extends ResponseEvent {
    private final BaseJob job;

    private final GetMultimediaByStepIdResponseModel responseModel;

    /**
     * Gives back the exact model reference stored at construction, which may be null if null was
     * passed in.
     */
    public final GetMultimediaByStepIdResponseModel getResponseModel() {
        return this.responseModel;
    }

    public GetMultimediaByStepIdSuccessEvent(BaseJob job, GetMultimediaByStepIdResponseModel responseModel) {
        super(job, responseModel);

        this.job = job;
        this.responseModel = responseModel;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;

        if (!(o instanceof GetMultimediaByStepIdSuccessEvent))
            return  false;

        GetMultimediaByStepIdSuccessEvent other = (GetMultimediaByStepIdSuccessEvent) o;

        // Equality needs both fields to agree; areEqual returns true for two nulls and otherwise
        // delegates to the job's own equals.
        if (!Intrinsics.areEqual(this.job, other.job))
            return false;

        if (!Intrinsics.areEqual(this.responseModel, other.responseModel))
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Job term times 31 plus model term: hashes 3 and 9 give 102; a null in either field would
        // throw here.
        return (
            this.job.hashCode() * 31 +
                this.responseModel.hashCode()
        );
    }

    @Override
    public String toString() {
        return "GetMultimediaByStepIdSuccessEvent(" + "job=" + this.job + ", " + "responseModel=" + this.responseModel + ')';
    }
}
