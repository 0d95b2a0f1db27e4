/*
 * Immutable event that pairs a BaseJob with the RankFilterListResponseModel it produced, passes
 * both to ResponseEvent, and keeps its own references for equality, hashing and the string form.
 */
package ir.cylabex.app.logic.event.rank;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import ir.cylabex.app.logic.event.base.ResponseEvent;
import ir.cylabex.app.logic.job.BaseJob;
import ir.cylabex.app.logic.webservice.response.rate.RankFilterListResponseModel;

public final class RankFilterListSuccessEvent extends ResponseEvent {
    
    @NotNull
    private final BaseJob job;
    
    @NotNull
    private final RankFilterListResponseModel responseModel;

    public RankFilterListSuccessEvent(@NotNull BaseJob job,
                                      @NotNull RankFilterListResponseModel responseModel) {
        super(job, responseModel);
        this.job = job;
        this.responseModel = responseModel;
    }
    
    @NotNull
    public final RankFilterListResponseModel getResponseModel() {
        return this.responseModel;
    }

    /**
     * Equal only to another instance of this final class whose job and response model are both
     * equal; Intrinsics.areEqual returns true for two nulls and otherwise calls equals.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RankFilterListSuccessEvent)) {
            return false;
        }
        RankFilterListSuccessEvent other = (RankFilterListSuccessEvent) o;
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
        // Combines the two hashes with multiplier 31, so job hash 2 and model hash 5 give 2 * 31 +
        // 5 = 67; large values wrap in int arithmetic.
        return this.job.hashCode() * 31 + this.responseModel.hashCode();
    }

    @Override
    public String toString() {
        return "RankFilterListSuccessEvent(job=" + this.job + ", responseModel=" + this.responseModel + ")";
    }
}
