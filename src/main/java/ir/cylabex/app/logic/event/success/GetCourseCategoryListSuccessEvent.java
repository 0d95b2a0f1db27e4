/*
 * Pairs a BaseJob with the GetCourseCategoryListResponseModel it returned and gives the pair value
 * semantics: two events are equal exactly when their jobs and responses are equal.
 */
package ir.cylabex.app.logic.event.success;

import ir.cylabex.app.logic.event.base.ResponseEvent;
import ir.cylabex.app.logic.job.BaseJob;
import ir.cylabex.app.logic.webservice.response.course.GetCourseCategoryListResponseModel;
import kotlin.jvm.internal.Intrinsics;

public final class GetCourseCategoryListSuccessEvent extends ResponseEvent {
    private final BaseJob job;
    private final GetCourseCategoryListResponseModel response;

    public GetCourseCategoryListSuccessEvent(BaseJob job, GetCourseCategoryListResponseModel responseModel) {
        super(job, responseModel);
        this.job = job;
        this.response = responseModel;
    }

    /**
     * The getter reads this class's own field rather than anything held by ResponseEvent.
     */
    public final GetCourseCategoryListResponseModel getResponse() {
        return this.response;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GetCourseCategoryListSuccessEvent)) {
            return false;
        }
        GetCourseCategoryListSuccessEvent that = (GetCourseCategoryListSuccessEvent) other;
        // Intrinsics.areEqual makes this null-tolerant: null with null is true, and null with a
        // non-null value is false.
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
        // Both fields must be non-null, because hashCode is called on each without a check; 2 and
        // 9 give 71.
        return (this.job.hashCode() * 31) + this.response.hashCode();
    }

    @Override
    public String toString() {
        // The response is printed under the label responseModel, the constructor parameter name,
        // not the field name response.
        return "GetCourseCategoryListSuccessEvent(job=" + this.job + ", responseModel=" + this.response + ")";
    }
}
