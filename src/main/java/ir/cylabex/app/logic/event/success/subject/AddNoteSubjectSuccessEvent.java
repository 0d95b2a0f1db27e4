/*
 * Represents a successful add-note-subject response. The job and its response model go to
 * ResponseEvent and are kept in final fields that drive equals, hashCode and toString. The class
 * declares no getters of its own.
 */
package ir.cylabex.app.logic.event.success.subject;

import kotlin.jvm.internal.Intrinsics;

import ir.cylabex.app.logic.event.base.ResponseEvent;
import ir.cylabex.app.logic.job.BaseJob;
import ir.cylabex.app.logic.webservice.response.note.subject.AddNoteSubjectResponseModel;

public final class AddNoteSubjectSuccessEvent extends ResponseEvent {

    private final BaseJob job;
    private final AddNoteSubjectResponseModel responseModel;

    public AddNoteSubjectSuccessEvent(BaseJob job, AddNoteSubjectResponseModel responseModel) {
        super(job, responseModel);
        // These are stored locally because the value methods below compare these fields, not state
        // held by the parent.
        this.job = job;
        this.responseModel = responseModel;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AddNoteSubjectSuccessEvent)) {
            return false;
        }

        AddNoteSubjectSuccessEvent addNoteSubjectSuccessEvent = (AddNoteSubjectSuccessEvent) other;
        // Job equality is delegated to BaseJob's equals through the null-safe Intrinsics.areEqual.
        if (!Intrinsics.areEqual(this.job, addNoteSubjectSuccessEvent.job)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.responseModel, addNoteSubjectSuccessEvent.responseModel)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Both fields must be non-null, since hashCode is called on each directly.
        int result = this.job.hashCode();
        result = result * 31 + this.responseModel.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "AddNoteSubjectSuccessEvent(job=" + this.job + ", responseModel=" + this.responseModel + ")";
    }
}
