/*
 * Wraps a BaseJob and its GetQuestionTimeResponseModel in a ResponseEvent whose equality depends
 * on both values. The constructor forwards them to the superclass and stores them locally.
 * getResponseModel returns the stored model, and equals, hashCode and toString each use the job
 * and the model.
 */
package ir.cylabex.app.logic.event.match;

import kotlin.jvm.internal.Intrinsics;

import ir.cylabex.app.logic.event.base.ResponseEvent;
import ir.cylabex.app.logic.job.BaseJob;
import ir.cylabex.app.logic.webservice.response.match.GetQuestionTimeResponseModel;

public final class GetQuestionTimeSuccessEvent extends ResponseEvent {
    private final BaseJob job;

    private final GetQuestionTimeResponseModel responseModel;

    /**
     * Returns the final model field unchanged; it is set once in the constructor.
     */
    public final GetQuestionTimeResponseModel getResponseModel() {
        return this.responseModel;
    }

    public GetQuestionTimeSuccessEvent(BaseJob job, GetQuestionTimeResponseModel responseModel) {
        super(job, responseModel);

        this.job = job;
        this.responseModel = responseModel;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;

        // Because the class is final, instanceof here rejects null and any other type, which keeps
        // equals symmetric.
        if (!(o instanceof GetQuestionTimeSuccessEvent))
            return false;

        GetQuestionTimeSuccessEvent other = (GetQuestionTimeSuccessEvent) o;

        if (!Intrinsics.areEqual(this.job, other.job))
            return  false;

        if (!Intrinsics.areEqual(this.responseModel, other.responseModel))
            return  false;

        return true;
    }

    @Override
    public int hashCode() {
        // Hashes 8 and 1 give 8*31+1 = 249; a null job or model cannot be hashed here.
        return (
            this.job.hashCode() * 31 +
                this.responseModel.hashCode()
        );
    }

    @Override
    public String toString() {
        return "GetQuestionTimeSuccessEvent(" + "job=" + this.job + ", " + "responseModel=" + this.responseModel + ')';
    }
}
