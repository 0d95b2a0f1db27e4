/*
 * Pairs a BaseJob with the AllLectureListResponseModel it produced as a ResponseEvent compared by
 * value. The constructor passes both to the superclass and keeps its own references, which only
 * equals, hashCode and toString read in this class.
 */
package ir.cylabex.app.logic.event.lecture;

import kotlin.jvm.internal.Intrinsics;

import ir.cylabex.app.logic.event.base.ResponseEvent;
import ir.cylabex.app.logic.job.BaseJob;
import ir.cylabex.app.logic.webservice.response.lecture.AllLectureListResponseModel;

public final class AllLectureListSuccessEvent extends ResponseEvent {
    private final BaseJob job;
    private final AllLectureListResponseModel responseModel;

    public AllLectureListSuccessEvent(BaseJob job, AllLectureListResponseModel responseModel) {
        super(job, responseModel);

        this.job = job;
        this.responseModel = responseModel;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        
        if (!(o instanceof AllLectureListSuccessEvent))
            return false;

        AllLectureListSuccessEvent other = (AllLectureListSuccessEvent) o;

        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so two events
        // match only when the job and the response model both match.
        if (!Intrinsics.areEqual(this.job, other.job))
            return false;

        if (!Intrinsics.areEqual(this.responseModel, other.responseModel))
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        // With a job hash of 2 and a model hash of 5 this gives 2*31+5 = 67; both fields are
        // dereferenced, so they must be non-null here.
        return (
            job.hashCode() * 31 +
            responseModel.hashCode()
        );
    }

    @Override
    public String toString() {
        return "AllLectureListSuccessEvent(" + "job=" + this.job + ", " + "responseModel=" + this.responseModel +')';
    }
}
