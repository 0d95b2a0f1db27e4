/*
 * Holds the job and update-note response model of a finished request as a ResponseEvent with final
 * fields and a getter for the model. equals and hashCode agree because both use exactly the two
 * fields.
 */
package ir.cylabex.app.logic.event.success2;

import kotlin.jvm.internal.Intrinsics;

import ir.cylabex.app.logic.event.base.ResponseEvent;
import ir.cylabex.app.logic.job.BaseJob;
import ir.cylabex.app.logic.webservice.response.note.UpdateNoteResponseModel;

public final class UpdateNoteSuccessEvent extends ResponseEvent {

    private final BaseJob job;
    private final UpdateNoteResponseModel responseModel;

    /**
     * No null checks are made here, yet hashCode needs both arguments to be non-null.
     */
    public UpdateNoteSuccessEvent(BaseJob job, UpdateNoteResponseModel responseModel) {
        super(job, responseModel);
        this.job = job;
        this.responseModel = responseModel;
    }

    public final UpdateNoteResponseModel getResponseModel() {
        return responseModel;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UpdateNoteSuccessEvent)) {
            return false;
        }

        UpdateNoteSuccessEvent updateNoteSuccessEvent = (UpdateNoteSuccessEvent) other;
        // An early return on mismatched jobs skips the response model comparison.
        if (!Intrinsics.areEqual(this.job, updateNoteSuccessEvent.job)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.responseModel, updateNoteSuccessEvent.responseModel)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = this.job.hashCode();
        result = result * 31 + this.responseModel.hashCode();
        return result;
    }

    @Override
    public String toString() {
        // The output names the class and both fields, using each field's own toString, or null for
        // a null field.
        return "UpdateNoteSuccessEvent(job=" + this.job + ", responseModel=" + this.responseModel + ")";
    }
}
