/*
 * Success event that pairs the job that ran an advanced search with the response model it
 * received, and passes both to ResponseEvent so the event is keyed by the job's id. Its equals,
 * hashCode and toString follow the value-class pattern over exactly these two fields, so two
 * events with equal jobs and equal models compare equal even if they are separate instances.
 */
package ir.cylabex.app.logic.event.advancedsearch;

import kotlin.jvm.internal.Intrinsics;

import ir.cylabex.app.logic.event.base.ResponseEvent;
import ir.cylabex.app.logic.job.BaseJob;
import ir.cylabex.app.logic.webservice.response.advancedsearch.AdvancedSearchResponseModel;

public final class AdvancedSearchSuccessEvent extends ResponseEvent {
    /**
     * Kept here as well because ResponseEvent holds its own copies privately and exposes no
     * getters.
     */
    private final BaseJob job;
    private final AdvancedSearchResponseModel responseModel;

    /**
     * The job must be non-null: ResponseEvent reads its id in the super call, before the checks
     * below run.
     */
    public AdvancedSearchSuccessEvent(BaseJob baseJob, AdvancedSearchResponseModel advancedSearchResponseModel) {
        super(baseJob, advancedSearchResponseModel);
        Intrinsics.checkNotNullParameter(baseJob, "job");
        Intrinsics.checkNotNullParameter(advancedSearchResponseModel, "responseModel");
        this.job = baseJob;
        this.responseModel = advancedSearchResponseModel;
    }

    public final AdvancedSearchResponseModel getResponseModel() {
        return this.responseModel;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Since the class is final, only another AdvancedSearchSuccessEvent can pass this test.
        if (!(obj instanceof AdvancedSearchSuccessEvent)) {
            return false;
        }
        AdvancedSearchSuccessEvent advancedSearchSuccessEvent = (AdvancedSearchSuccessEvent) obj;
        if (!Intrinsics.areEqual((Object) this.job, (Object) advancedSearchSuccessEvent.job)) {
            return false;
        }
        return Intrinsics.areEqual((Object) this.responseModel, (Object) advancedSearchSuccessEvent.responseModel);
    }

    @Override
    public int hashCode() {
        // Combines the two hashes the same way equals combines the fields: a job hash of 2 and a
        // model hash of 5 give 2 * 31 + 5 = 67.
        return (this.job.hashCode() * 31) + this.responseModel.hashCode();
    }

    @Override
    public String toString() {
        return "AdvancedSearchSuccessEvent(job=" + this.job + ", responseModel=" + this.responseModel + ')';
    }

    public final BaseJob getJob() {
        return this.job;
    }
}
