/*
 * Abstract base for events that report a response model received by a job; it stores the job and
 * the model next to the job id held by JobEvent.
 */
package ir.cylabex.app.logic.event.base;

import kotlin.jvm.internal.Intrinsics;

import ir.cylabex.app.logic.job.BaseJob;
import ir.cylabex.app.logic.webservice.response.base.BaseResponseModel;

public abstract class ResponseEvent extends JobEvent {
    /**
     * Private with no getters, so subclasses keep their own copies of the job and model.
     */
    private final BaseResponseModel baseResponseModel;
    private final BaseJob job;

    public ResponseEvent(BaseJob baseJob, BaseResponseModel baseResponseModel) {
        // The job's id is read before the checks below, so a null job throws NullPointerException
        // here instead of at the named check.
        super(baseJob.getJobId());
        Intrinsics.checkNotNullParameter(baseJob, "baseJob");
        Intrinsics.checkNotNullParameter(baseResponseModel, "baseResponseModel");
        this.job = baseJob;
        this.baseResponseModel = baseResponseModel;
    }
}
