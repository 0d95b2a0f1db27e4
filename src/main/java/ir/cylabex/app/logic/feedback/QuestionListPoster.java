/*
 * Posts a GetQuestionListSuccessEvent with the fetching job and the response model on the default
 * EventBus. QuestionListTokenFetch gives it to handleResponse as the success action.
 */
package ir.cylabex.app.logic.feedback;

import ir.cylabex.app.logic.event.match.GetQuestionListSuccessEvent;
import ir.cylabex.app.logic.webservice.response.match.GetQuestionListResponseModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.greenrobot.eventbus.EventBus;

final class QuestionListPoster extends Lambda implements Function1 {
   final QuestionListJob job;

   QuestionListPoster(QuestionListJob job) {
      super(1);
      this.job = job;
   }

   public final void post(GetQuestionListResponseModel responseModel) {
      EventBus.getDefault().post(new GetQuestionListSuccessEvent(this.job, responseModel));
   }

   @Override
   public Object invoke(Object responseModel) {
      // The cast fails with ClassCastException if the argument is not a
      // GetQuestionListResponseModel.
      this.post((GetQuestionListResponseModel) responseModel);
      return Unit.INSTANCE;
   }
}
