/*
 * Wraps a job and the add-note response model it produced in a ResponseEvent with final fields and
 * a getter for the model. Two instances are equal only when both fields are equal.
 */
package ir.cylabex.app.logic.event.success2;

import kotlin.jvm.internal.Intrinsics;

import ir.cylabex.app.logic.event.base.ResponseEvent;
import ir.cylabex.app.logic.job.BaseJob;
import ir.cylabex.app.logic.webservice.response.note.AddNoteResponseModel;

public final class AddNoteSuccessEvent extends ResponseEvent {

    private final BaseJob job;
    private final AddNoteResponseModel responseModel;

    public AddNoteSuccessEvent(BaseJob job, AddNoteResponseModel responseModel) {
        super(job, responseModel);
        this.job = job;
        this.responseModel = responseModel;
    }

    /**
     * Hands out the response model stored at construction; because the field is final, every call
     * returns the same reference.
     */
    public final AddNoteResponseModel getResponseModel() {
        return responseModel;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AddNoteSuccessEvent)) {
            return false;
        }

        AddNoteSuccessEvent addNoteSuccessEvent = (AddNoteSuccessEvent) other;
        if (!Intrinsics.areEqual(this.job, addNoteSuccessEvent.job)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.responseModel, addNoteSuccessEvent.responseModel)) {
            // Uses the response model's own equals through Intrinsics.areEqual, so that model's
            // value semantics decide the outcome.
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
        // Builds text of the form AddNoteSuccessEvent(job=..., responseModel=...) and prints null
        // for a missing field.
        return "AddNoteSuccessEvent(job=" + this.job + ", responseModel=" + this.responseModel + ")";
    }
}
