/*
 * Event bundling a job with its GetCommentListResponseModel for ResponseEvent; the final fields
 * kept here feed the response getter and the value-based equals, hashCode and toString.
 */
package ir.cylabex.app.logic.event.comment;

import kotlin.jvm.internal.Intrinsics;

import ir.cylabex.app.logic.event.base.ResponseEvent;
import ir.cylabex.app.logic.job.BaseJob;
import ir.cylabex.app.logic.webservice.response.comment.GetCommentListResponseModel;

public final class GetCommentListSuccessEvent extends ResponseEvent {

    private final BaseJob job;

    private final GetCommentListResponseModel responseModel;

    public GetCommentListSuccessEvent(BaseJob job, GetCommentListResponseModel responseModel) {
        super(job, responseModel);
        this.job = job;
        this.responseModel = responseModel;
    }

    /**
     * Exposes the response typed as GetCommentListResponseModel; the job has no getter in this
     * class.
     */
    public GetCommentListResponseModel getResponseModel() {
        return this.responseModel;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // This class is final, so no object of another class can pass this check.
        if (!(obj instanceof GetCommentListSuccessEvent)) {
            return false;
        }
        GetCommentListSuccessEvent getCommentListSuccessEvent = (GetCommentListSuccessEvent) obj;
        if (!Intrinsics.areEqual(this.job, getCommentListSuccessEvent.job)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.responseModel, getCommentListSuccessEvent.responseModel)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Uses the same fields as equals, so equal events hash alike; for example, 5 and 2 give
        // 5*31+2 = 157.
        int hashCode = this.job.hashCode();
        return this.responseModel.hashCode() + (hashCode * 31);
    }

    public String toString() {
        return "GetCommentListSuccessEvent(job=" + this.job + ", responseModel=" + this.responseModel + ")";
    }
}
