/*
 * Event pairing a job with its UpdateBookPageResponseModel, forwarding both to ResponseEvent and
 * keeping final copies that equals, hashCode and toString read.
 */
package ir.cylabex.app.logic.event.book;

import kotlin.jvm.internal.Intrinsics;

import ir.cylabex.app.logic.event.base.ResponseEvent;
import ir.cylabex.app.logic.job.BaseJob;
import ir.cylabex.app.logic.webservice.response.book.UpdateBookPageResponseModel;

public final class UpdateBookPageSuccessEvent extends ResponseEvent {

    private final BaseJob job;

    private final UpdateBookPageResponseModel responseModel;

    public UpdateBookPageSuccessEvent(BaseJob job, UpdateBookPageResponseModel responseModel) {
        // Both arguments go to the base class unchanged, and the fields below keep the same
        // references.
        super(job, responseModel);
        this.job = job;
        this.responseModel = responseModel;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UpdateBookPageSuccessEvent)) {
            return false;
        }
        UpdateBookPageSuccessEvent updateBookPageSuccessEvent = (UpdateBookPageSuccessEvent) obj;
        // Intrinsics.areEqual is null-safe: it returns true for two nulls and otherwise calls the
        // job's equals.
        if (!Intrinsics.areEqual(this.job, updateBookPageSuccessEvent.job)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.responseModel, updateBookPageSuccessEvent.responseModel)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        int hashCode = this.job.hashCode();
        // The job hash is weighted by 31 and the model hash is added, so 3 and 6 give 99; both
        // fields must be non-null.
        return this.responseModel.hashCode() + (hashCode * 31);
    }

    public String toString() {
        // Prints null for a null field and otherwise uses each field's toString.
        return "UpdateBookPageSuccessEvent(job=" + this.job + ", responseModel=" + this.responseModel + ")";
    }
}
