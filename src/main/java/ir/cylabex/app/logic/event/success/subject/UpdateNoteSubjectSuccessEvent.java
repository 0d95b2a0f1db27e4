/*
 * Event for a successful note-subject update. It carries the job and its update response model
 * into ResponseEvent and into its own final fields. equals, hashCode and toString mirror a data
 * class over those two fields.
 */
package ir.cylabex.app.logic.event.success.subject;

import kotlin.jvm.internal.Intrinsics;

import ir.cylabex.app.logic.event.base.ResponseEvent;
import ir.cylabex.app.logic.job.BaseJob;
import ir.cylabex.app.logic.webservice.response.note.subject.UpdateNoteSubjectResponseModel;

public final class UpdateNoteSubjectSuccessEvent extends ResponseEvent {

    private final BaseJob job;
    private final UpdateNoteSubjectResponseModel responseModel;

    /**
     * The parameters are stored as given, without null checks, but later hashCode calls need both
     * to be non-null.
     */
    public UpdateNoteSubjectSuccessEvent(BaseJob job, UpdateNoteSubjectResponseModel responseModel) {
        super(job, responseModel);
        this.job = job;
        this.responseModel = responseModel;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UpdateNoteSubjectSuccessEvent)) {
            return false;
        }

        UpdateNoteSubjectSuccessEvent updateNoteSubjectSuccessEvent = (UpdateNoteSubjectSuccessEvent) other;
        // This is the first of two field checks; a false result here ends equals early.
        if (!Intrinsics.areEqual(this.job, updateNoteSubjectSuccessEvent.job)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.responseModel, updateNoteSubjectSuccessEvent.responseModel)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = this.job.hashCode();
        // With a job hash of 1 and a model hash of 1, the result is 1*31+1 = 32.
        result = result * 31 + this.responseModel.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "UpdateNoteSubjectSuccessEvent(job=" + this.job + ", responseModel=" + this.responseModel + ")";
    }
}
