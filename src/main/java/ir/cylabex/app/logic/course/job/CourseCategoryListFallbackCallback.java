/*
 * Posts a GetCourseCategoryListSuccessEvent for a category list fetched on the guest path, where
 * no session token is used. Its behaviour matches CourseCategoryListCallback, and only the caller
 * differs.
 */
package ir.cylabex.app.logic.course.job;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import ir.cylabex.app.logic.event.success.GetCourseCategoryListSuccessEvent;
import ir.cylabex.app.logic.webservice.response.course.GetCourseCategoryListResponseModel;

import org.greenrobot.eventbus.EventBus;

/**
 * Publishes the anonymous category-list result back through the event bus.
 */
final class CourseCategoryListFallbackCallback extends Lambda implements Function1 {

    final CourseCategoryListJob job;

    CourseCategoryListFallbackCallback(CourseCategoryListJob job) {
        super(1);
        this.job = job;
    }

    /**
     * Subscribers receive the same event type as on the logged-in path, with the job attached for
     * matching.
     */
    public final void postResult(GetCourseCategoryListResponseModel responseModel) {
        EventBus.getDefault()
                .post(new GetCourseCategoryListSuccessEvent(
                        job, responseModel));
    }

    @Override
    public Object invoke(Object obj) {
        // The cast rejects any other response type with ClassCastException, and Unit.INSTANCE
        // satisfies Function1.
        postResult((GetCourseCategoryListResponseModel) obj);
        return Unit.INSTANCE;
    }

}
