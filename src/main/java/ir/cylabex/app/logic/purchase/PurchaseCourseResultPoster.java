/*
 * Packs a parsed course purchase response and its job into a PurchaseCourseSuccessEvent and posts
 * it on the default EventBus.
 */
package ir.cylabex.app.logic.purchase;

import ir.cylabex.app.logic.webservice.response.purchase.PurchaseCourseResponseModel;

import ir.cylabex.app.logic.event.purchase.PurchaseCourseSuccessEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.greenrobot.eventbus.EventBus;

final class PurchaseCourseResultPoster extends Lambda implements Function1 {
    final PurchaseCourseJob job;

    PurchaseCourseResultPoster(PurchaseCourseJob receiver) {
        super(1);
        this.job = receiver;
    }

    public final void invoke(PurchaseCourseResponseModel responseModel) {
        EventBus.getDefault().post(new PurchaseCourseSuccessEvent(job, responseModel));
    }

    @Override
    public Object invoke(Object o) {
        // Casting here throws ClassCastException for a model of any other type. Unit is returned
        // because Function1 needs an object.
        invoke((PurchaseCourseResponseModel) o);
        return Unit.INSTANCE;
    }
}
