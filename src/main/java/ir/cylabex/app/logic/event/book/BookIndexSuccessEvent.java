/*
 * Event pairing a job with its BookIndexResponseModel; the constructor passes both to
 * ResponseEvent, and equality, hashing and text use the typed final fields kept here.
 */
package ir.cylabex.app.logic.event.book;

import kotlin.jvm.internal.Intrinsics;

import ir.cylabex.app.logic.event.base.ResponseEvent;
import ir.cylabex.app.logic.job.BaseJob;
import ir.cylabex.app.logic.webservice.response.book.BookIndexResponseModel;

public final class BookIndexSuccessEvent extends ResponseEvent {

    private final BaseJob job;

    private final BookIndexResponseModel responseModel;

    public BookIndexSuccessEvent(BaseJob job, BookIndexResponseModel responseModel) {
        // The base class gets the same two references that are stored below, so both views of the
        // event hold identical objects.
        super(job, responseModel);
        this.job = job;
        this.responseModel = responseModel;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BookIndexSuccessEvent)) {
            return false;
        }
        BookIndexSuccessEvent bookIndexSuccessEvent = (BookIndexSuccessEvent) obj;
        if (!Intrinsics.areEqual(this.job, bookIndexSuccessEvent.job)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.responseModel, bookIndexSuccessEvent.responseModel)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Mixes the job, then the model, as 31*job+model, so swapping the two hash values changes
        // the result; a null field throws NullPointerException.
        int hashCode = this.job.hashCode();
        return this.responseModel.hashCode() + (hashCode * 31);
    }

    public String toString() {
        return "BookIndexSuccessEvent(job=" + this.job + ", responseModel=" + this.responseModel + ")";
    }
}
