/*
 * Posts a GetSurveyListSuccessEvent carrying the job and the response model on the default
 * EventBus. SurveyListTokenFetch passes it to handleResponse.
 */
package ir.cylabex.app.logic.feedback;

import ir.cylabex.app.logic.event.match.GetSurveyListSuccessEvent;
import ir.cylabex.app.logic.webservice.response.match.GetSurveyListResponseModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.greenrobot.eventbus.EventBus;

final class SurveyListPoster extends Lambda implements Function1 {
   final SurveyListJob job;

   SurveyListPoster(SurveyListJob job) {
      super(1);
      this.job = job;
   }

   public final void post(GetSurveyListResponseModel responseModel) {
      EventBus.getDefault().post(new GetSurveyListSuccessEvent(this.job, responseModel));
   }

   @Override
   public Object invoke(Object responseModel) {
      // The cast throws ClassCastException for any other argument type.
      this.post((GetSurveyListResponseModel) responseModel);
      return Unit.INSTANCE;
   }
}
