/*
 * Result handler for the guest path of GetCourseListJob: given the response model, it posts a
 * GetCourseListSuccessEvent carrying the job and the model on the default EventBus.
 */
package ir.cylabex.app.logic.course.job;

import ir.cylabex.app.logic.event.success.GetCourseListSuccessEvent;
import ir.cylabex.app.logic.webservice.response.course.GetCourseListResponseModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.greenrobot.eventbus.EventBus;

final class GetCourseListDirectAction extends Lambda implements Function1 {
    final GetCourseListJob job;

    GetCourseListDirectAction(GetCourseListJob job) {
        super(1);
        this.job = job;
    }

    @Override
    public Object invoke(Object o) {
        // The untyped argument is cast to GetCourseListResponseModel, so a value of any other type
        // fails here with ClassCastException; Unit is returned to satisfy Function1.
        this.postResult((GetCourseListResponseModel) o);
        return Unit.INSTANCE;
    }

    public final void postResult(GetCourseListResponseModel responseModel) {
        EventBus.getDefault().post(new GetCourseListSuccessEvent(job, responseModel));
    }
}
