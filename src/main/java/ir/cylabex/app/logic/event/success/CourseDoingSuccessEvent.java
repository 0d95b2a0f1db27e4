/*
 * Pairs a BaseJob with the CourseDoingResponseModel it returned and compares, hashes and prints
 * the pair by those two final fields; it has no getter of its own for the response.
 */
package ir.cylabex.app.logic.event.success;

import ir.cylabex.app.logic.event.base.ResponseEvent;
import ir.cylabex.app.logic.job.BaseJob;
import ir.cylabex.app.logic.webservice.response.course.CourseDoingResponseModel;
import kotlin.jvm.internal.Intrinsics;

public final class CourseDoingSuccessEvent extends ResponseEvent {
    private final BaseJob job;
    private final CourseDoingResponseModel response;

    public CourseDoingSuccessEvent(BaseJob job, CourseDoingResponseModel responseModel) {
        super(job, responseModel);
        this.job = job;
        this.response = responseModel;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // The instanceof test also rejects null, and because the class is final no subclass can
        // make equality one-sided.
        if (!(other instanceof CourseDoingSuccessEvent)) {
            return false;
        }
        CourseDoingSuccessEvent that = (CourseDoingSuccessEvent) other;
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
        // Multiplying the job hash by 31 keeps swapped hashes apart: 3 and 4 give 97, while 4 and
        // 3 give 127.
        return (this.job.hashCode() * 31) + this.response.hashCode();
    }

    @Override
    public String toString() {
        return "CourseDoingSuccessEvent(job=" + this.job + ", responseModel=" + this.response + ")";
    }
}
