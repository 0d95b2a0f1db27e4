/*
 * Wraps the job and the get-all-notes response model in a ResponseEvent with final fields and
 * exposes the model through a getter. The value methods compare, hash and print only these two
 * fields.
 */
package ir.cylabex.app.logic.event.success2;

import kotlin.jvm.internal.Intrinsics;

import ir.cylabex.app.logic.event.base.ResponseEvent;
import ir.cylabex.app.logic.job.BaseJob;
import ir.cylabex.app.logic.webservice.response.note.GetAllNoteResponseModel;

public final class GetAllNoteSuccessEvent extends ResponseEvent {

    private final BaseJob job;
    private final GetAllNoteResponseModel responseModel;

    public GetAllNoteSuccessEvent(BaseJob job, GetAllNoteResponseModel responseModel) {
        super(job, responseModel);
        this.job = job;
        this.responseModel = responseModel;
    }

    /**
     * Returns the stored reference directly, not a copy.
     */
    public final GetAllNoteResponseModel getResponseModel() {
        return responseModel;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GetAllNoteSuccessEvent)) {
            return false;
        }

        GetAllNoteSuccessEvent getAllNoteSuccessEvent = (GetAllNoteSuccessEvent) other;
        // Intrinsics.areEqual returns true for two nulls and otherwise calls equals on this
        // event's job.
        if (!Intrinsics.areEqual(this.job, getAllNoteSuccessEvent.job)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.responseModel, getAllNoteSuccessEvent.responseModel)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Order matters because the job hash is multiplied by 31 before the model hash is added:
        // hashes 2 and 9 give 71, while 9 and 2 give 281.
        int result = this.job.hashCode();
        result = result * 31 + this.responseModel.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "GetAllNoteSuccessEvent(job=" + this.job + ", responseModel=" + this.responseModel + ")";
    }
}
