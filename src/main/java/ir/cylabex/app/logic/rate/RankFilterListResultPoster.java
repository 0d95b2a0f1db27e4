/*
 * Posts a RankFilterListSuccessEvent holding the job and the parsed rank filter list response on
 * the default EventBus.
 */
package ir.cylabex.app.logic.rate;

import ir.cylabex.app.logic.webservice.response.rate.RankFilterListResponseModel;

import ir.cylabex.app.logic.event.rank.RankFilterListSuccessEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.greenrobot.eventbus.EventBus;

final class RankFilterListResultPoster extends Lambda implements Function1 {
    final RankFilterListJob job;

    RankFilterListResultPoster(RankFilterListJob receiver) {
        super(1);
        this.job = receiver;
    }

    public final void invoke(RankFilterListResponseModel responseModel) {
        EventBus.getDefault().post(new RankFilterListSuccessEvent(job, responseModel));
    }

    @Override
    public Object invoke(Object o) {
        // A model of another type fails this cast. Unit fills Function1's object return.
        invoke((RankFilterListResponseModel) o);
        return Unit.INSTANCE;
    }
}
