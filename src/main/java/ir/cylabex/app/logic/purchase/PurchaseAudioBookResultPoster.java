/*
 * Wraps a parsed audio book purchase response and this poster's job in a
 * PurchaseAudioBookSuccessEvent and posts it on the default EventBus.
 */
package ir.cylabex.app.logic.purchase;

import ir.cylabex.app.logic.webservice.response.purchase.PurchaseAudioBookResponseModel;

import ir.cylabex.app.logic.event.purchase.PurchaseAudioBookSuccessEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.greenrobot.eventbus.EventBus;

final class PurchaseAudioBookResultPoster extends Lambda implements Function1 {
    final PurchaseAudioBookJob job;

    PurchaseAudioBookResultPoster(PurchaseAudioBookJob receiver) {
        super(1);
        this.job = receiver;
    }

    public final void invoke(PurchaseAudioBookResponseModel responseModel) {
        EventBus.getDefault().post(new PurchaseAudioBookSuccessEvent(job, responseModel));
    }

    @Override
    public Object invoke(Object o) {
        // The cast makes an argument of any other type throw ClassCastException. Unit is returned
        // because Function1 must yield an object.
        invoke((PurchaseAudioBookResponseModel) o);
        return Unit.INSTANCE;
    }
}
