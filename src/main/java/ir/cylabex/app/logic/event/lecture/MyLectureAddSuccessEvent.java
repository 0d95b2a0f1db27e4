/*
 * Bundles a BaseJob and its MyLectureAddResponseModel into a ResponseEvent with value equality.
 * Both values go to the superclass constructor and are also held in local final fields, which only
 * equals, hashCode and toString read in this class.
 */
package ir.cylabex.app.logic.event.lecture;

import kotlin.jvm.internal.Intrinsics;

import ir.cylabex.app.logic.event.base.ResponseEvent;
import ir.cylabex.app.logic.job.BaseJob;
import ir.cylabex.app.logic.webservice.response.lecture.MyLectureAddResponseModel;

public final class MyLectureAddSuccessEvent extends ResponseEvent {
    private final BaseJob job;
    private final MyLectureAddResponseModel responseModel;

    public MyLectureAddSuccessEvent(BaseJob job, MyLectureAddResponseModel responseModel) {
        super(job, responseModel);

        this.job = job;
        this.responseModel = responseModel;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;

        // The class is final, so this instanceof test acts as an exact type check and also returns
        // false for null.
        if (!(o instanceof MyLectureAddSuccessEvent))
            return false;

        MyLectureAddSuccessEvent other = (MyLectureAddSuccessEvent) o;

        if (!Intrinsics.areEqual(this.job, other.job))
            return false;

        if (!Intrinsics.areEqual(this.responseModel, other.responseModel))
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        // The mix is ordered: hashes 1 and 4 give 35, while 4 and 1 give 125; neither field may be
        // null when this runs.
        return (
            job.hashCode() * 31 +
                responseModel.hashCode()
        );
    }

    @Override
    public String toString() {
        return "MyLectureAddSuccessEvent(" + "job=" + this.job + ", " + "responseModel=" + this.responseModel + ')';
    }
}
