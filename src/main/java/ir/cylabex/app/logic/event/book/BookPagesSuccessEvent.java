/*
 * Event that bundles a job with its BookPagesResponseModel for ResponseEvent, and compares, hashes
 * and prints by the pair of final fields; only the job has a public getter here.
 */
package ir.cylabex.app.logic.event.book;

import kotlin.jvm.internal.Intrinsics;

import ir.cylabex.app.logic.event.base.ResponseEvent;
import ir.cylabex.app.logic.job.BaseJob;
import ir.cylabex.app.logic.webservice.response.book.BookPagesResponseModel;

public final class BookPagesSuccessEvent extends ResponseEvent {

    private final BaseJob job;

    private final BookPagesResponseModel responseModel;

    public BookPagesSuccessEvent(BaseJob job, BookPagesResponseModel responseModel) {
        super(job, responseModel);
        this.job = job;
        this.responseModel = responseModel;
    }

    /**
     * Returns the job this event was built with, the same reference the base constructor received.
     */
    public BaseJob getJob() {
        return this.job;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BookPagesSuccessEvent)) {
            return false;
        }
        BookPagesSuccessEvent bookPagesSuccessEvent = (BookPagesSuccessEvent) obj;
        if (!Intrinsics.areEqual(this.job, bookPagesSuccessEvent.job)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.responseModel, bookPagesSuccessEvent.responseModel)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Equal events give equal hashes because both methods use only the job and the model; for
        // example, hashes 1 and 4 give 1*31+4 = 35.
        int hashCode = this.job.hashCode();
        return this.responseModel.hashCode() + (hashCode * 31);
    }

    public String toString() {
        return "BookPagesSuccessEvent(job=" + this.job + ", responseModel=" + this.responseModel + ")";
    }
}
