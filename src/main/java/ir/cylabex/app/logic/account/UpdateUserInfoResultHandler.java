/*
 * Posts an UpdateUserInfoSuccessEvent, carrying the job and the parsed response model, on the
 * default EventBus whenever job.handleResponse invokes it.
 */
package ir.cylabex.app.logic.account;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import ir.cylabex.app.logic.event.user.UpdateUserInfoSuccessEvent;
import ir.cylabex.app.logic.webservice.response.user.UpdateUserInfoResponseModel;

import org.greenrobot.eventbus.EventBus;

final class UpdateUserInfoResultHandler extends Lambda implements Function1 {

    final UpdateUserInfoJob job;

    UpdateUserInfoResultHandler(UpdateUserInfoJob job) {
        super(1);

        this.job = job;
    }

    public final void handleResponse(UpdateUserInfoResponseModel responseModel) {

        EventBus.getDefault().post(new UpdateUserInfoSuccessEvent(job, responseModel));

    }

    @Override
    public Object invoke(Object p1) {
        // The cast lets a null model through, so the event may carry a null response.
        handleResponse((UpdateUserInfoResponseModel) p1);

        return Unit.INSTANCE;
    }

}
