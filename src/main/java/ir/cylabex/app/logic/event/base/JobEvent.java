/*
 * Abstract base for job events; it holds the non-null job id that every subclass passes up through
 * its constructor.
 */
package ir.cylabex.app.logic.event.base;

import kotlin.jvm.internal.Intrinsics;

public abstract class JobEvent {
    private final String jobId;

    public JobEvent(String jobId) {
        Intrinsics.checkNotNullParameter(jobId, "jobId");
        this.jobId = jobId;
    }

    public final String getJobId() {
        return this.jobId;
    }
}
