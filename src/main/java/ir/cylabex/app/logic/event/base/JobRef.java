/*
 * Pairs a non-null job id with an optional tag that may be null.
 */
package ir.cylabex.app.logic.event.base;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class JobRef {
    private final String jobId;
    private final String tag;

    public JobRef(String jobId, String tag) {
        Intrinsics.checkNotNullParameter(jobId, "jobId");
        this.jobId = jobId;
        this.tag = tag;
    }

    /**
     * Default-argument bridge: when bit 2 of mask is set, the tag argument is ignored and null is
     * stored, so mask 2 gives a null tag while mask 0 keeps the tag that was passed.
     */
    public /* synthetic */ JobRef(String jobId, String tag, int mask, DefaultConstructorMarker marker) {
        this(jobId, (mask & 2) != 0 ? null : tag);
    }

    public final String getTag() {
        return this.tag;
    }

    public final String getJobId() {
        return this.jobId;
    }
}
