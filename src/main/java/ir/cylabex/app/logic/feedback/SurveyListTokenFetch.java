/*
 * Takes the token from withToken and calls the survey-list service with the job's survey id. It
 * hands the response and a SurveyListPoster to handleResponse and returns its boolean result.
 */
package ir.cylabex.app.logic.feedback;

import retrofit2.Response;

import ir.cylabex.app.logic.job.BaseJob;
import ir.cylabex.app.logic.webservice.WebServiceManager;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class SurveyListTokenFetch extends Lambda implements Function1 {
   final SurveyListJob job;

   SurveyListTokenFetch(SurveyListJob job) {
      super(1);
      this.job = job;
   }

   public final boolean fetchWithToken(String token) {
      try {
         // execute blocks the current thread until the reply arrives; exceptions go to the catch
         // and are rethrown unchanged.
         Response response = WebServiceManager.INSTANCE.getSurveyList(token, SurveyListJob.getSurveyId(this.job)).execute();
         BaseJob baseJob = this.job;
         return baseJob.handleResponse(response, new SurveyListPoster(this.job));
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   @Override
   public Object invoke(Object token) {
      // The boolean is boxed when returned through this Object signature.
      return this.fetchWithToken((String) token);
   }

   // Rethrows any exception unchanged, checked ones included.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
