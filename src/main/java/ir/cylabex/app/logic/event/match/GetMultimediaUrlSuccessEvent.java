/*
 * Packages a BaseJob and a MultimediaUrlResponseModel as a ResponseEvent with value semantics. The
 * constructor passes both upward and keeps local references. getResponseModel returns the stored
 * model, while equals, hashCode and toString compare, combine and print the job and the model.
 */
package ir.cylabex.app.logic.event.match;

import kotlin.jvm.internal.Intrinsics;

import ir.cylabex.app.logic.event.base.ResponseEvent;
import ir.cylabex.app.logic.job.BaseJob;
import ir.cylabex.app.logic.webservice.response.book.MultimediaUrlResponseModel;

public final class GetMultimediaUrlSuccessEvent extends ResponseEvent {
    private final BaseJob job;

    private final MultimediaUrlResponseModel responseModel;

    /**
     * Plain accessor for the final model field set by the constructor; there is no setter.
     */
    public final MultimediaUrlResponseModel getResponseModel() {
        return this.responseModel;
    }

    public GetMultimediaUrlSuccessEvent(BaseJob job, MultimediaUrlResponseModel responseModel) {
        super(job, responseModel);

        this.job = job;
        this.responseModel = responseModel;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;

        if (!(o instanceof GetMultimediaUrlSuccessEvent))
            return  false;

        GetMultimediaUrlSuccessEvent other = (GetMultimediaUrlSuccessEvent) o;

        // The job is checked before the model, so a job mismatch returns false without comparing
        // the models.
        if (!Intrinsics.areEqual(this.job, other.job))
            return false;

        if (!Intrinsics.areEqual(this.responseModel, other.responseModel))
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Hashes 4 and 6 combine to 4*31+6 = 130; equal events give equal hashes because both
        // sides use the same two fields.
        return (
                this.job.hashCode() * 31 +
                        this.responseModel.hashCode()
        );
    }

    @Override
    public String toString() {
        return "GetMultimediaUrlSuccessEvent(" + "job=" + this.job + ", " + "responseModel=" + this.responseModel + ')';
    }
}
