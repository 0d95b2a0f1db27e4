/*
 * Fetches the step list for one course and publishes it as an event. doWork passes a StepListFetch
 * to the base job's network wrapper. When invoked, the fetch calls withToken with a
 * StepListTokenFetch that sends the request.
 */
package ir.cylabex.app.logic.feedback;

import ir.cylabex.app.logic.job.BaseJob;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StepListJob extends BaseJob {
   public StepListJob(String jobId, final long courseId) {
      super(jobId, null, true, 2, null);
      this.courseId = courseId;
   }

   @Override
   public void doWork() {
      BaseJob.withNetworkDefaults$default(this, false, new StepListJob.StepListFetch(), 1, null);
   }

   @Override
   public BaseJob copy() {
      // copy rebuilds the job with the same id and course id; any new field must be added here
      // too.
      return new StepListJob(this.getJobId(), this.courseId);
   }

   private final long courseId;
   /**
    * Static accessor used by StepListTokenFetch to read the private course id.
    */
   public static final long getCourseId(StepListJob job) {
      return job.courseId;
   }

   final class StepListFetch extends Lambda implements Function0 {
      public final void fetch() {
         StepListJob.this.withToken(new StepListTokenFetch(StepListJob.this));
      }

      @Override
      public Object invoke() {
         this.fetch();
         return Unit.INSTANCE;
      }

      StepListFetch() {
         super(0);
      }
   }
}
