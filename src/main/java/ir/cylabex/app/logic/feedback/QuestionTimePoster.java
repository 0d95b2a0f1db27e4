/*
 * Raises a GetQuestionTimeSuccessEvent carrying the job and the response model on the default
 * EventBus. QuestionTimeTokenFetch supplies it to handleResponse.
 */
package ir.cylabex.app.logic.feedback;

import ir.cylabex.app.logic.event.match.GetQuestionTimeSuccessEvent;
import ir.cylabex.app.logic.webservice.response.match.GetQuestionTimeResponseModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.greenrobot.eventbus.EventBus;

final class QuestionTimePoster extends Lambda implements Function1 {
   final QuestionTimeJob job;

   QuestionTimePoster(QuestionTimeJob job) {
      super(1);
      this.job = job;
   }

   public final void post(GetQuestionTimeResponseModel responseModel) {
      EventBus.getDefault().post(new GetQuestionTimeSuccessEvent(this.job, responseModel));
   }

   @Override
   public Object invoke(Object responseModel) {
      // Any argument that is not a GetQuestionTimeResponseModel makes this cast throw
      // ClassCastException.
      this.post((GetQuestionTimeResponseModel) responseModel);
      return Unit.INSTANCE;
   }
}
