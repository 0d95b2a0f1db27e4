/*
 * Fetches one book's details from the web service as a background job. doWork makes the request
 * for bookId inside BaseJob.withNetworkDefaults. It then hands the Retrofit response and a
 * BookInfoResponseHandler to handleResponse, and that handler stores and announces the book. copy
 * builds a new job with the same id and bookId so the request can run again.
 */
package ir.cylabex.app.logic.job.book;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import ir.cylabex.app.logic.job.BaseJob;
import ir.cylabex.app.logic.webservice.WebServiceManager;

public final class BookInfoJob extends BaseJob {
    /**
     * Read from the inner callback through the static getBookId; it is fixed at construction.
     */
    private final int bookId;

    public BookInfoJob(String jobId, int bookId) {
        // This follows Kotlin's default-argument constructor form, so the mask 2 makes BaseJob use
        // its default for the second argument and the null passed there is ignored.
        super(jobId, null, true, 2, (DefaultConstructorMarker) null);
        this.bookId = bookId;
    }

    public static final int getBookId(BookInfoJob job) {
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
                    // Retrofit's execute runs the call synchronously on the current thread, and a
                    // failure such as an IOException leaves through the catch below.
                    retrofit2.Response response = WebServiceManager.INSTANCE.getBookInfo(BookInfoJob.getBookId(BookInfoJob.this)).execute();
                    BaseJob job = BookInfoJob.this;
                    Intrinsics.checkNotNullExpressionValue(response, "response");
                    // handleResponse receives both the raw response and the callback that later
                    // persists the book and posts its event.
                    job.handleResponse(response, new BookInfoResponseHandler(BookInfoJob.this));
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
        // The copy keeps the same job id, not a new one.
        return new BookInfoJob(this.getJobId(), this.bookId);
    }
}
