/*
 * Downloads the pages of one book as a background job, and its response handler chains follow-up
 * jobs. The job holds the book id, name, page count and a flag saying whether the book should also
 * be added to the user's list. doWork calls the pages endpoint for bookId inside
 * withNetworkDefaults and passes the response with a BookPagesResponseHandler to handleResponse.
 * The handler reads bookId through getBookId and the flag through the static isAddToMyBooks. copy
 * rebuilds the job with all four values and the same id.
 */
package ir.cylabex.app.logic.job.book;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import ir.cylabex.app.logic.job.BaseJob;
import ir.cylabex.app.logic.webservice.WebServiceManager;

public final class BookPagesJob extends BaseJob {
    private final int bookId;
    /**
     * bookName and pageCount are only stored, exposed and copied; doWork itself does not use them.
     */
    private final String bookName;
    private final int pageCount;
    /**
     * Read by BookPagesResponseHandler to decide whether a MyBookAddJob is scheduled after the
     * pages arrive.
     */
    private final boolean addToMyBooks;

    public BookPagesJob(String jobId, int bookId, String bookName, int pageCount, boolean addToMyBooks) {
        super(jobId, null, true, 2, (DefaultConstructorMarker) null);
        this.bookId = bookId;
        this.bookName = bookName;
        this.pageCount = pageCount;
        this.addToMyBooks = addToMyBooks;
    }

    // Default-argument constructor: bit 16 of the mask makes addToMyBooks true
    public BookPagesJob(String jobId, int bookId, String bookName, int pageCount, boolean addToMyBooks, int mask, DefaultConstructorMarker marker) {
        // Example: a mask of 16 with addToMyBooks false still yields true, while a mask of 0 keeps
        // the passed value.
        this(jobId, bookId, bookName, pageCount, (mask & 16) != 0 ? true : addToMyBooks);
    }

    // Kotlin callers leave addToMyBooks at its default, true.
    public BookPagesJob(String jobId, int bookId, String bookName, int pageCount) {
        this(jobId, bookId, bookName, pageCount, true);
    }

    public final int getBookId() {
        return bookId;
    }

    public final String getBookName() {
        return bookName;
    }

    public final int getPageCount() {
        return pageCount;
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
                    // The synchronous execute blocks the current thread, and errors leave through
                    // the catch and the rethrow below.
                    retrofit2.Response response = WebServiceManager.INSTANCE.getBookPages(BookPagesJob.this.getBookId()).execute();
                    BaseJob job = BookPagesJob.this;
                    Intrinsics.checkNotNullExpressionValue(response, "response");
                    job.handleResponse(response, new BookPagesResponseHandler(BookPagesJob.this));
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

    public static final boolean isAddToMyBooks(BookPagesJob job) {
        return job.addToMyBooks;
    }

    @Override
    public BaseJob copy() {
        // addToMyBooks is copied as well, so a rerun schedules the same follow-up jobs.
        return new BookPagesJob(this.getJobId(), this.bookId, this.bookName, this.pageCount, this.addToMyBooks);
    }
}
