/*
 * Success event that carries a job and the audiobook list response it received, keyed by the job's
 * id through ResponseEvent. The class has no accessors, so the two fields are used only by equals,
 * hashCode and toString, which treat the event as a value made of the job and the model.
 */
package ir.cylabex.app.logic.event.audiobook;

import kotlin.jvm.internal.Intrinsics;

import ir.cylabex.app.logic.event.base.ResponseEvent;
import ir.cylabex.app.logic.job.BaseJob;
import ir.cylabex.app.logic.webservice.response.audiobook.AllAudioBookListResponseModel;

public final class AllAudioBookListSuccessEvent extends ResponseEvent {
    private final BaseJob job;
    private final AllAudioBookListResponseModel responseModel;

    /**
     * The job must not be null, because the super call reads its id before the named checks run.
     */
    public AllAudioBookListSuccessEvent(BaseJob baseJob, AllAudioBookListResponseModel allAudioBookListResponseModel) {
        super(baseJob, allAudioBookListResponseModel);
        Intrinsics.checkNotNullParameter(baseJob, "job");
        Intrinsics.checkNotNullParameter(allAudioBookListResponseModel, "responseModel");
        this.job = baseJob;
        this.responseModel = allAudioBookListResponseModel;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The class is final, so only events of this exact class can be equal.
        if (!(obj instanceof AllAudioBookListSuccessEvent)) {
            return false;
        }
        AllAudioBookListSuccessEvent allAudioBookListSuccessEvent = (AllAudioBookListSuccessEvent) obj;
        if (!Intrinsics.areEqual((Object) this.job, (Object) allAudioBookListSuccessEvent.job)) {
            return false;
        }
        return Intrinsics.areEqual((Object) this.responseModel, (Object) allAudioBookListSuccessEvent.responseModel);
    }

    @Override
    public int hashCode() {
        // A job hash of 3 and a model hash of 4 give 3 * 31 + 4 = 97.
        return (this.job.hashCode() * 31) + this.responseModel.hashCode();
    }

    @Override
    public String toString() {
        return "AllAudioBookListSuccessEvent(job=" + this.job + ", responseModel=" + this.responseModel + ')';
    }
}
