/*
 * Loads one page of the book list. When the user is logged in, the request carries a bearer token
 * through withToken, which retries once on a 401. Otherwise the plain request is used. Both paths
 * end in BookListSaver, which stores the books and posts the success event.
 */
package ir.cylabex.app.logic.job.book;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import retrofit2.Response;

import ir.cylabex.app.logic.job.BaseJob;
import ir.cylabex.app.logic.webservice.WebServiceManager;
import ir.cylabex.app.logic.webservice.response.book.AllBookListResponseModel;
import ir.cylabex.app.model.pref.PreferenceManager;

public final class AllBooksJob extends BaseJob {
    private final int pageIndex;
    private final int pageSize;

    public AllBooksJob(String jobId, int pageIndex, int pageSize) {
        super(jobId, null, true, 2, null);
        Intrinsics.checkNotNullParameter(jobId, "jobId");
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    /**
     * The static accessors let the package's handler classes read the private paging fields.
     */
    public static final int getPageIndex(AllBooksJob job) {
        return job.pageIndex;
    }

    public static final int getPageSize(AllBooksJob job) {
        return job.pageSize;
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
                    // The same saver serves both paths, so storage and events are identical
                    // whether or not a token is used.
                    Function1<AllBookListResponseModel, Unit> saveBooks = new BookListSaver(AllBooksJob.this);
                    if (PreferenceManager.Companion.getInstance(getApplicationContext()).isLogin()) {
                        // TokenBookListHandler returns handleResponse's result, so a 401 makes
                        // withToken fetch a new token and ask again.
                        withToken(new TokenBookListHandler(AllBooksJob.this, saveBooks));
                    } else {
                        // An executed request
                        Response<AllBookListResponseModel> response =
                                WebServiceManager.INSTANCE
                                        .getAllBookList(pageIndex, pageSize).execute();

                        // Here a 401 just returns false and nothing is posted.
                        handleResponse(response, new BookListForwarder(saveBooks));
                    }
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
        // Copies pageIndex and pageSize, so a scheduled copy requests the same page.
        return new AllBooksJob(getJobId(), pageIndex, pageSize);
    }
}
