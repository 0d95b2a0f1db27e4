/*
 * Pairs a job with the raw Retrofit Response holding a String body. Unlike the other events here,
 * it extends JobEvent and passes only the job id up. The job and response are kept in final fields
 * that serve the getters, equality and hashing.
 */
package ir.cylabex.app.logic.event.success2;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Response;

import ir.cylabex.app.logic.event.base.JobEvent;
import ir.cylabex.app.logic.job.BaseJob;

public final class AdobeConnectLoginSuccessEvent extends JobEvent {

    private final BaseJob job;
    private final Response<String> responseModel;

    public AdobeConnectLoginSuccessEvent(BaseJob job, Response<String> responseModel) {
        // job.getJobId() is called before anything is stored, so a null job fails at once with a
        // NullPointerException.
        super(job.getJobId());
        this.job = job;
        this.responseModel = responseModel;
    }

    public final BaseJob getJob() {
        return this.job;
    }

    public final Response<String> getResponseModel() {
        return this.responseModel;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AdobeConnectLoginSuccessEvent)) {
            return false;
        }

        AdobeConnectLoginSuccessEvent adobeConnectLoginSuccessEvent = (AdobeConnectLoginSuccessEvent) other;
        if (!Intrinsics.areEqual(this.job, adobeConnectLoginSuccessEvent.job)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.responseModel, adobeConnectLoginSuccessEvent.responseModel)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = this.job.hashCode();
        // Combines the two hashes as job*31 + response; for example, 3 and 4 give 3*31+4 = 97. The
        // response must be non-null here.
        result = result * 31 + this.responseModel.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "AdobeConnectLoginSuccessEvent(job=" + this.job + ", responseModel=" + this.responseModel + ")";
    }

}
