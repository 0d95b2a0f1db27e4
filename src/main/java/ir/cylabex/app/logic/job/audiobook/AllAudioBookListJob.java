/*
 * Background job that fetches one page of the full audiobook list and stores it. doWork hands a
 * LoadTask to withNetworkDefaults$default, and the task calls loadPage. loadPage picks the request
 * by login state: a logged-in user goes through withToken with TokenAllAudioBookLoader, and anyone
 * else gets the token-less list call directly. Both paths end in the same AllAudioBookListSaver.
 * copy rebuilds the job with the same id, page and page size.
 */
package ir.cylabex.app.logic.job.audiobook;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import retrofit2.Response;

import ir.cylabex.app.logic.SingletonHolder;
import ir.cylabex.app.logic.job.BaseJob;
import ir.cylabex.app.logic.webservice.WebServiceManager;
import ir.cylabex.app.model.pref.PreferenceManager;

public final class AllAudioBookListJob extends BaseJob {
    private final int page;
    private final int pageSize;

    public AllAudioBookListJob(String jobId, int page, int pageSize) {
        super(jobId, null, true, 2, null);
        Intrinsics.checkNotNullParameter(jobId, "jobId");
        this.page = page;
        this.pageSize = pageSize;
    }

    /**
     * Static accessors let TokenAllAudioBookLoader, in the same package, read the private paging
     * fields.
     */
    public static final int access$getPage$p(AllAudioBookListJob allAudioBookListJob) {
        return allAudioBookListJob.page;
    }

    public static final int access$getPageSize$p(AllAudioBookListJob allAudioBookListJob) {
        return allAudioBookListJob.pageSize;
    }

    @Override // ir.cylabex.app.logic.job.BaseJob
    public void doWork() {
        final class LoadTask extends Lambda implements kotlin.jvm.functions.Function0 {
            LoadTask() {
                super(0);
            }

            @Override
            public Object invoke() {
                return loadPage(AllAudioBookListJob.this);
            }
        }
        BaseJob.withNetworkDefaults$default(this, false, new LoadTask(), 1, null);
    }

    private static Unit loadPage(AllAudioBookListJob allAudioBookListJob) {
        try {
            AllAudioBookListSaver allAudioBookListSaver = new AllAudioBookListSaver(allAudioBookListJob);
            SingletonHolder holder = PreferenceManager.Companion;
            Context context = allAudioBookListJob.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(context, "applicationContext");
            // Login state chooses the endpoint, and only the logged-in branch sends a token; the
            // saver built above serves both branches.
            if (((PreferenceManager) holder.getInstance(context)).isLogin()) {
                allAudioBookListJob.withToken(new TokenAllAudioBookLoader(allAudioBookListJob, allAudioBookListSaver));
            } else {
                Response response = WebServiceManager.INSTANCE.getAllAudioBookList(allAudioBookListJob.page, allAudioBookListJob.pageSize).execute();
                allAudioBookListJob.handleResponse(response, new AllAudioBookListCallback(allAudioBookListSaver));
            }
            return Unit.INSTANCE;
        } catch (Throwable throwable) {
            // Checked exceptions from execute, such as IOException, leave loadPage unchanged
            // rather than wrapped.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    @Override // ir.cylabex.app.logic.job.BaseJob
    public BaseJob copy() {
        return new AllAudioBookListJob(getJobId(), this.page, this.pageSize);
    }
}
