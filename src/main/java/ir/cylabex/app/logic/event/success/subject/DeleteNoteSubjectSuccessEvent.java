/*
 * Packages the job and delete-note-subject response model of a completed request as a
 * ResponseEvent with final fields. Its value methods look only at these two fields.
 */
package ir.cylabex.app.logic.event.success.subject;

import kotlin.jvm.internal.Intrinsics;

import ir.cylabex.app.logic.event.base.ResponseEvent;
import ir.cylabex.app.logic.job.BaseJob;
import ir.cylabex.app.logic.webservice.response.note.subject.DeleteNoteSubjectResponseModel;

public final class DeleteNoteSubjectSuccessEvent extends ResponseEvent {

    private final BaseJob job;
    private final DeleteNoteSubjectResponseModel responseModel;

    public DeleteNoteSubjectSuccessEvent(BaseJob job, DeleteNoteSubjectResponseModel responseModel) {
        super(job, responseModel);
        this.job = job;
        this.responseModel = responseModel;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Anything null or of another class is unequal; because this class is final, it cannot be
        // subclassed, which keeps equals symmetric.
        if (!(other instanceof DeleteNoteSubjectSuccessEvent)) {
            return false;
        }

        DeleteNoteSubjectSuccessEvent deleteNoteSubjectSuccessEvent = (DeleteNoteSubjectSuccessEvent) other;
        if (!Intrinsics.areEqual(this.job, deleteNoteSubjectSuccessEvent.job)) {
            return false;
        }
        // This is reached only when the jobs already match; both checks must pass for equality.
        if (!Intrinsics.areEqual(this.responseModel, deleteNoteSubjectSuccessEvent.responseModel)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Equal events share both field values and so the same hash, for example 4*31+1 = 125.
        int result = this.job.hashCode();
        result = result * 31 + this.responseModel.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "DeleteNoteSubjectSuccessEvent(job=" + this.job + ", responseModel=" + this.responseModel + ")";
    }
}
