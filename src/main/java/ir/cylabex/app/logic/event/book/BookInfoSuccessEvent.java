/*
 * Event carrying a finished job and its BookInfoResponseModel, forwarded to ResponseEvent and also
 * kept in final fields for value equality, hashing and text; only the response has a getter here.
 */
package ir.cylabex.app.logic.event.book;

import kotlin.jvm.internal.Intrinsics;

import ir.cylabex.app.logic.event.base.ResponseEvent;
import ir.cylabex.app.logic.job.BaseJob;
import ir.cylabex.app.logic.webservice.response.book.BookInfoResponseModel;

public final class BookInfoSuccessEvent extends ResponseEvent {

    private final BaseJob job;

    private final BookInfoResponseModel responseModel;

    public BookInfoSuccessEvent(BaseJob job, BookInfoResponseModel responseModel) {
        super(job, responseModel);
        this.job = job;
        this.responseModel = responseModel;
    }

    /**
     * Returns the model typed as BookInfoResponseModel, the same reference passed to the
     * constructor.
     */
    public BookInfoResponseModel getResponseModel() {
        return this.responseModel;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BookInfoSuccessEvent)) {
            return false;
        }
        BookInfoSuccessEvent bookInfoSuccessEvent = (BookInfoSuccessEvent) obj;
        if (!Intrinsics.areEqual(this.job, bookInfoSuccessEvent.job)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.responseModel, bookInfoSuccessEvent.responseModel)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // For example, job hash 10 and model hash 3 give 10*31+3 = 313; both fields are
        // dereferenced, so neither may be null.
        int hashCode = this.job.hashCode();
        return this.responseModel.hashCode() + (hashCode * 31);
    }

    public String toString() {
        return "BookInfoSuccessEvent(job=" + this.job + ", responseModel=" + this.responseModel + ")";
    }
}
