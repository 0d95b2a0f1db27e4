/*
 * Wraps one birbit JobManager and adds jobs to it. The instance is reached through
 * Companion.getInstance(context), which SingletonHolder provides using JobQueueFactory.
 */
package ir.cylabex.app.logic.job;

import android.content.Context;

import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.config.Configuration;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import ir.cylabex.app.logic.SingletonHolder;

public final class JobQueue {
    private JobManager queue;
    public static final Companion Companion = new Companion(null);

    private JobQueue(Context context) {
        // Keeps between 1 and 5 consumer threads, adding consumers as the load passes about 3 jobs
        // per consumer. Idle consumers are kept alive for the value 300.
        Configuration build = new Configuration.Builder(context).minConsumerCount(1).maxConsumerCount(5).loadFactor(3).consumerKeepAlive(300).build();
        Intrinsics.checkNotNullExpressionValue(build, "Builder(context)\n                .minConsumerCount(1) // always keep at least one consumer alive\n                .maxConsumerCount(5) // up to 5 consumers at a time\n                .loadFactor(3) // 3 jobs per consumer\n                .consumerKeepAlive(300) // wait 5 minute\n                .build()");
        this.queue = new JobManager(build);
    }

    public JobQueue(Context context, DefaultConstructorMarker defaultConstructorMarker) {
        this(context);
    }

    /**
     * addJobInBackground returns at once; the job is added and later run on the queue's own
     * threads.
     */
    public final void enqueue(BaseJob baseJob) {
        Intrinsics.checkNotNullParameter(baseJob, "job");
        this.queue.addJobInBackground(baseJob);
    }


    /**
     * Passes JobQueueFactory to SingletonHolder as the way to build a JobQueue from a Context.
     */
    public static final class Companion extends SingletonHolder<JobQueue, Context> {
        private Companion() {
            super(JobQueueFactory.INSTANCE);
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
