/*
 * Event that keeps a BaseJob and the SubmitVerificationCodeResponseModel it yielded, after giving
 * both to the ResponseEvent constructor; the stored pair is what the getter returns and what
 * equality, hashing and toString use.
 */
package ir.cylabex.app.logic.event.user;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import ir.cylabex.app.logic.event.base.ResponseEvent;
import ir.cylabex.app.logic.job.BaseJob;
import ir.cylabex.app.logic.webservice.response.user.SubmitVerificationCodeResponseModel;

public final class SubmitVerificationCodeSuccessEvent extends ResponseEvent {
    
    @NotNull
    private final BaseJob job;
    
    @NotNull
    private final SubmitVerificationCodeResponseModel responseModel;

    public SubmitVerificationCodeSuccessEvent(@NotNull BaseJob job,
                                              @NotNull SubmitVerificationCodeResponseModel responseModel) {
        // The superclass call must come first in Java, so the fields are assigned only after
        // ResponseEvent has received the same two values.
        super(job, responseModel);
        this.job = job;
        this.responseModel = responseModel;
    }
    
    @NotNull
    public final SubmitVerificationCodeResponseModel getResponseModel() {
        return this.responseModel;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SubmitVerificationCodeSuccessEvent)) {
            return false;
        }
        // other cannot be null here, as instanceof returns false for null.
        SubmitVerificationCodeSuccessEvent other = (SubmitVerificationCodeSuccessEvent) o;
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
        // Job hash 0 and model hash 9 give 9, while job hash 9 and model hash 0 give 279.
        return this.job.hashCode() * 31 + this.responseModel.hashCode();
    }

    @Override
    public String toString() {
        return "SubmitVerificationCodeSuccessEvent(job=" + this.job + ", responseModel=" + this.responseModel + ")";
    }
}
