/*
 * Delivers the result of a get-all-note-subjects request. The job and response model are handed to
 * ResponseEvent, kept in final fields, and the model is exposed through a single getter. Equality
 * and hashing use both fields.
 */
package ir.cylabex.app.logic.event.success.subject;

import kotlin.jvm.internal.Intrinsics;

import ir.cylabex.app.logic.event.base.ResponseEvent;
import ir.cylabex.app.logic.job.BaseJob;
import ir.cylabex.app.logic.webservice.response.note.subject.GetAllNoteSubjectResponseModel;

public final class GetAllNoteSubjectSuccessEvent extends ResponseEvent {

    private final BaseJob job;
    private final GetAllNoteSubjectResponseModel responseModel;

    public GetAllNoteSubjectSuccessEvent(BaseJob job, GetAllNoteSubjectResponseModel responseModel) {
        super(job, responseModel);
        this.job = job;
        this.responseModel = responseModel;
    }

    /**
     * Returns the exact reference passed to the constructor, not a copy.
     */
    public final GetAllNoteSubjectResponseModel getResponseModel() {
        return responseModel;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GetAllNoteSubjectSuccessEvent)) {
            return false;
        }

        GetAllNoteSubjectSuccessEvent getAllNoteSubjectSuccessEvent = (GetAllNoteSubjectSuccessEvent) other;
        // This is a null-safe comparison through Intrinsics.areEqual, so two events with null jobs
        // pass this step.
        if (!Intrinsics.areEqual(this.job, getAllNoteSubjectSuccessEvent.job)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.responseModel, getAllNoteSubjectSuccessEvent.responseModel)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the two field hashes as job*31 + model, so both fields must be non-null; hashes
        // 7 and 2 yield 7*31+2 = 219.
        int result = this.job.hashCode();
        result = result * 31 + this.responseModel.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "GetAllNoteSubjectSuccessEvent(job=" + this.job + ", responseModel=" + this.responseModel + ")";
    }
}
