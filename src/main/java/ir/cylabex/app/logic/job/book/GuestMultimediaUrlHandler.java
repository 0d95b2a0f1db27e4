/*
 * Runs with the multimedia URL response that MultimediaUrlJob fetches for a user who is not logged
 * in. It posts a GetMultimediaUrlSuccessEvent with the job and the response model on the default
 * EventBus, and invoke casts the argument and returns Unit.
 */
package ir.cylabex.app.logic.job.book;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import ir.cylabex.app.logic.event.match.GetMultimediaUrlSuccessEvent;
import ir.cylabex.app.logic.webservice.response.book.MultimediaUrlResponseModel;

import org.greenrobot.eventbus.EventBus;

 final class GuestMultimediaUrlHandler extends Lambda implements Function1 {
    final MultimediaUrlJob job;

    GuestMultimediaUrlHandler(MultimediaUrlJob job) {
        super(1);
        this.job = job;
    }

    public final void onResponse(MultimediaUrlResponseModel responseModel) {
        EventBus.getDefault().post(new GetMultimediaUrlSuccessEvent(this.job, responseModel));
    }

    @Override
    public Object invoke(Object responseModel) {
        this.onResponse((MultimediaUrlResponseModel) responseModel);
        return Unit.INSTANCE;
    }
}
