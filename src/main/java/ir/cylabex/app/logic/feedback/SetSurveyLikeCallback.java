/*
 * Wraps a parsed survey-like response in a SetSurveyLikeSuccessEvent along with the job that sent
 * it, and posts it on the default EventBus; SetSurveyLikeRequest builds a new one for each
 * response it hands to handleResponse.
 */
package ir.cylabex.app.logic.feedback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import ir.cylabex.app.logic.event.match.SetSurveyLikeSuccessEvent;
import ir.cylabex.app.logic.webservice.response.match.SetSurveyLikeResponseModel;

import org.greenrobot.eventbus.EventBus;

final class SetSurveyLikeCallback extends Lambda implements Function1 {
    final SetSurveyLikeJob job;

    SetSurveyLikeCallback(SetSurveyLikeJob job) {
        super(1);
        this.job = job;
    }

    public final void postResult(SetSurveyLikeResponseModel responseModel) {
        EventBus.getDefault().post(new SetSurveyLikeSuccessEvent(this.job, responseModel));
    }

    @Override
    public Object invoke(Object responseModel) {
        // The cast assumes a SetSurveyLikeResponseModel; an argument of any other type throws
        // ClassCastException.
        this.postResult((SetSurveyLikeResponseModel) responseModel);
        return Unit.INSTANCE;
    }
}
