/*
 * Loads the question list for one section and announces it as an event. doWork gives a
 * QuestionListFetch to the base job's network wrapper. The fetch then calls withToken with a
 * QuestionListTokenFetch, which sends the request.
 */
package ir.cylabex.app.logic.feedback;

import ir.cylabex.app.logic.job.BaseJob;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class QuestionListJob extends BaseJob {
   public QuestionListJob(String jobId, final long sectionId) {
      super(jobId, null, true, 2, null);
      this.sectionId = sectionId;
   }

   @Override
   public void doWork() {
      BaseJob.withNetworkDefaults$default(this, false, new QuestionListJob.QuestionListFetch(), 1, null);
   }

   @Override
   public BaseJob copy() {
      // copy recreates the job with the same id and section id; a field left out here would be
      // lost in the copy.
      return new QuestionListJob(this.getJobId(), this.sectionId);
   }

   private final long sectionId;
   /**
    * Static accessor used by QuestionListTokenFetch, which cannot reach the private field.
    */
   public static final long getSectionId(QuestionListJob job) {
      return job.sectionId;
   }

   final class QuestionListFetch extends Lambda implements Function0 {
      public final void fetch() {
         QuestionListJob.this.withToken(new QuestionListTokenFetch(QuestionListJob.this));
      }

      @Override
      public Object invoke() {
         this.fetch();
         return Unit.INSTANCE;
      }

      QuestionListFetch() {
         super(0);
      }
   }
}
