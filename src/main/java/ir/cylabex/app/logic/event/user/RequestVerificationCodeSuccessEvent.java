/*
 * Immutable ResponseEvent pairing a BaseJob with a RequestVerificationCodeResponseModel; no
 * accessors are declared, so the two fields serve only this class's equals, hashCode and toString
 * after both have been given to the superclass.
 */
package ir.cylabex.app.logic.event.user;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import ir.cylabex.app.logic.event.base.ResponseEvent;
import ir.cylabex.app.logic.job.BaseJob;
import ir.cylabex.app.logic.webservice.response.user.RequestVerificationCodeResponseModel;

public final class RequestVerificationCodeSuccessEvent extends ResponseEvent {
    
    @NotNull
    private final BaseJob job;
    
    @NotNull
    private final RequestVerificationCodeResponseModel responseModel;

    public RequestVerificationCodeSuccessEvent(@NotNull BaseJob job,
                                               @NotNull RequestVerificationCodeResponseModel responseModel) {
        super(job, responseModel);
        this.job = job;
        this.responseModel = responseModel;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RequestVerificationCodeSuccessEvent)) {
            return false;
        }
        // After the instanceof test the cast is guaranteed, and other is never null here.
        RequestVerificationCodeSuccessEvent other = (RequestVerificationCodeSuccessEvent) o;
        if (!Intrinsics.areEqual(this.job, other.job)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.responseModel, other.responseModel)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Multiplying the job hash by 31 before adding the model hash keeps the two positions
        // distinct; job hash 4 and model hash 0 give 124.
        return this.job.hashCode() * 31 + this.responseModel.hashCode();
    }

    @Override
    public String toString() {
        return "RequestVerificationCodeSuccessEvent(job=" + this.job + ", responseModel=" + this.responseModel + ")";
    }
}
