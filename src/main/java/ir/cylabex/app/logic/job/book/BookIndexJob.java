/*
 * Fetches one book's index by bookId without a token. A successful response goes to
 * BookIndexSaver, which stores it and posts the result.
 */
package ir.cylabex.app.logic.job.book;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import retrofit2.Response;

import ir.cylabex.app.logic.job.BaseJob;
import ir.cylabex.app.logic.webservice.WebServiceManager;
import ir.cylabex.app.logic.webservice.response.book.BookIndexResponseModel;

public final class BookIndexJob extends BaseJob {

    private final int bookId;

    public BookIndexJob(String jobId, int bookId) {
        super(jobId, null, true, 2, null);
        Intrinsics.checkNotNullParameter(jobId, "jobId");
        this.bookId = bookId;
    }

    /**
     * BookIndexSaver reads the book id through this accessor, since the field is private.
     */
    public static final int getBookId(BookIndexJob job) {
        return job.bookId;
    }

    @Override
    public void doWork() {
        withNetwork(true, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                run();
                return Unit.INSTANCE;
            }

            private void run() {
                try {
                    // An executed request
                    Response<BookIndexResponseModel> response =
                            WebServiceManager.INSTANCE
                                    .getBookIndex(bookId).execute();

                    // The false returned for a 401 is ignored, so that case ends quietly.
                    handleResponse(response, new BookIndexSaver(BookIndexJob.this));
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            // Rethrows checked exceptions from the request without declaring them
            private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        });

    }

    @Override
    public BaseJob copy() {
        // Carries bookId so the copy fetches the same book.
        return new BookIndexJob(getJobId(), bookId);
    }
}
