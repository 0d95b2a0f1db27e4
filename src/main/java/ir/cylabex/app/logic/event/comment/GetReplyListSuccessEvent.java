/*
 * Event tying a job to its GetReplyListResponseModel; both go to ResponseEvent, and the final
 * copies kept here serve two getters and the pair-based equals, hashCode and toString.
 */
package ir.cylabex.app.logic.event.comment;

import kotlin.jvm.internal.Intrinsics;

import ir.cylabex.app.logic.event.base.ResponseEvent;
import ir.cylabex.app.logic.job.BaseJob;
import ir.cylabex.app.logic.webservice.response.comment.GetReplyListResponseModel;

public final class GetReplyListSuccessEvent extends ResponseEvent {

    private final BaseJob job;

    private final GetReplyListResponseModel responseModel;

    public GetReplyListSuccessEvent(BaseJob job, GetReplyListResponseModel responseModel) {
        super(job, responseModel);
        this.job = job;
        this.responseModel = responseModel;
    }

    /**
     * Returns the job passed at construction, so a receiver can tell which job produced this
     * response.
     */
    public BaseJob getJob() {
        return this.job;
    }

    /**
     * Returns the same GetReplyListResponseModel reference the constructor received.
     */
    public GetReplyListResponseModel getResponseModel() {
        return this.responseModel;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GetReplyListSuccessEvent)) {
            return false;
        }
        GetReplyListSuccessEvent getReplyListSuccessEvent = (GetReplyListSuccessEvent) obj;
        // Stops at the first unequal field, so the model is compared only after the jobs match.
        if (!Intrinsics.areEqual(this.job, getReplyListSuccessEvent.job)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.responseModel, getReplyListSuccessEvent.responseModel)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Computes 31*job+model in int; for example, 8 and 3 give 8*31+3 = 251, and a null field
        // throws NullPointerException.
        int hashCode = this.job.hashCode();
        return this.responseModel.hashCode() + (hashCode * 31);
    }

    public String toString() {
        return "GetReplyListSuccessEvent(job=" + this.job + ", responseModel=" + this.responseModel + ")";
    }
}
