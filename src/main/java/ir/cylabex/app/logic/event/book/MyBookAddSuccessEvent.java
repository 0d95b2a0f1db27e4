/*
 * Event joining a job and its MyBookAddResponseModel; both are handed to ResponseEvent and kept in
 * final fields for value-based equals, hashCode and toString.
 */
package ir.cylabex.app.logic.event.book;

import kotlin.jvm.internal.Intrinsics;

import ir.cylabex.app.logic.event.base.ResponseEvent;
import ir.cylabex.app.logic.job.BaseJob;
import ir.cylabex.app.logic.webservice.response.book.MyBookAddResponseModel;

public final class MyBookAddSuccessEvent extends ResponseEvent {

    private final BaseJob job;

    private final MyBookAddResponseModel responseModel;

    public MyBookAddSuccessEvent(BaseJob job, MyBookAddResponseModel responseModel) {
        super(job, responseModel);
        this.job = job;
        this.responseModel = responseModel;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MyBookAddSuccessEvent)) {
            return false;
        }
        MyBookAddSuccessEvent myBookAddSuccessEvent = (MyBookAddSuccessEvent) obj;
        // The job is compared first and the method returns false at the first mismatch, so the
        // model is checked only when the jobs match.
        if (!Intrinsics.areEqual(this.job, myBookAddSuccessEvent.job)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.responseModel, myBookAddSuccessEvent.responseModel)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        int hashCode = this.job.hashCode();
        // A null field throws NullPointerException here even though equals accepts nulls; for
        // example, hashes 7 and 0 give 7*31+0 = 217.
        return this.responseModel.hashCode() + (hashCode * 31);
    }

    public String toString() {
        return "MyBookAddSuccessEvent(job=" + this.job + ", responseModel=" + this.responseModel + ")";
    }
}
