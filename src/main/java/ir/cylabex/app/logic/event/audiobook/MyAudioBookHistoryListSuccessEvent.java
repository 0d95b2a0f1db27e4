/*
 * Success event that binds a job to the audiobook history list response it got back, with
 * ResponseEvent keying it by the job's id. Equality, hashing and text form all rely on the job and
 * the model alone. No getter is declared, so consumers can read only the job id inherited from
 * JobEvent.
 */
package ir.cylabex.app.logic.event.audiobook;

import kotlin.jvm.internal.Intrinsics;

import ir.cylabex.app.logic.event.base.ResponseEvent;
import ir.cylabex.app.logic.job.BaseJob;
import ir.cylabex.app.logic.webservice.response.audiobook.MyAudioBookListResponseModel;

public final class MyAudioBookHistoryListSuccessEvent extends ResponseEvent {
    private final BaseJob job;
    private final MyAudioBookListResponseModel responseModel;

    /**
     * A null job fails in the super call on getJobId(), before the named checks run.
     */
    public MyAudioBookHistoryListSuccessEvent(BaseJob baseJob, MyAudioBookListResponseModel myAudioBookListResponseModel) {
        super(baseJob, myAudioBookListResponseModel);
        Intrinsics.checkNotNullParameter(baseJob, "job");
        Intrinsics.checkNotNullParameter(myAudioBookListResponseModel, "responseModel");
        this.job = baseJob;
        this.responseModel = myAudioBookListResponseModel;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MyAudioBookHistoryListSuccessEvent)) {
            return false;
        }
        // The cast is safe because the instanceof test above has already passed.
        MyAudioBookHistoryListSuccessEvent myAudioBookHistoryListSuccessEvent = (MyAudioBookHistoryListSuccessEvent) obj;
        if (!Intrinsics.areEqual((Object) this.job, (Object) myAudioBookHistoryListSuccessEvent.job)) {
            return false;
        }
        return Intrinsics.areEqual((Object) this.responseModel, (Object) myAudioBookHistoryListSuccessEvent.responseModel);
    }

    @Override
    public int hashCode() {
        // The job hash is weighted by 31 before the model hash is added, so swapping the two hash
        // values gives a different result.
        return (this.job.hashCode() * 31) + this.responseModel.hashCode();
    }

    @Override
    public String toString() {
        return "MyAudioBookHistoryListSuccessEvent(job=" + this.job + ", responseModel=" + this.responseModel + ')';
    }
}
