/*
 * Posts the banner response as a GetBannerSuccessEvent, with its job, once handleResponse accepts
 * it.
 */
package ir.cylabex.app.logic.job.banner;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import ir.cylabex.app.logic.event.banner.GetBannerSuccessEvent;
import ir.cylabex.app.logic.webservice.response.banner.GetBannerResponseModel;

import org.greenrobot.eventbus.EventBus;

final class BannerResultHandler extends Lambda<Unit> implements Function1<GetBannerResponseModel, Unit> {
    final BannerJob job;

    BannerResultHandler(BannerJob job) {
        super(1);
        this.job = job;
    }

    public final void accept(GetBannerResponseModel responseModel) {
        // Subscribers get the job as well as the body, so they can match the event through its
        // jobId.
        EventBus.getDefault().post(new GetBannerSuccessEvent(this.job, responseModel));
    }

    @Override
    public Unit invoke(GetBannerResponseModel responseModel) {
        accept(responseModel);
        return Unit.INSTANCE;
    }
}
