/*
 * Wraps a parsed workbook response in a WorkBookSuccessEvent and posts it on the default EventBus,
 * carrying the originating job for matching.
 */
package ir.cylabex.app.logic.course.job;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import ir.cylabex.app.logic.event.success.WorkBookSuccessEvent;
import ir.cylabex.app.logic.webservice.response.course.WorkBookResponseModel;

import org.greenrobot.eventbus.EventBus;

/**
 * Publishes the workbook result back through the event bus.
 */
final class WorkBookCallback extends Lambda implements Function1 {

    final WorkBookJob job;

    WorkBookCallback(WorkBookJob job) {
        super(1);
        this.job = job;
    }

    /**
     * Each call posts one new event, with the model passed through as given.
     */
    public final void postResult(WorkBookResponseModel responseModel) {
        EventBus.getDefault()
                .post(new WorkBookSuccessEvent(job,
                        responseModel));
    }

    @Override
    public Object invoke(Object obj) {
        // Anything other than a WorkBookResponseModel fails the cast, and Unit.INSTANCE fills the
        // return.
        postResult((WorkBookResponseModel) obj);
        return Unit.INSTANCE;
    }

}
