/*
 * Represents a finished job together with its GetQuestionListResponseModel, as a ResponseEvent
 * equal by value. Both arguments go to the superclass and into final fields. getResponseModel
 * returns the model, and equals, hashCode and toString rely on the job and the model as a pair.
 */
package ir.cylabex.app.logic.event.match;

import kotlin.jvm.internal.Intrinsics;

import ir.cylabex.app.logic.event.base.ResponseEvent;
import ir.cylabex.app.logic.job.BaseJob;
import ir.cylabex.app.logic.webservice.response.match.GetQuestionListResponseModel;

public final class GetQuestionListSuccessEvent extends ResponseEvent {
    private final BaseJob job;

    private final GetQuestionListResponseModel responseModel;

    /**
     * Returns the model captured at construction; callers receive the shared reference, not a
     * copy.
     */
    public final GetQuestionListResponseModel getResponseModel() {
        return this.responseModel;
    }

    public GetQuestionListSuccessEvent(BaseJob job, GetQuestionListResponseModel responseModel) {
        super(job, responseModel);

        this.job = job;
        this.responseModel = responseModel;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;

        if (!(o instanceof GetQuestionListSuccessEvent))
            return false;

        GetQuestionListSuccessEvent other = (GetQuestionListSuccessEvent) o;

        // Only after the same-reference and type checks do the field comparisons run; each uses
        // null-safe areEqual.
        if (!Intrinsics.areEqual(this.job, other.job))
            return  false;

        if (!Intrinsics.areEqual(this.responseModel, other.responseModel))
            return  false;

        return true;
    }

    @Override
    public int hashCode() {
        // For hashes 5 and 2 the result is 157; overflow wraps silently, and both fields must be
        // non-null.
        return (
            this.job.hashCode() * 31 +
                this.responseModel.hashCode()
        );
    }

    @Override
    public String toString() {
        return "GetQuestionListSuccessEvent(" + "job=" + this.job + ", " + "responseModel=" + this.responseModel + ')';
    }
}
