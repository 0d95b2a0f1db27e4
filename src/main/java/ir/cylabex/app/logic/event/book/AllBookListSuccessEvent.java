/*
 * Event that holds a finished job and its AllBookListResponseModel in final fields, handing both
 * to ResponseEvent and using the copies kept here for value equality, hashing and printing.
 */
package ir.cylabex.app.logic.event.book;

import kotlin.jvm.internal.Intrinsics;

import ir.cylabex.app.logic.event.base.ResponseEvent;
import ir.cylabex.app.logic.job.BaseJob;
import ir.cylabex.app.logic.webservice.response.book.AllBookListResponseModel;

public final class AllBookListSuccessEvent extends ResponseEvent {

    private final BaseJob job;

    private final AllBookListResponseModel responseModel;

    public AllBookListSuccessEvent(BaseJob job, AllBookListResponseModel responseModel) {
        super(job, responseModel);
        this.job = job;
        this.responseModel = responseModel;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The type test is for this exact final class, so an event of another class is never
        // equal, even with the same job and model.
        if (!(obj instanceof AllBookListSuccessEvent)) {
            return false;
        }
        AllBookListSuccessEvent allBookListSuccessEvent = (AllBookListSuccessEvent) obj;
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so the job is
        // compared by value before the model.
        if (!Intrinsics.areEqual(this.job, allBookListSuccessEvent.job)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.responseModel, allBookListSuccessEvent.responseModel)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Both fields must be non-null here; for example, job hash 2 and model hash 5 give 2*31+5
        // = 67, and int overflow wraps.
        int hashCode = this.job.hashCode();
        return this.responseModel.hashCode() + (hashCode * 31);
    }

    public String toString() {
        return "AllBookListSuccessEvent(job=" + this.job + ", responseModel=" + this.responseModel + ")";
    }
}
