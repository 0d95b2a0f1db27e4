/*
 * Holds a BaseJob and its GetSurveyListResponseModel as a ResponseEvent with value-based equality.
 * Both constructor arguments reach the superclass and are also stored locally. getResponseModel
 * returns the model, and equals, hashCode and toString use the job and the model.
 */
package ir.cylabex.app.logic.event.match;

import kotlin.jvm.internal.Intrinsics;

import ir.cylabex.app.logic.event.base.ResponseEvent;
import ir.cylabex.app.logic.job.BaseJob;
import ir.cylabex.app.logic.webservice.response.match.GetSurveyListResponseModel;

public final class GetSurveyListSuccessEvent extends ResponseEvent {
    private final BaseJob job;

    private final GetSurveyListResponseModel responseModel;

    /**
     * Returns the model reference captured at construction; the final field cannot be reassigned.
     */
    public final GetSurveyListResponseModel getResponseModel() {
        return this.responseModel;
    }

    public GetSurveyListSuccessEvent(BaseJob job, GetSurveyListResponseModel responseModel) {
        super(job, responseModel);

        this.job = job;
        this.responseModel = responseModel;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;

        if (!(o instanceof GetSurveyListSuccessEvent))
            return false;

        GetSurveyListSuccessEvent other = (GetSurveyListSuccessEvent) o;

        // Same-reference events have already returned true; other events must match on the job and
        // then on the model.
        if (!Intrinsics.areEqual(this.job, other.job))
            return false;

        if (!Intrinsics.areEqual(this.responseModel, other.responseModel))
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Hashes 9 and 9 give 9*31+9 = 288; the int sum wraps on overflow, and null fields are not
        // allowed.
        return (
            this.job.hashCode() * 31 +
                this.responseModel.hashCode()
        );
    }

    @Override
    public String toString() {
        return "GetSurveyListSuccessEvent(" + "job=" + this.job + ", " + "responseModel=" + this.responseModel + ')';
    }
}
