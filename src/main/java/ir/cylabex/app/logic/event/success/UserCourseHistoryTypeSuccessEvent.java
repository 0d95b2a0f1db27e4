/*
 * Pairs a BaseJob with a GetMatchListResponseModel from the match response package and compares,
 * hashes and prints the event by those two final fields; no getter exposes the response.
 */
package ir.cylabex.app.logic.event.success;

import ir.cylabex.app.logic.event.base.ResponseEvent;
import ir.cylabex.app.logic.job.BaseJob;
import ir.cylabex.app.logic.webservice.response.match.GetMatchListResponseModel;
import kotlin.jvm.internal.Intrinsics;

public final class UserCourseHistoryTypeSuccessEvent extends ResponseEvent {
    private final BaseJob job;
    /**
     * Typed as the match-list response model, so only that model can travel in this event.
     */
    private final GetMatchListResponseModel response;

    public UserCourseHistoryTypeSuccessEvent(BaseJob job, GetMatchListResponseModel responseModel) {
        super(job, responseModel);
        this.job = job;
        this.response = responseModel;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Since the class is final, the instanceof check equals an exact-class check, and null
        // fails it.
        if (!(other instanceof UserCourseHistoryTypeSuccessEvent)) {
            return false;
        }
        UserCourseHistoryTypeSuccessEvent that = (UserCourseHistoryTypeSuccessEvent) other;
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
        // For example, a job hash of 4 and a response hash of 2 give 126; the expression throws if
        // either field is null.
        return (this.job.hashCode() * 31) + this.response.hashCode();
    }

    @Override
    public String toString() {
        return "UserCourseHistoryTypeSuccessEvent(job=" + this.job + ", responseModel=" + this.response + ")";
    }
}
