/*
 * Fetches the multimedia for one step and publishes it as an event. doWork passes a
 * MultimediaFetch to the base job's network wrapper. When invoked, the fetch calls withToken with
 * a MultimediaTokenFetch that makes the request.
 */
package ir.cylabex.app.logic.feedback;

import ir.cylabex.app.logic.job.BaseJob;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MultimediaJob extends BaseJob {
   public MultimediaJob(String jobId, final long stepId) {
      super(jobId, null, true, 2, null);
      this.stepId = stepId;
   }

   @Override
   public void doWork() {
      BaseJob.withNetworkDefaults$default(this, false, new MultimediaJob.MultimediaFetch(), 1, null);
   }

   @Override
   public BaseJob copy() {
      return new MultimediaJob(this.getJobId(), this.stepId);
   }

   private final long stepId;
   /**
    * Static accessor so MultimediaTokenFetch can read the private step id.
    */
   public static final long getStepId(MultimediaJob job) {
      return job.stepId;
   }

   final class MultimediaFetch extends Lambda implements Function0 {
      public final void fetch() {
         MultimediaJob.this.withToken(new MultimediaTokenFetch(MultimediaJob.this));
      }

      @Override
      public Object invoke() {
         this.fetch();
         return Unit.INSTANCE;
      }

      MultimediaFetch() {
         super(0);
      }
   }
}
