/*
 * Performs the logged-in match-list request. Given a token, it calls the match-list service with
 * the job's course type, page index and page size. It then feeds the response to handleResponse
 * together with a MatchListPoster.
 */
package ir.cylabex.app.logic.feedback;

import retrofit2.Response;

import ir.cylabex.app.logic.job.BaseJob;
import ir.cylabex.app.logic.webservice.WebServiceManager;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class MatchListTokenFetch extends Lambda implements Function1 {
   final MatchListJob job;

   MatchListTokenFetch(MatchListJob job) {
      super(1);
      this.job = job;
   }

   public final boolean fetchWithToken(String token) {
      try {
         // execute blocks the calling thread until the response arrives; failures are rethrown
         // unchanged by the catch below.
         Response response = WebServiceManager.INSTANCE.getMatchList(token, MatchListJob.getCourseType(this.job), MatchListJob.getPageIndex(this.job), MatchListJob.getPageSize(this.job)).execute();
         BaseJob baseJob = this.job;
         return baseJob.handleResponse(response, new MatchListPoster(this.job));
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   @Override
   public Object invoke(Object token) {
      // The boolean from handleResponse is boxed and returned to the caller.
      return this.fetchWithToken((String) token);
   }

   // Rethrows any exception unchanged, checked ones included.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
