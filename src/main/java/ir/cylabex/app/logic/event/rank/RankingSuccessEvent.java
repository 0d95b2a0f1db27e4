/*
 * Result event holding a BaseJob and the RankingResponseModel it returned; both go to the
 * ResponseEvent constructor and are also stored here as the only state used by equals, hashCode
 * and toString.
 */
package ir.cylabex.app.logic.event.rank;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import ir.cylabex.app.logic.event.base.ResponseEvent;
import ir.cylabex.app.logic.job.BaseJob;
import ir.cylabex.app.logic.webservice.response.rate.RankingResponseModel;

public final class RankingSuccessEvent extends ResponseEvent {
    
    @NotNull
    private final BaseJob job;
    
    @NotNull
    private final RankingResponseModel responseModel;

    public RankingSuccessEvent(@NotNull BaseJob job,
                               @NotNull RankingResponseModel responseModel) {
        // The superclass gets the same two references first, since Java requires the super call to
        // run before these fields are set.
        super(job, responseModel);
        this.job = job;
        this.responseModel = responseModel;
    }
    
    @NotNull
    public final RankingResponseModel getResponseModel() {
        return this.responseModel;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RankingSuccessEvent)) {
            return false;
        }
        // The instanceof check has already ruled out null and every other type, so this cast
        // cannot fail.
        RankingSuccessEvent other = (RankingSuccessEvent) o;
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
        // Job hash 3 and model hash 4 give 3 * 31 + 4 = 97.
        return this.job.hashCode() * 31 + this.responseModel.hashCode();
    }

    @Override
    public String toString() {
        return "RankingSuccessEvent(job=" + this.job + ", responseModel=" + this.responseModel + ")";
    }
}
