/*
 * Pairs a BaseJob with the WorkBookResponseModel it produced, passes both to ResponseEvent, and
 * keeps final copies so the response can be read and the event compared by value.
 */
package ir.cylabex.app.logic.event.success;

import ir.cylabex.app.logic.event.base.ResponseEvent;
import ir.cylabex.app.logic.job.BaseJob;
import ir.cylabex.app.logic.webservice.response.course.WorkBookResponseModel;
import kotlin.jvm.internal.Intrinsics;

public final class WorkBookSuccessEvent extends ResponseEvent {
    private final BaseJob job;
    private final WorkBookResponseModel response;

    public WorkBookSuccessEvent(BaseJob job, WorkBookResponseModel responseModel) {
        super(job, responseModel);
        this.job = job;
        this.response = responseModel;
    }

    /**
     * Returns the reference stored by the constructor.
     */
    public final WorkBookResponseModel getResponse() {
        return this.response;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof WorkBookSuccessEvent)) {
            return false;
        }
        WorkBookSuccessEvent that = (WorkBookSuccessEvent) other;
        // Intrinsics.areEqual returns true for two nulls and otherwise delegates to equals on this
        // event's job.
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
        // Equal events hash equally because both terms come from the compared fields; 8 and 3 give
        // 251.
        return (this.job.hashCode() * 31) + this.response.hashCode();
    }

    @Override
    public String toString() {
        // The response appears under the label responseModel rather than response.
        return "WorkBookSuccessEvent(job=" + this.job + ", responseModel=" + this.response + ")";
    }
}
