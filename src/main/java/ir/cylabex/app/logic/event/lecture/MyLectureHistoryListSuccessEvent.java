/*
 * Holds a BaseJob and a MyLectureListResponseModel as a ResponseEvent whose equality is defined by
 * that pair of values. The superclass receives both, and the local final fields keep them for
 * equals, hashCode and toString.
 */
package ir.cylabex.app.logic.event.lecture;

import kotlin.jvm.internal.Intrinsics;

import ir.cylabex.app.logic.event.base.ResponseEvent;
import ir.cylabex.app.logic.job.BaseJob;
import ir.cylabex.app.logic.webservice.response.lecture.MyLectureListResponseModel;

public final class MyLectureHistoryListSuccessEvent extends ResponseEvent{
    private final BaseJob job;

    private final MyLectureListResponseModel responseModel;

    public MyLectureHistoryListSuccessEvent(BaseJob job, MyLectureListResponseModel responseModel) {
        super(job, responseModel);

        this.job = job;
        this.responseModel = responseModel;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;

        if (!(o instanceof MyLectureHistoryListSuccessEvent))
            return false;

        MyLectureHistoryListSuccessEvent other = (MyLectureHistoryListSuccessEvent) o;

        // The fields are compared in order, job first, and the first mismatch returns false;
        // areEqual is null-safe on both sides.
        if (!Intrinsics.areEqual(this.job, other.job))
            return false;

        if (!Intrinsics.areEqual(this.responseModel, other.responseModel))
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        // A job hash of 10 and a model hash of 3 yield 313; the sum wraps on int overflow, and
        // both fields must be non-null for the dereferences.
        return (
            job.hashCode() * 31 +
                responseModel.hashCode()
        );
    }

    @Override
    public String toString() {
        return "MyLectureHistoryListSuccessEvent(" + "job=" + this.job + ", " + "responseModel=" + this.responseModel + ')';
    }
}
