/*
 * Wraps a parsed course-doing response in a CourseDoingSuccessEvent and posts it on the default
 * EventBus, tagged with the originating job.
 */
package ir.cylabex.app.logic.course.job;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import ir.cylabex.app.logic.event.success.CourseDoingSuccessEvent;
import ir.cylabex.app.logic.webservice.response.course.CourseDoingResponseModel;

import org.greenrobot.eventbus.EventBus;

/**
 * Publishes the course-doing result back through the event bus.
 */
final class CourseDoingCallback extends Lambda implements Function1 {

    final CourseDoingJob job;

    CourseDoingCallback(CourseDoingJob job) {
        super(1);
        this.job = job;
    }

    /**
     * Each call posts one new event, and the model is not altered.
     */
    public final void postResult(CourseDoingResponseModel responseModel) {
        EventBus.getDefault()
                .post(new CourseDoingSuccessEvent(job,
                        responseModel));
    }

    @Override
    public Object invoke(Object obj) {
        // Any other argument type fails the cast, and Unit.INSTANCE fills the Function1 return.
        postResult((CourseDoingResponseModel) obj);
        return Unit.INSTANCE;
    }

}
