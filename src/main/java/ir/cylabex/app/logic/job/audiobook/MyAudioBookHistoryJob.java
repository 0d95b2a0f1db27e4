/*
 * Background job that fetches one page of the user's audiobook history. doWork passes a LoadTask
 * to withNetworkDefaults$default, and the task's loadPage always goes through withToken with a
 * TokenMyAudioBookListLoader. Unlike the full list, this job has no token-less path. copy
 * recreates the job with the same id, page and page size.
 */
package ir.cylabex.app.logic.job.audiobook;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ir.cylabex.app.logic.job.BaseJob;

public final class MyAudioBookHistoryJob extends BaseJob {
    private final int page;
    private final int pageSize;

    public MyAudioBookHistoryJob(String jobId, int page, int pageSize) {
        super(jobId, null, true, 2, null);
        Intrinsics.checkNotNullParameter(jobId, "jobId");
        this.page = page;
        this.pageSize = pageSize;
    }

    /**
     * Package-visible accessors let TokenMyAudioBookListLoader read the private paging fields.
     */
    public static final int access$getPage$p(MyAudioBookHistoryJob myAudioBookHistoryJob) {
        return myAudioBookHistoryJob.page;
    }

    public static final int access$getPageSize$p(MyAudioBookHistoryJob myAudioBookHistoryJob) {
        return myAudioBookHistoryJob.pageSize;
    }

    @Override // ir.cylabex.app.logic.job.BaseJob
    public void doWork() {
        final class LoadTask extends Lambda implements kotlin.jvm.functions.Function0 {
            LoadTask() {
                super(0);
            }

            @Override
            public Object invoke() {
                return loadPage(MyAudioBookHistoryJob.this);
            }
        }
        BaseJob.withNetworkDefaults$default(this, false, new LoadTask(), 1, null);
    }

    private static Unit loadPage(MyAudioBookHistoryJob myAudioBookHistoryJob) {
        myAudioBookHistoryJob.withToken(new TokenMyAudioBookListLoader(myAudioBookHistoryJob));
        return Unit.INSTANCE;
    }

    @Override // ir.cylabex.app.logic.job.BaseJob
    public BaseJob copy() {
        return new MyAudioBookHistoryJob(getJobId(), this.page, this.pageSize);
    }
}
