/*
 * Adds one book to the user's list on the server. doWork calls withToken inside
 * withNetworkDefaults with a MyBookAddTokenHandler. That handler makes the request and hands its
 * result to MyBookAddResultHandler. The static getBookId lets the handler read bookId, and copy
 * keeps the job id.
 */
package ir.cylabex.app.logic.job.book;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

import ir.cylabex.app.logic.job.BaseJob;

public final class MyBookAddJob extends BaseJob {
    private final int bookId;

    public MyBookAddJob(String jobId, int bookId) {
        super(jobId, null, true, 2, (DefaultConstructorMarker) null);
        this.bookId = bookId;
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
                MyBookAddJob.this.withToken(new MyBookAddTokenHandler(MyBookAddJob.this));
            }
        }, 1, null);
    }

    public static final int getBookId(MyBookAddJob job) {
        return job.bookId;
    }

    @Override
    public BaseJob copy() {
        return new MyBookAddJob(this.getJobId(), this.bookId);
    }
}
