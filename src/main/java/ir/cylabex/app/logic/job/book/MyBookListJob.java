/*
 * Fetches the user's book list for a given offset and limit. doWork calls withToken inside
 * withNetworkDefaults with a MyBookListTokenHandler. That handler passes offset and limit, read
 * through the static getters, to the web service, and MyBookListResultHandler then saves and
 * announces the books. copy keeps the id, offset and limit.
 */
package ir.cylabex.app.logic.job.book;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

import ir.cylabex.app.logic.job.BaseJob;

public final class MyBookListJob extends BaseJob {
    private final int offset;
    /**
     * Both values go unchanged into the request; MyBookAddResultHandler schedules this job with 0
     * and 1000.
     */
    private final int limit;

    public MyBookListJob(String jobId, int offset, int limit) {
        super(jobId, null, true, 2, (DefaultConstructorMarker) null);
        this.offset = offset;
        this.limit = limit;
    }

    public static final int getOffset(MyBookListJob job) {
        return job.offset;
    }

    public static final int getLimit(MyBookListJob job) {
        return job.limit;
    }

    @Override
    public void doWork() {
        BaseJob.withNetworkDefaults(this, false, new Function0() {
            @Override
            public Object invoke() {
                this.fetch();
                return Unit.INSTANCE;
            }

            public final void fetch() {
                MyBookListJob.this.withToken(new MyBookListTokenHandler(MyBookListJob.this));
            }
        }, 1, null);
    }

    @Override
    public BaseJob copy() {
        return new MyBookListJob(this.getJobId(), this.offset, this.limit);
    }
}
