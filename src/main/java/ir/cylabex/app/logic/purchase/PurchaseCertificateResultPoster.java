/*
 * Puts a parsed certificate purchase response together with its job into a
 * PurchaseCertificateSuccessEvent and posts it on the default EventBus.
 */
package ir.cylabex.app.logic.purchase;

import ir.cylabex.app.logic.webservice.response.purchase.PurchaseCertificateResponseModel;

import ir.cylabex.app.logic.event.purchase.PurchaseCertificateSuccessEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.greenrobot.eventbus.EventBus;

final class PurchaseCertificateResultPoster extends Lambda implements Function1 {
    final PurchaseCertificateJob job;

    PurchaseCertificateResultPoster(PurchaseCertificateJob receiver) {
        super(1);
        this.job = receiver;
    }

    public final void invoke(PurchaseCertificateResponseModel responseModel) {
        EventBus.getDefault().post(new PurchaseCertificateSuccessEvent(job, responseModel));
    }

    @Override
    public Object invoke(Object o) {
        // A response of another type fails this cast with ClassCastException. Unit satisfies
        // Function1's object return.
        invoke((PurchaseCertificateResponseModel) o);
        return Unit.INSTANCE;
    }
}
