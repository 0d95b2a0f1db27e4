/*
 * Pairs a BaseJob with the GetCourseListResponseModel it produced and stores both in final fields.
 * Those fields drive equals, hashCode and toString, and the getter exposes the response.
 */
package ir.cylabex.app.logic.event.success;

import ir.cylabex.app.logic.event.base.ResponseEvent;
import ir.cylabex.app.logic.job.BaseJob;
import ir.cylabex.app.logic.webservice.response.course.GetCourseListResponseModel;
import kotlin.jvm.internal.Intrinsics;

public final class GetCourseListSuccessEvent extends ResponseEvent {
    private final BaseJob job;
    private final GetCourseListResponseModel response;

    public GetCourseListSuccessEvent(BaseJob job, GetCourseListResponseModel responseModel) {
        super(job, responseModel);
        this.job = job;
        this.response = responseModel;
    }

    /**
     * Returns the same object passed in at construction.
     */
    public final GetCourseListResponseModel getResponse() {
        return this.response;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Also returns false for null and for every other event type, including other
        // ResponseEvent subclasses carrying the same job.
        if (!(other instanceof GetCourseListSuccessEvent)) {
            return false;
        }
        GetCourseListSuccessEvent that = (GetCourseListSuccessEvent) other;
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
        // Uses the usual 31-multiplier combination: a job hash of 1 and a response hash of 1 give
        // 32, and overflow wraps silently.
        return (this.job.hashCode() * 31) + this.response.hashCode();
    }

    @Override
    public String toString() {
        return "GetCourseListSuccessEvent(job=" + this.job + ", responseModel=" + this.response + ")";
    }
}
