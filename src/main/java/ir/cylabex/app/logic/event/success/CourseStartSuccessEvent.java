/*
 * Marks a job that produced a CourseDoingResponseModel, the same response type that
 * CourseDoingSuccessEvent carries, yet it is kept as a separate final class with its own
 * field-based equality.
 */
package ir.cylabex.app.logic.event.success;

import ir.cylabex.app.logic.event.base.ResponseEvent;
import ir.cylabex.app.logic.job.BaseJob;
import ir.cylabex.app.logic.webservice.response.course.CourseDoingResponseModel;
import kotlin.jvm.internal.Intrinsics;

public final class CourseStartSuccessEvent extends ResponseEvent {
    private final BaseJob job;
    private final CourseDoingResponseModel response;

    public CourseStartSuccessEvent(BaseJob job, CourseDoingResponseModel responseModel) {
        super(job, responseModel);
        this.job = job;
        this.response = responseModel;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A CourseDoingSuccessEvent holding the same job and response still fails this check, so
        // the two kinds never compare equal.
        if (!(other instanceof CourseStartSuccessEvent)) {
            return false;
        }
        CourseStartSuccessEvent that = (CourseStartSuccessEvent) other;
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
        // For example, a job hash of 10 and a response hash of 1 give 10*31+1 = 311. A null field
        // throws here, unlike in equals.
        return (this.job.hashCode() * 31) + this.response.hashCode();
    }

    @Override
    public String toString() {
        return "CourseStartSuccessEvent(job=" + this.job + ", responseModel=" + this.response + ")";
    }
}
