/*
 * Bundles a BaseJob and a SetSurveyLikeResponseModel into a ResponseEvent with value equality. The
 * constructor passes both to the superclass and stores them locally, and only equals, hashCode and
 * toString read those fields here, since this class has no getter.
 */
package ir.cylabex.app.logic.event.match;

import kotlin.jvm.internal.Intrinsics;

import ir.cylabex.app.logic.event.base.ResponseEvent;
import ir.cylabex.app.logic.job.BaseJob;
import ir.cylabex.app.logic.webservice.response.match.SetSurveyLikeResponseModel;

public final class SetSurveyLikeSuccessEvent extends ResponseEvent {
    private final BaseJob job;
    private final SetSurveyLikeResponseModel responseModel;

    public SetSurveyLikeSuccessEvent(BaseJob job, SetSurveyLikeResponseModel responseModel) {
        super(job, responseModel);

        this.job = job;
        this.responseModel = responseModel;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;

        // The class is final, so instanceof acts as an exact type check and returns false for
        // null.
        if (!(o instanceof SetSurveyLikeSuccessEvent))
            return false;

        SetSurveyLikeSuccessEvent other = (SetSurveyLikeSuccessEvent) o;

        // Each field goes through null-safe areEqual, and a mismatch in either makes the events
        // unequal.
        if (!Intrinsics.areEqual(this.job, other.job))
            return false;

        if (!Intrinsics.areEqual(this.responseModel, other.responseModel))
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Hashes 1 and 1 give 32; both the job and the model must be non-null when this runs.
        return (
            this.job.hashCode() * 31 +
                this.responseModel.hashCode()
        );
    }

    @Override
    public String toString() {
        return "SetSurveyLikeSuccessEvent(" + "job=" + this.job + ", " + "responseModel=" + this.responseModel + ')';
    }
}
