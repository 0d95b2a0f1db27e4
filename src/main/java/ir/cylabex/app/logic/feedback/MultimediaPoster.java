/*
 * Publishes a GetMultimediaByStepIdSuccessEvent with the job and the response model on the default
 * EventBus, so subscribers to that event type receive it. MultimediaTokenFetch hands it to
 * handleResponse.
 */
package ir.cylabex.app.logic.feedback;

import ir.cylabex.app.logic.event.match.GetMultimediaByStepIdSuccessEvent;
import ir.cylabex.app.logic.webservice.response.match.GetMultimediaByStepIdResponseModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.greenrobot.eventbus.EventBus;

final class MultimediaPoster extends Lambda implements Function1 {
   final MultimediaJob job;

   MultimediaPoster(MultimediaJob job) {
      super(1);
      this.job = job;
   }

   public final void post(GetMultimediaByStepIdResponseModel responseModel) {
      EventBus.getDefault().post(new GetMultimediaByStepIdSuccessEvent(this.job, responseModel));
   }

   @Override
   public Object invoke(Object responseModel) {
      // The cast throws ClassCastException if given another type.
      this.post((GetMultimediaByStepIdResponseModel) responseModel);
      return Unit.INSTANCE;
   }
}
