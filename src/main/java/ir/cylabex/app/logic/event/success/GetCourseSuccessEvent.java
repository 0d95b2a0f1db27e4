/*
 * Pairs a BaseJob with the GetCourseResponseModel it returned. The final fields hold the values
 * given to ResponseEvent and define equality, hashing and printing.
 */
package ir.cylabex.app.logic.event.success;

import ir.cylabex.app.logic.event.base.ResponseEvent;
import ir.cylabex.app.logic.job.BaseJob;
import ir.cylabex.app.logic.webservice.response.course.GetCourseResponseModel;
import kotlin.jvm.internal.Intrinsics;

public final class GetCourseSuccessEvent extends ResponseEvent {
    private final BaseJob job;
    private final GetCourseResponseModel response;

    public GetCourseSuccessEvent(BaseJob job, GetCourseResponseModel responseModel) {
        super(job, responseModel);
        this.job = job;
        this.response = responseModel;
    }

    /**
     * Returns the stored response reference.
     */
    public final GetCourseResponseModel getResponse() {
        return this.response;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GetCourseSuccessEvent)) {
            return false;
        }
        GetCourseSuccessEvent that = (GetCourseSuccessEvent) other;
        // An event is equal to another only if both the job and the response match; the order of
        // checks just lets a job mismatch return early.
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
        // Any null field throws here even though equals accepts it; for example, 5 and 6 give 161.
        return (this.job.hashCode() * 31) + this.response.hashCode();
    }

    @Override
    public String toString() {
        return "GetCourseSuccessEvent(job=" + this.job + ", responseModel=" + this.response + ")";
    }
}
