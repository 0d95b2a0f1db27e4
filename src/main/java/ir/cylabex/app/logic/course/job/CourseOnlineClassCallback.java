/*
 * Wraps a parsed online-class response in a CourseOnlineClassSuccessEvent and posts it on the
 * default EventBus. The originating job is attached so subscribers can match it.
 */
package ir.cylabex.app.logic.course.job;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import ir.cylabex.app.logic.event.success.CourseOnlineClassSuccessEvent;
import ir.cylabex.app.logic.webservice.response.course.CourseOnlineClassResponseModel;

import org.greenrobot.eventbus.EventBus;

/**
 * Publishes the course online-class result back through the event bus.
 */
final class CourseOnlineClassCallback extends Lambda implements Function1 {

    final CourseOnlineClassJob job;

    CourseOnlineClassCallback(CourseOnlineClassJob job) {
        super(1);
        this.job = job;
    }

    /**
     * Posts a fresh event on every call and passes the response model through unchanged.
     */
    public final void postResult(CourseOnlineClassResponseModel responseModel) {
        EventBus.getDefault()
                .post(new CourseOnlineClassSuccessEvent(job,
                        responseModel));
    }

    @Override
    public Object invoke(Object obj) {
        // Fails with ClassCastException for any other argument, and Unit.INSTANCE fills the
        // Function1 return slot.
        postResult((CourseOnlineClassResponseModel) obj);
        return Unit.INSTANCE;
    }

}
