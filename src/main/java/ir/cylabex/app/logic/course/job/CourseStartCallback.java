/*
 * Posts a CourseStartSuccessEvent on the default EventBus for a course-start reply, tagged with
 * the originating job. The reply uses the same CourseDoingResponseModel that CourseDoingCallback
 * handles.
 */
package ir.cylabex.app.logic.course.job;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import ir.cylabex.app.logic.event.success.CourseStartSuccessEvent;
import ir.cylabex.app.logic.webservice.response.course.CourseDoingResponseModel;

import org.greenrobot.eventbus.EventBus;

/**
 * Publishes the course-start result back through the event bus.
 */
final class CourseStartCallback extends Lambda implements Function1 {

    final CourseStartJob job;

    CourseStartCallback(CourseStartJob job) {
        super(1);
        this.job = job;
    }

    /**
     * The shared model is posted under a different event type, so subscribers tell start results
     * from doing results by event class.
     */
    public final void postResult(CourseDoingResponseModel responseModel) {
        EventBus.getDefault()
                .post(new CourseStartSuccessEvent(job,
                        responseModel));
    }

    @Override
    public Object invoke(Object obj) {
        // Any other argument fails the cast, and Unit.INSTANCE satisfies Function1.
        postResult((CourseDoingResponseModel) obj);
        return Unit.INSTANCE;
    }

}
