/*
 * Wraps a parsed answer-list response in a SetAnswerListSuccessEvent, together with the job that
 * asked for it, and posts it on the default EventBus; SetAnswerListRequest creates one per call
 * and passes it to the job's handleResponse.
 */
package ir.cylabex.app.logic.feedback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import ir.cylabex.app.logic.event.match.SetAnswerListSuccessEvent;
import ir.cylabex.app.logic.webservice.response.match.SetAnswerListResponseModel;

import org.greenrobot.eventbus.EventBus;

final class SetAnswerListCallback extends Lambda implements Function1 {
    final SetAnswerListJob job;

    SetAnswerListCallback(SetAnswerListJob job) {
        super(1);
        this.job = job;
    }

    public final void postResult(SetAnswerListResponseModel responseModel) {
        EventBus.getDefault().post(new SetAnswerListSuccessEvent(this.job, responseModel));
    }

    @Override
    public Object invoke(Object responseModel) {
        // The cast assumes the argument is a SetAnswerListResponseModel; an argument of any other
        // type throws ClassCastException.
        this.postResult((SetAnswerListResponseModel) responseModel);
        return Unit.INSTANCE;
    }
}
