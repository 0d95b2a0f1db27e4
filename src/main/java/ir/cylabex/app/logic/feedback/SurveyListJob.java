/*
 * Fetches the survey list for one survey id and publishes it as an event. doWork passes a
 * SurveyListFetch to the base job's network wrapper. When invoked, the fetch calls withToken with
 * a SurveyListTokenFetch that sends the request.
 */
package ir.cylabex.app.logic.feedback;

import ir.cylabex.app.logic.job.BaseJob;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SurveyListJob extends BaseJob {
   public SurveyListJob(String jobId, final long surveyId) {
      super(jobId, null, true, 2, null);
      this.surveyId = surveyId;
   }

   @Override
   public void doWork() {
      BaseJob.withNetworkDefaults$default(this, false, new SurveyListJob.SurveyListFetch(), 1, null);
   }

   @Override
   public BaseJob copy() {
      // copy keeps the job id and survey id; a field added to this class must be passed here as
      // well.
      return new SurveyListJob(this.getJobId(), this.surveyId);
   }

   private final long surveyId;
   /**
    * Static accessor so SurveyListTokenFetch can read the private survey id.
    */
   public static final long getSurveyId(SurveyListJob job) {
      return job.surveyId;
   }

   final class SurveyListFetch extends Lambda implements Function0 {
      public final void fetch() {
         SurveyListJob.this.withToken(new SurveyListTokenFetch(SurveyListJob.this));
      }

      @Override
      public Object invoke() {
         this.fetch();
         return Unit.INSTANCE;
      }

      SurveyListFetch() {
         super(0);
      }
   }
}
