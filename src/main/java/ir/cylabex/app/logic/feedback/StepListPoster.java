/*
 * Posts a GetStepListSuccessEvent with the job and the response model on the default EventBus.
 * StepListTokenFetch passes it to handleResponse.
 */
package ir.cylabex.app.logic.feedback;

import ir.cylabex.app.logic.event.match.GetStepListSuccessEvent;
import ir.cylabex.app.logic.webservice.response.match.GetStepListResponseModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.greenrobot.eventbus.EventBus;

final class StepListPoster extends Lambda implements Function1 {
   final StepListJob job;

   StepListPoster(StepListJob job) {
      super(1);
      this.job = job;
   }

   public final void post(GetStepListResponseModel responseModel) {
      EventBus.getDefault().post(new GetStepListSuccessEvent(this.job, responseModel));
   }

   @Override
   public Object invoke(Object responseModel) {
      // The cast throws ClassCastException if the argument is another type.
      this.post((GetStepListResponseModel) responseModel);
      return Unit.INSTANCE;
   }
}
