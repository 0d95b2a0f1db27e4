/*
 * Result handler for the logged-in path of GetCourseListJob: GetCourseListTokenAction passes it to
 * handleResponse, and it posts a GetCourseListSuccessEvent with the job and the response model on
 * the default EventBus.
 */
package ir.cylabex.app.logic.course.job;

import ir.cylabex.app.logic.event.success.GetCourseListSuccessEvent;
import ir.cylabex.app.logic.webservice.response.course.GetCourseListResponseModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.greenrobot.eventbus.EventBus;

final class GetCourseListResultAction extends Lambda implements Function1 {
    final GetCourseListJob job;

    GetCourseListResultAction(GetCourseListJob job) {
        super(1);
        this.job = job;
    }

    @Override
    public Object invoke(Object o) {
        // Casts the argument to GetCourseListResponseModel and returns Unit, because Function1
        // requires a return value.
        this.postResult((GetCourseListResponseModel) o);
        return Unit.INSTANCE;
    }

    public final void postResult(GetCourseListResponseModel responseModel) {
        EventBus.getDefault().post(new GetCourseListSuccessEvent(job, responseModel));
    }
}
