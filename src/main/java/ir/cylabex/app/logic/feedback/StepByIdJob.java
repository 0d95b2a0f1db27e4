/*
 * Fetches a single step by id and publishes it as an event. doWork passes a StepByIdFetch to the
 * base job's network wrapper. When invoked, the fetch calls withToken with a StepByIdTokenFetch
 * that sends the request.
 */
package ir.cylabex.app.logic.feedback;

import ir.cylabex.app.logic.job.BaseJob;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StepByIdJob extends BaseJob {
   public StepByIdJob(String jobId, final long stepId) {
      super(jobId, null, true, 2, null);
      this.stepId = stepId;
   }

   @Override
   public void doWork() {
      BaseJob.withNetworkDefaults$default(this, false, new StepByIdJob.StepByIdFetch(), 1, null);
   }

   @Override
   public BaseJob copy() {
      // copy keeps the job id and step id; fields added later must be passed here too.
      return new StepByIdJob(this.getJobId(), this.stepId);
   }

   private final long stepId;
   /**
    * Static accessor so StepByIdTokenFetch can read the private step id.
    */
   public static final long getStepId(StepByIdJob job) {
      return job.stepId;
   }

   final class StepByIdFetch extends Lambda implements Function0 {
      public final void fetch() {
         StepByIdJob.this.withToken(new StepByIdTokenFetch(StepByIdJob.this));
      }

      @Override
      public Object invoke() {
         this.fetch();
         return Unit.INSTANCE;
      }

      StepByIdFetch() {
         super(0);
      }
   }
}
