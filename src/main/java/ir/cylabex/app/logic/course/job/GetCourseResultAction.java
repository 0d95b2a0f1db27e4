/*
 * Result handler for GetCourseJob: once GetCourseTokenAction has a response, this casts the model
 * to GetCourseResponseModel and posts a GetCourseSuccessEvent carrying the job and model on the
 * default EventBus, returning Unit.
 */
package ir.cylabex.app.logic.course.job;

import ir.cylabex.app.logic.event.success.GetCourseSuccessEvent;
import ir.cylabex.app.logic.webservice.response.course.GetCourseResponseModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.greenrobot.eventbus.EventBus;

final class GetCourseResultAction extends Lambda implements Function1 {
    final GetCourseJob job;

    GetCourseResultAction(GetCourseJob job) {
        super(1);
        this.job = job;
    }

    @Override
    public Object invoke(Object o) {
        this.postResult((GetCourseResponseModel) o);
        return Unit.INSTANCE;
    }

    public final void postResult(GetCourseResponseModel responseModel) {
        EventBus.getDefault().post(new GetCourseSuccessEvent(job, responseModel));
    }
}
