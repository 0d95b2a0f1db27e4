/*
 * Event joining a job with a MyBookListResponseModel and passing both to ResponseEvent; its own
 * final fields drive equality, hashing and the debug string.
 */
package ir.cylabex.app.logic.event.book;

import kotlin.jvm.internal.Intrinsics;

import ir.cylabex.app.logic.event.base.ResponseEvent;
import ir.cylabex.app.logic.job.BaseJob;
import ir.cylabex.app.logic.webservice.response.book.MyBookListResponseModel;

public final class MyBookHistoryListSuccessEvent extends ResponseEvent {

    private final BaseJob job;

    /**
     * The type is MyBookListResponseModel, so the event's class, not its payload type, is what
     * sets it apart.
     */
    private final MyBookListResponseModel responseModel;

    public MyBookHistoryListSuccessEvent(BaseJob job, MyBookListResponseModel responseModel) {
        super(job, responseModel);
        this.job = job;
        this.responseModel = responseModel;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An instance of any other class fails here, even with the same job and model.
        if (!(obj instanceof MyBookHistoryListSuccessEvent)) {
            return false;
        }
        MyBookHistoryListSuccessEvent myBookHistoryListSuccessEvent = (MyBookHistoryListSuccessEvent) obj;
        if (!Intrinsics.areEqual(this.job, myBookHistoryListSuccessEvent.job)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.responseModel, myBookHistoryListSuccessEvent.responseModel)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        int hashCode = this.job.hashCode();
        // Int arithmetic wraps on overflow, so large hashes still give a result; for example, 2
        // and 9 give 2*31+9 = 71.
        return this.responseModel.hashCode() + (hashCode * 31);
    }

    public String toString() {
        return "MyBookHistoryListSuccessEvent(job=" + this.job + ", responseModel=" + this.responseModel + ")";
    }
}
