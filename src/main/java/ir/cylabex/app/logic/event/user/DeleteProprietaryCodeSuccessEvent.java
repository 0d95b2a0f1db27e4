/*
 * Immutable ResponseEvent that binds a BaseJob to its DeleteProprietaryCodeResponseModel; the
 * superclass receives both, and this class keeps its own final references for value-style equality
 * and hashing.
 */
package ir.cylabex.app.logic.event.user;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import ir.cylabex.app.logic.event.base.ResponseEvent;
import ir.cylabex.app.logic.job.BaseJob;
import ir.cylabex.app.logic.webservice.response.user.DeleteProprietaryCodeResponseModel;

public final class DeleteProprietaryCodeSuccessEvent extends ResponseEvent {
    
    /**
     * Read by equals, hashCode and toString; hashCode dereferences it directly, so it is expected
     * to be non-null.
     */
    @NotNull
    private final BaseJob job;
    
    @NotNull
    private final DeleteProprietaryCodeResponseModel responseModel;

    public DeleteProprietaryCodeSuccessEvent(@NotNull BaseJob job,
                                             @NotNull DeleteProprietaryCodeResponseModel responseModel) {
        super(job, responseModel);
        this.job = job;
        this.responseModel = responseModel;
    }
    
    @NotNull
    public final DeleteProprietaryCodeResponseModel getResponseModel() {
        return this.responseModel;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Because the class is final, instanceof matches only this exact type, so equality stays
        // symmetric.
        if (!(o instanceof DeleteProprietaryCodeSuccessEvent)) {
            return false;
        }
        DeleteProprietaryCodeSuccessEvent other = (DeleteProprietaryCodeSuccessEvent) o;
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
        // Mirrors equals: equal events have equal job and model hashes and thus the same result.
        return this.job.hashCode() * 31 + this.responseModel.hashCode();
    }

    @Override
    public String toString() {
        return "DeleteProprietaryCodeSuccessEvent(job=" + this.job + ", responseModel=" + this.responseModel + ")";
    }
}
