/*
 * Pairs a BaseJob with the CourseOnlineClassResponseModel it produced and exposes that response
 * through a getter. Equality, hashing and text output are defined by the job and the response
 * together.
 */
package ir.cylabex.app.logic.event.success;

import ir.cylabex.app.logic.event.base.ResponseEvent;
import ir.cylabex.app.logic.job.BaseJob;
import ir.cylabex.app.logic.webservice.response.course.CourseOnlineClassResponseModel;
import kotlin.jvm.internal.Intrinsics;

public final class CourseOnlineClassSuccessEvent extends ResponseEvent {
    private final BaseJob job;
    private final CourseOnlineClassResponseModel response;

    public CourseOnlineClassSuccessEvent(BaseJob job, CourseOnlineClassResponseModel responseModel) {
        super(job, responseModel);
        this.job = job;
        this.response = responseModel;
    }

    /**
     * Returns the same reference stored at construction, which is also the value that equals and
     * hashCode use.
     */
    public final CourseOnlineClassResponseModel getResponse() {
        return this.response;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CourseOnlineClassSuccessEvent)) {
            return false;
        }
        CourseOnlineClassSuccessEvent that = (CourseOnlineClassSuccessEvent) other;
        // Intrinsics.areEqual counts two nulls as equal and otherwise calls equals on the left
        // value, so a null job does not throw here.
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
        // Unlike equals, this line throws if either field is null.
        return (this.job.hashCode() * 31) + this.response.hashCode();
    }

    @Override
    public String toString() {
        return "CourseOnlineClassSuccessEvent(job=" + this.job + ", responseModel=" + this.response + ")";
    }
}
