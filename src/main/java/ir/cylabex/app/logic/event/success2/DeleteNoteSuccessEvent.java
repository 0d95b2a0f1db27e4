/*
 * Carries the job and delete-note response model of a completed request as a ResponseEvent with
 * final fields, exposing the job through a getter. equals, hashCode and toString are all derived
 * from those two fields.
 */
package ir.cylabex.app.logic.event.success2;

import kotlin.jvm.internal.Intrinsics;

import ir.cylabex.app.logic.event.base.ResponseEvent;
import ir.cylabex.app.logic.job.BaseJob;
import ir.cylabex.app.logic.webservice.response.note.DeleteNoteResponseModel;

public final class DeleteNoteSuccessEvent extends ResponseEvent {

    private final BaseJob job;
    private final DeleteNoteResponseModel responseModel;

    public DeleteNoteSuccessEvent(BaseJob job, DeleteNoteResponseModel responseModel) {
        super(job, responseModel);
        this.job = job;
        this.responseModel = responseModel;
    }

    /**
     * Returns the job reference kept in this class, not one read back from the parent.
     */
    public final BaseJob getJob() {
        return this.job;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DeleteNoteSuccessEvent)) {
            return false;
        }

        DeleteNoteSuccessEvent deleteNoteSuccessEvent = (DeleteNoteSuccessEvent) other;
        // Jobs are compared by value through Intrinsics.areEqual, which also treats two null jobs
        // as equal.
        if (!Intrinsics.areEqual(this.job, deleteNoteSuccessEvent.job)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.responseModel, deleteNoteSuccessEvent.responseModel)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Both fields are dereferenced, so neither may be null; hashes 6 and 0 give 6*31+0 = 186.
        int result = this.job.hashCode();
        result = result * 31 + this.responseModel.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "DeleteNoteSuccessEvent(job=" + this.job + ", responseModel=" + this.responseModel + ")";
    }

}
