/*
 * Pairs a BaseJob with the CertificateBuildResponseModel it produced. It passes both to
 * ResponseEvent and keeps its own final copies, so equality, hashing and text output depend on
 * exactly these two values.
 */
package ir.cylabex.app.logic.event.success;

import ir.cylabex.app.logic.event.base.ResponseEvent;
import ir.cylabex.app.logic.job.BaseJob;
import ir.cylabex.app.logic.webservice.response.course.CertificateBuildResponseModel;
import kotlin.jvm.internal.Intrinsics;

public final class CertificateBuildSuccessEvent extends ResponseEvent {
    /**
     * Kept beside the superclass copy so that equals, hashCode and toString can read it directly.
     */
    private final BaseJob job;
    private final CertificateBuildResponseModel response;

    public CertificateBuildSuccessEvent(BaseJob job, CertificateBuildResponseModel responseModel) {
        super(job, responseModel);
        this.job = job;
        this.response = responseModel;
    }

    public final CertificateBuildResponseModel getResponse() {
        return this.response;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CertificateBuildSuccessEvent)) {
            return false;
        }
        CertificateBuildSuccessEvent that = (CertificateBuildSuccessEvent) other;
        if (!Intrinsics.areEqual(this.job, that.job)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.response, that.response)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Both fields must be non-null here. For example, a job hash of 2 and a response hash of 5
        // give 2*31+5 = 67, and larger values wrap around in int arithmetic.
        return (this.job.hashCode() * 31) + this.response.hashCode();
    }

    @Override
    public String toString() {
        return "CertificateBuildSuccessEvent(job=" + this.job + ", responseModel=" + this.response + ")";
    }
}
