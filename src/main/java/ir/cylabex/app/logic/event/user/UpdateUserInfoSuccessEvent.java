/*
 * Event pairing a BaseJob with the UpdateUserInfoResponseModel it produced; the pair is handed to
 * ResponseEvent and also held here in final fields, so its references never change and instances
 * compare by value.
 */
package ir.cylabex.app.logic.event.user;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import ir.cylabex.app.logic.event.base.ResponseEvent;
import ir.cylabex.app.logic.job.BaseJob;
import ir.cylabex.app.logic.webservice.response.user.UpdateUserInfoResponseModel;

public final class UpdateUserInfoSuccessEvent extends ResponseEvent {
    
    @NotNull
    private final BaseJob job;
    
    @NotNull
    private final UpdateUserInfoResponseModel responseModel;

    public UpdateUserInfoSuccessEvent(@NotNull BaseJob job,
                                      @NotNull UpdateUserInfoResponseModel responseModel) {
        super(job, responseModel);
        this.job = job;
        this.responseModel = responseModel;
    }
    
    @NotNull
    public final UpdateUserInfoResponseModel getResponseModel() {
        return this.responseModel;
    }

    /**
     * Compares by value: same class, equal job and equal model; Intrinsics.areEqual gives true for
     * two nulls and otherwise delegates to equals.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UpdateUserInfoSuccessEvent)) {
            return false;
        }
        UpdateUserInfoSuccessEvent other = (UpdateUserInfoSuccessEvent) o;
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
        // Job hash 8 and model hash 3 give 8 * 31 + 3 = 251, matching equals since equal fields
        // yield equal hashes.
        return this.job.hashCode() * 31 + this.responseModel.hashCode();
    }

    @Override
    public String toString() {
        return "UpdateUserInfoSuccessEvent(job=" + this.job + ", responseModel=" + this.responseModel + ")";
    }
}
