/*
 * Carries a client-version response together with the job that requested it, as a value object.
 * Both fields must be non-null at construction and are also passed to the ResponseEvent
 * superclass. Equality, hashing and the text form use exactly these two fields.
 */
package ir.cylabex.app.logic.event.version;

import kotlin.jvm.internal.Intrinsics;

import ir.cylabex.app.logic.event.base.ResponseEvent;
import ir.cylabex.app.logic.job.BaseJob;
import ir.cylabex.app.logic.webservice.response.version.GetClientVersionResponseModel;

public final class GetClientVersionSuccessEvent extends ResponseEvent {
    private final BaseJob job;
    private final GetClientVersionResponseModel responseModel;

    public GetClientVersionSuccessEvent(BaseJob job, GetClientVersionResponseModel responseModel) {
        super(job, responseModel);
        Intrinsics.checkNotNullParameter(job, "job");
        Intrinsics.checkNotNullParameter(responseModel, "responseModel");
        this.job = job;
        this.responseModel = responseModel;
    }

    public final BaseJob getJob() {
        return this.job;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof GetClientVersionSuccessEvent)) {
            return false;
        }
        GetClientVersionSuccessEvent getClientVersionSuccessEvent = (GetClientVersionSuccessEvent) o;
        if (!Intrinsics.areEqual(this.job, getClientVersionSuccessEvent.job)) {
            return false;
        }
        return Intrinsics.areEqual(this.responseModel, getClientVersionSuccessEvent.responseModel);
    }

    public int hashCode() {
        // The two field hashes combine as job*31 + response, so events that are equal by equals
        // always hash alike; hashes 2 and 5 give 67.
        return (this.job.hashCode() * 31) + this.responseModel.hashCode();
    }

    public String toString() {
        return "GetClientVersionSuccessEvent(job=" + this.job + ", responseModel=" + this.responseModel + ')';
    }
}
