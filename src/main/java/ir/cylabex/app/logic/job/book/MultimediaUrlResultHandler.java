/*
 * Runs with the token path's response for MultimediaUrlJob. It posts GetMultimediaUrlSuccessEvent
 * with the job and response model on the default EventBus, and invoke casts the untyped argument
 * and returns Unit. The guest path posts the same event type, so the event alone does not show
 * which path produced it.
 */
package ir.cylabex.app.logic.job.book;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import ir.cylabex.app.logic.event.match.GetMultimediaUrlSuccessEvent;
import ir.cylabex.app.logic.webservice.response.book.MultimediaUrlResponseModel;

import org.greenrobot.eventbus.EventBus;

 final class MultimediaUrlResultHandler extends Lambda implements Function1 {
    final MultimediaUrlJob job;

    MultimediaUrlResultHandler(MultimediaUrlJob job) {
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
