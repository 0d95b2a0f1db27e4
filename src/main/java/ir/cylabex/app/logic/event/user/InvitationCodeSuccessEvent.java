/*
 * Event that holds a BaseJob and its InvitationCodeResponseModel, passes both to ResponseEvent,
 * and exposes both the job and the model through final getters; the same pair drives equality and
 * hashing.
 */
package ir.cylabex.app.logic.event.user;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import ir.cylabex.app.logic.event.base.ResponseEvent;
import ir.cylabex.app.logic.job.BaseJob;
import ir.cylabex.app.logic.webservice.response.user.InvitationCodeResponseModel;

public final class InvitationCodeSuccessEvent extends ResponseEvent {
    
    @NotNull
    private final BaseJob job;
    
    @NotNull
    private final InvitationCodeResponseModel responseModel;

    public InvitationCodeSuccessEvent(@NotNull BaseJob job,
                                      @NotNull InvitationCodeResponseModel responseModel) {
        super(job, responseModel);
        this.job = job;
        this.responseModel = responseModel;
    }
    
    /**
     * Returns the job reference stored here, which is the same one handed to the superclass.
     */
    @NotNull
    public final BaseJob getJob() {
        return this.job;
    }
    
    @NotNull
    public final InvitationCodeResponseModel getResponseModel() {
        return this.responseModel;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof InvitationCodeSuccessEvent)) {
            return false;
        }
        // The cast cannot fail because instanceof has already rejected null and every other type.
        InvitationCodeSuccessEvent other = (InvitationCodeSuccessEvent) o;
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
        // Job hash 7 and model hash 2 give 7 * 31 + 2 = 219.
        return this.job.hashCode() * 31 + this.responseModel.hashCode();
    }

    /**
     * Builds text of the form InvitationCodeSuccessEvent(job=..., responseModel=...) from the
     * toString of each part.
     */
    @Override
    public String toString() {
        return "InvitationCodeSuccessEvent(job=" + this.job + ", responseModel=" + this.responseModel + ")";
    }
}
