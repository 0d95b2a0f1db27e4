/*
 * Fetches one page of the match list for a course type and publishes the result as an event.
 * doWork hands a MatchListFetch to the base job's network wrapper. When invoked, the fetch checks
 * the stored login state. If logged in, it goes through withToken, which gives a token to
 * MatchListTokenFetch. Otherwise it calls the service directly and posts through
 * MatchListDirectPoster. Both paths end in handleResponse with a poster that raises
 * GetMatchListSuccessEvent.
 */
package ir.cylabex.app.logic.feedback;

import android.content.Context;

import retrofit2.Response;

import ir.cylabex.app.logic.SingletonHolder;
import ir.cylabex.app.logic.job.BaseJob;
import ir.cylabex.app.logic.webservice.WebServiceManager;
import ir.cylabex.app.model.pref.PreferenceManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MatchListJob extends BaseJob {
   /**
    * The three request values are fixed here and read later on the worker path, including from
    * MatchListTokenFetch through the static getters.
    */
   public MatchListJob(String jobId, final String courseType, final int pageIndex, final int pageSize) {
      super(jobId, null, true, 2, null);
      this.courseType = courseType;
      this.pageIndex = pageIndex;
      this.pageSize = pageSize;
   }

   @Override
   public void doWork() {
      BaseJob.withNetworkDefaults$default(this, false, new MatchListJob.MatchListFetch(), 1, null);
   }

   @Override
   public BaseJob copy() {
      return new MatchListJob(this.getJobId(), this.courseType, this.pageIndex, this.pageSize);
   }

   private final String courseType;
   private final int pageIndex;
   private final int pageSize;
   /**
    * Static accessors let MatchListTokenFetch, a separate class, read the private request fields.
    */
   public static final String getCourseType(MatchListJob job) {
      return job.courseType;
   }

   public static final int getPageIndex(MatchListJob job) {
      return job.pageIndex;
   }

   public static final int getPageSize(MatchListJob job) {
      return job.pageSize;
   }

   final class MatchListFetch extends Lambda implements Function0 {
      public final void fetch() {
         try {
            SingletonHolder holder = PreferenceManager.Companion;
            // application context of the job
            final Context context = MatchListJob.this.getApplicationContext();
            // Logged-in users fetch with their token, guests with an empty one.
            if (((PreferenceManager) holder.getInstance(context)).isLogin()) {
               MatchListJob.this.withToken(new MatchListTokenFetch(MatchListJob.this));
            } else {
               // execute runs the call synchronously on the current thread; a network failure
               // surfaces as an IOException that the catch passes on unchanged.
               final Response response = WebServiceManager.INSTANCE.getMatchList("", MatchListJob.this.courseType, MatchListJob.this.pageIndex, MatchListJob.this.pageSize).execute();
               MatchListJob.this.handleResponse(response, new MatchListDirectPoster(MatchListJob.this));
            }
         } catch (Throwable thrown) {
            // rethrow itself throws, so this throw is never reached; it only marks that the path
            // ends here.
            throw rethrow(thrown);
         }
      }

      @Override
      public Object invoke() {
         this.fetch();
         return Unit.INSTANCE;
      }

      MatchListFetch() {
         super(0);
      }

      // Rethrows any exception unchanged, checked ones included.
      @SuppressWarnings("unchecked")
      private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
         throw (T) thrown;
      }
   }
}
