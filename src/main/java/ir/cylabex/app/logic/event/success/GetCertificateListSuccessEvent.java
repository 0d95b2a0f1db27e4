/*
 * Pairs a BaseJob with the GetCertificateListResponseModel it produced, hands both to
 * ResponseEvent, and keeps final copies so that equality and hashing rest on that job and
 * response.
 */
package ir.cylabex.app.logic.event.success;

import ir.cylabex.app.logic.event.base.ResponseEvent;
import ir.cylabex.app.logic.job.BaseJob;
import ir.cylabex.app.logic.webservice.response.course.GetCertificateListResponseModel;
import kotlin.jvm.internal.Intrinsics;

public final class GetCertificateListSuccessEvent extends ResponseEvent {
    private final BaseJob job;
    private final GetCertificateListResponseModel response;

    public GetCertificateListSuccessEvent(BaseJob job, GetCertificateListResponseModel responseModel) {
        super(job, responseModel);
        this.job = job;
        this.response = responseModel;
    }

    /**
     * Returns the reference given to the constructor, the same one compared in equals.
     */
    public final GetCertificateListResponseModel getResponse() {
        return this.response;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GetCertificateListSuccessEvent)) {
            return false;
        }
        GetCertificateListSuccessEvent that = (GetCertificateListSuccessEvent) other;
        // The job is compared first, so a differing job returns false without the response being
        // compared.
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
        // Equal events give equal hashes because both terms come from the fields compared in
        // equals; for example, 7 and 0 give 217.
        return (this.job.hashCode() * 31) + this.response.hashCode();
    }

    @Override
    public String toString() {
        return "GetCertificateListSuccessEvent(job=" + this.job + ", responseModel=" + this.response + ")";
    }
}
