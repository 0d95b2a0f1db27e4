/*
 * Posts a RateHistorySuccessEvent holding the job and the parsed rate history page on the default
 * EventBus.
 */
package ir.cylabex.app.logic.rate;

import ir.cylabex.app.logic.webservice.response.rate.RateHistoryResponseModel;

import ir.cylabex.app.logic.event.rank.RateHistorySuccessEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.greenrobot.eventbus.EventBus;

final class RateHistoryResultPoster extends Lambda implements Function1 {
    final RateHistoryJob job;

    RateHistoryResultPoster(RateHistoryJob receiver) {
        super(1);
        this.job = receiver;
    }

    public final void invoke(RateHistoryResponseModel responseModel) {
        EventBus.getDefault().post(new RateHistorySuccessEvent(job, responseModel));
    }

    @Override
    public Object invoke(Object o) {
        // A model of another type fails this cast. Unit is returned because Function1 needs an
        // object.
        invoke((RateHistoryResponseModel) o);
        return Unit.INSTANCE;
    }
}
