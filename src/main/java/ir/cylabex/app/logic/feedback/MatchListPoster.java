/*
 * Posts a GetMatchListSuccessEvent, carrying the fetching job and the parsed response, on the
 * default EventBus. MatchListTokenFetch passes it to handleResponse on the logged-in path.
 */
package ir.cylabex.app.logic.feedback;

import ir.cylabex.app.logic.event.match.GetMatchListSuccessEvent;
import ir.cylabex.app.logic.webservice.response.match.GetMatchListResponseModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.greenrobot.eventbus.EventBus;

final class MatchListPoster extends Lambda implements Function1 {
   final MatchListJob job;

   MatchListPoster(MatchListJob job) {
      super(1);
      this.job = job;
   }

   public final void post(GetMatchListResponseModel responseModel) {
      EventBus.getDefault().post(new GetMatchListSuccessEvent(this.job, responseModel));
   }

   @Override
   public Object invoke(Object responseModel) {
      // The Object argument is cast to the response model, so any other type throws
      // ClassCastException.
      this.post((GetMatchListResponseModel) responseModel);
      return Unit.INSTANCE;
   }
}
