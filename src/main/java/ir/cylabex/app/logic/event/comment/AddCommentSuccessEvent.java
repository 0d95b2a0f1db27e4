/*
 * Event carrying a finished job and its AddCommentResponseModel; both go to ResponseEvent, and the
 * final copies kept here back two getters plus value equality, hashing and text.
 */
package ir.cylabex.app.logic.event.comment;

import kotlin.jvm.internal.Intrinsics;

import ir.cylabex.app.logic.event.base.ResponseEvent;
import ir.cylabex.app.logic.job.BaseJob;
import ir.cylabex.app.logic.webservice.response.comment.AddCommentResponseModel;

public final class AddCommentSuccessEvent extends ResponseEvent {

    private final BaseJob job;

    private final AddCommentResponseModel responseModel;

    public AddCommentSuccessEvent(BaseJob job, AddCommentResponseModel responseModel) {
        super(job, responseModel);
        this.job = job;
        this.responseModel = responseModel;
    }

    /**
     * Returns the job given to the constructor, the same reference the base class holds.
     */
    public BaseJob getJob() {
        return this.job;
    }

    /**
     * Returns the model typed as AddCommentResponseModel.
     */
    public AddCommentResponseModel getResponseModel() {
        return this.responseModel;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AddCommentSuccessEvent)) {
            return false;
        }
        AddCommentSuccessEvent addCommentSuccessEvent = (AddCommentSuccessEvent) obj;
        // A match requires both the job and the model to be equal by Intrinsics.areEqual, which
        // treats null as equal to null.
        if (!Intrinsics.areEqual(this.job, addCommentSuccessEvent.job)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.responseModel, addCommentSuccessEvent.responseModel)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // For example, job hash 4 and model hash 1 give 4*31+1 = 125; a null field throws
        // NullPointerException.
        int hashCode = this.job.hashCode();
        return this.responseModel.hashCode() + (hashCode * 31);
    }

    public String toString() {
        return "AddCommentSuccessEvent(job=" + this.job + ", responseModel=" + this.responseModel + ")";
    }
}
