/*
 * Wraps a BaseJob and its GetMatchListResponseModel in a ResponseEvent with value-based equality.
 * The constructor forwards both to the superclass and stores them locally. getResponseModel hands
 * the stored model back, and equals, hashCode and toString read both fields.
 */
package ir.cylabex.app.logic.event.match;

import kotlin.jvm.internal.Intrinsics;

import ir.cylabex.app.logic.event.base.ResponseEvent;
import ir.cylabex.app.logic.job.BaseJob;
import ir.cylabex.app.logic.webservice.response.match.GetMatchListResponseModel;

public final class GetMatchListSuccessEvent extends ResponseEvent {
    private final BaseJob job;

    private final GetMatchListResponseModel responseModel;

    /**
     * Returns the reference given to the constructor; the field is final, so it is fixed once the
     * event is built.
     */
    public final GetMatchListResponseModel getResponseModel() {
        return this.responseModel;
    }

    public GetMatchListSuccessEvent(BaseJob job, GetMatchListResponseModel responseModel) {
        super(job, responseModel);

        this.job = job;
        this.responseModel = responseModel;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;

        if (!(o instanceof GetMatchListSuccessEvent))
            return false;

        GetMatchListSuccessEvent other = (GetMatchListSuccessEvent) o;

        // Identical references have already returned true above; from here on, both fields must
        // match through the null-safe areEqual.
        if (!Intrinsics.areEqual(this.job, other.job))
            return false;

        if (!Intrinsics.areEqual(this.responseModel, other.responseModel))
            return false;

        return true;
    }

    @Override
    public  int hashCode() {
        // A job hash of 7 and a model hash of 0 give 217; both fields must be non-null.
        return (
            job.hashCode() * 31 +
                responseModel.hashCode()
        );
    }

    @Override
    public String toString() {
        return "GetMatchListSuccessEvent(" + "job=" + this.job + ", " + "responseModel=" + this.responseModel + ')';
    }
}
