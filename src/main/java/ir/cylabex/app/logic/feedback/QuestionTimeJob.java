/*
 * Retrieves the time data for one question and publishes it as an event. doWork gives a
 * QuestionTimeFetch to the base job's network wrapper. The fetch then calls withToken with a
 * QuestionTimeTokenFetch, which performs the request.
 */
package ir.cylabex.app.logic.feedback;

import ir.cylabex.app.logic.job.BaseJob;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class QuestionTimeJob extends BaseJob {
   public QuestionTimeJob(String jobId, final long questionId) {
      super(jobId, null, true, 2, null);
      this.questionId = questionId;
   }

   @Override
   public void doWork() {
      BaseJob.withNetworkDefaults$default(this, false, new QuestionTimeJob.QuestionTimeFetch(), 1, null);
   }

   @Override
   public BaseJob copy() {
      // copy carries over the job id and question id only, so every new field has to be added here
      // as well.
      return new QuestionTimeJob(this.getJobId(), this.questionId);
   }

   private final long questionId;
   /**
    * Static accessor used by QuestionTimeTokenFetch to read the private question id.
    */
   public static final long getQuestionId(QuestionTimeJob job) {
      return job.questionId;
   }

   final class QuestionTimeFetch extends Lambda implements Function0 {
      public final void fetch() {
         QuestionTimeJob.this.withToken(new QuestionTimeTokenFetch(QuestionTimeJob.this));
      }

      @Override
      public Object invoke() {
         this.fetch();
         return Unit.INSTANCE;
      }

      QuestionTimeFetch() {
         super(0);
      }
   }
}
