/*
 * Pairs a BaseJob with the SetAnswerListResponseModel it returned as a ResponseEvent equal by
 * value. The constructor forwards both to the superclass and keeps local final copies of the
 * references. getResponseModel returns the model, and equals, hashCode and toString depend on the
 * job and the model.
 */
package ir.cylabex.app.logic.event.match;

import kotlin.jvm.internal.Intrinsics;

import ir.cylabex.app.logic.event.base.ResponseEvent;
import ir.cylabex.app.logic.job.BaseJob;
import ir.cylabex.app.logic.webservice.response.match.SetAnswerListResponseModel;

public final class SetAnswerListSuccessEvent extends ResponseEvent {
    private final BaseJob job;

    private final SetAnswerListResponseModel responseModel;

    /**
     * Returns the stored model, the same reference passed in at construction.
     */
    public final SetAnswerListResponseModel getResponseModel() {
        return this.responseModel;
    }

    public SetAnswerListSuccessEvent(BaseJob job, SetAnswerListResponseModel responseModel) {
        super(job, responseModel);

        this.job = job;
        this.responseModel = responseModel;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;

        if (!(o instanceof SetAnswerListSuccessEvent))
            return false;

        SetAnswerListSuccessEvent other = (SetAnswerListSuccessEvent) o;

        // The job comparison runs first; areEqual is null-safe, so null fields compare without
        // throwing.
        if (!Intrinsics.areEqual(this.job, other.job))
            return false;

        if (!Intrinsics.areEqual(this.responseModel, other.responseModel))
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Job hash 2 and model hash 2 give 64; events that are equal under equals always share
        // this hash.
        return (
            this.job.hashCode() * 31 +
                this.responseModel.hashCode()
        );
    }

    @Override
    public String toString() {
        return "SetAnswerListSuccessEvent(" + "job=" + this.job + ", " + "responseModel=" + this.responseModel + ')';
    }
}
