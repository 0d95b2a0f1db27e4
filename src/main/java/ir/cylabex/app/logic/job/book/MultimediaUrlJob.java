/*
 * Requests the media URL for one page of a book, by a logged-in path or a guest path. doWork reads
 * the login flag from PreferenceManager on each run. A logged-in user goes through withToken with
 * a TokenMultimediaUrlHandler, which makes the call with the token it receives. A guest makes the
 * call directly and uses a GuestMultimediaUrlHandler. Both result handlers post
 * GetMultimediaUrlSuccessEvent, and bookId and pageId are longs here, unlike the int ids of the
 * other book jobs.
 */
package ir.cylabex.app.logic.job.book;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import ir.cylabex.app.logic.SingletonHolder;
import ir.cylabex.app.logic.job.BaseJob;
import ir.cylabex.app.logic.webservice.WebServiceManager;
import ir.cylabex.app.model.pref.PreferenceManager;

public final class MultimediaUrlJob extends BaseJob {
    private final long bookId;
    /**
     * The static getters below give the inner callback and the token handler access to both ids.
     */
    private final long pageId;

    public MultimediaUrlJob(String jobId, long bookId, long pageId) {
        super(jobId, null, true, 2, (DefaultConstructorMarker) null);
        this.bookId = bookId;
        this.pageId = pageId;
    }

    public static final long getPageId(MultimediaUrlJob job) {
        return job.pageId;
    }

    public static final long getBookId(MultimediaUrlJob job) {
        return job.bookId;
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
                try {
                    SingletonHolder holder = PreferenceManager.Companion;
                    Context context = MultimediaUrlJob.this.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(context, "applicationContext");
                    // The login flag is read when the job runs, not when it is created, so a
                    // copied job follows the current login state.
                    boolean isLogin = ((PreferenceManager) holder.getInstance(context)).isLogin();
                    if (isLogin) {
                        // On this path the network call happens inside TokenMultimediaUrlHandler,
                        // with whatever token withToken supplies.
                        MultimediaUrlJob.this.withToken(new TokenMultimediaUrlHandler(MultimediaUrlJob.this));
                    } else {
                        // Guests request the URL with an empty token
                        retrofit2.Response response = WebServiceManager.INSTANCE.getMultimediaUrl("", MultimediaUrlJob.getBookId(MultimediaUrlJob.this), MultimediaUrlJob.getPageId(MultimediaUrlJob.this)).execute();
                        BaseJob job = MultimediaUrlJob.this;
                        Intrinsics.checkNotNullExpressionValue(response, "response");
                        // The guest response goes to GuestMultimediaUrlHandler, while the token
                        // path uses MultimediaUrlResultHandler.
                        job.handleResponse(response, new GuestMultimediaUrlHandler(MultimediaUrlJob.this));
                    }
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }

            }

            // Rethrows checked exceptions of the call without declaring them
            @SuppressWarnings("unchecked")
            private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }, 1, null);
    }

    @Override
    public BaseJob copy() {
        // The copy keeps the job id, bookId and pageId.
        return new MultimediaUrlJob(this.getJobId(), this.bookId, this.pageId);
    }
}
