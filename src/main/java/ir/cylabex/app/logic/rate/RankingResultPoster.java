/*
 * Posts a RankingSuccessEvent holding the job and the parsed ranking response on the default
 * EventBus.
 */
package ir.cylabex.app.logic.rate;

import ir.cylabex.app.logic.webservice.response.rate.RankingResponseModel;

import ir.cylabex.app.logic.event.rank.RankingSuccessEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.greenrobot.eventbus.EventBus;

final class RankingResultPoster extends Lambda implements Function1 {
    final RankingJob job;

    RankingResultPoster(RankingJob receiver) {
        super(1);
        this.job = receiver;
    }

    public final void invoke(RankingResponseModel responseModel) {
        EventBus.getDefault().post(new RankingSuccessEvent(job, responseModel));
    }

    @Override
    public Object invoke(Object o) {
        // An argument of another type throws ClassCastException. Unit is returned for Function1.
        invoke((RankingResponseModel) o);
        return Unit.INSTANCE;
    }
}
