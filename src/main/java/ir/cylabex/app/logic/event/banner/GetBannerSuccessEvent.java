/*
 * Success event that carries a job and the banner response it received, keyed by the job's id
 * through ResponseEvent. Only the response model has a getter here. Equality and hashing depend on
 * both fields, so events built from equal jobs and equal models are interchangeable as keys.
 */
package ir.cylabex.app.logic.event.banner;

import kotlin.jvm.internal.Intrinsics;

import ir.cylabex.app.logic.event.base.ResponseEvent;
import ir.cylabex.app.logic.job.BaseJob;
import ir.cylabex.app.logic.webservice.response.banner.GetBannerResponseModel;

public final class GetBannerSuccessEvent extends ResponseEvent {
    private final BaseJob job;
    private final GetBannerResponseModel responseModel;

    /**
     * The job must be non-null, since its id is read in the super call before the checks.
     */
    public GetBannerSuccessEvent(BaseJob baseJob, GetBannerResponseModel getBannerResponseModel) {
        super(baseJob, getBannerResponseModel);
        Intrinsics.checkNotNullParameter(baseJob, "job");
        Intrinsics.checkNotNullParameter(getBannerResponseModel, "responseModel");
        this.job = baseJob;
        this.responseModel = getBannerResponseModel;
    }

    public final GetBannerResponseModel getResponseModel() {
        return this.responseModel;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Because the class is final, no subclass instance can pass or fail this test
        // unexpectedly.
        if (!(obj instanceof GetBannerSuccessEvent)) {
            return false;
        }
        GetBannerSuccessEvent getBannerSuccessEvent = (GetBannerSuccessEvent) obj;
        if (!Intrinsics.areEqual((Object) this.job, (Object) getBannerSuccessEvent.job)) {
            return false;
        }
        return Intrinsics.areEqual((Object) this.responseModel, (Object) getBannerSuccessEvent.responseModel);
    }

    @Override
    public int hashCode() {
        // A job hash of 1 and a model hash of 10 give 1 * 31 + 10 = 41.
        return (this.job.hashCode() * 31) + this.responseModel.hashCode();
    }

    @Override
    public String toString() {
        return "GetBannerSuccessEvent(job=" + this.job + ", responseModel=" + this.responseModel + ')';
    }
}
