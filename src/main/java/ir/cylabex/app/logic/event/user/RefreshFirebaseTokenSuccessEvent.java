/*
 * Event holding a BaseJob and its RefreshFirebaseTokenResponseModel, both passed to ResponseEvent;
 * this class declares no getters, so outside code reaches the pair only through equals, hashCode,
 * toString and whatever ResponseEvent offers.
 */
package ir.cylabex.app.logic.event.user;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import ir.cylabex.app.logic.event.base.ResponseEvent;
import ir.cylabex.app.logic.job.BaseJob;
import ir.cylabex.app.logic.webservice.response.user.RefreshFirebaseTokenResponseModel;

public final class RefreshFirebaseTokenSuccessEvent extends ResponseEvent {
    
    /**
     * Kept alongside the reference given to the superclass so that equals and hashCode here can
     * compare it.
     */
    @NotNull
    private final BaseJob job;
    
    @NotNull
    private final RefreshFirebaseTokenResponseModel responseModel;

    public RefreshFirebaseTokenSuccessEvent(@NotNull BaseJob job,
                                            @NotNull RefreshFirebaseTokenResponseModel responseModel) {
        super(job, responseModel);
        this.job = job;
        this.responseModel = responseModel;
    }

    /**
     * Reference equality short-circuits first; otherwise the type, then the job, then the model
     * must match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RefreshFirebaseTokenSuccessEvent)) {
            return false;
        }
        RefreshFirebaseTokenSuccessEvent other = (RefreshFirebaseTokenSuccessEvent) o;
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
        // Consistent with equals, since equal fields give equal hashes: job hash 1 and model hash
        // 1 give 32.
        return this.job.hashCode() * 31 + this.responseModel.hashCode();
    }

    @Override
    public String toString() {
        return "RefreshFirebaseTokenSuccessEvent(job=" + this.job + ", responseModel=" + this.responseModel + ")";
    }
}
