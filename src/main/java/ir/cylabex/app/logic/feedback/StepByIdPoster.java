/*
 * Posts a GetStepByIdSuccessEvent with the job and response model on the default EventBus.
 * StepByIdTokenFetch passes it to handleResponse.
 */
package ir.cylabex.app.logic.feedback;

import ir.cylabex.app.logic.event.match.GetStepByIdSuccessEvent;
import ir.cylabex.app.logic.webservice.response.match.GetStepByIdResponseModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.greenrobot.eventbus.EventBus;

final class StepByIdPoster extends Lambda implements Function1 {
   final StepByIdJob job;

   StepByIdPoster(StepByIdJob job) {
      super(1);
      this.job = job;
   }

   public final void post(GetStepByIdResponseModel responseModel) {
      EventBus.getDefault().post(new GetStepByIdSuccessEvent(this.job, responseModel));
   }

   @Override
   public Object invoke(Object responseModel) {
      // The cast throws ClassCastException for any other argument type.
      this.post((GetStepByIdResponseModel) responseModel);
      return Unit.INSTANCE;
   }
}
