/*
 * Job event carrying the exception that ended a job, together with the job itself, keyed by the
 * job's id through JobEvent. Unlike the success events, it defines no equals, so two instances are
 * equal only when they are the same object.
 */
package ir.cylabex.app.logic.event.base;

import kotlin.jvm.internal.Intrinsics;

import ir.cylabex.app.logic.job.BaseJob;

public final class JobErrorEvent extends JobEvent {
    private final BaseJob job;
    private final Exception exception;

    public JobErrorEvent(BaseJob baseJob, Exception exception) {
        // The job must be non-null: its id is read here before the checks below run.
        super(baseJob.getJobId());
        Intrinsics.checkNotNullParameter(baseJob, "job");
        Intrinsics.checkNotNullParameter(exception, "exception");
        this.job = baseJob;
        this.exception = exception;
    }

    public final Exception getException() {
        return this.exception;
    }

    public final BaseJob getJob() {
        return this.job;
    }
}
