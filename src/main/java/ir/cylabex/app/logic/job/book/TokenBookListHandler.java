/*
 * Token-carrying request for AllBooksJob, passed to withToken. It fetches the job's page with the
 * given token and hands a successful body to the shared saver through BookListResultForwarder.
 */
package ir.cylabex.app.logic.job.book;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import retrofit2.Response;

import ir.cylabex.app.logic.webservice.WebServiceManager;
import ir.cylabex.app.logic.webservice.response.book.AllBookListResponseModel;

final class TokenBookListHandler extends Lambda<Boolean> implements Function1<String, Boolean> {
    final AllBooksJob job;
    final Function1<AllBookListResponseModel, Unit> saveBooks;

    TokenBookListHandler(AllBooksJob allBooksJob, Function1<? super AllBookListResponseModel, Unit> function1) {
        super(1);
        this.job = allBooksJob;
        this.saveBooks = (Function1<AllBookListResponseModel, Unit>) function1;
    }

    /**
     * Returns handleResponse's result, which is false only on a 401. withToken then clears the
     * cached token, gets a new one and calls this method again.
     */
    public final boolean fetchBooks(final String token) {
        try {
            Intrinsics.checkNotNullParameter(token, "token");
            // Paging values come from the job's static accessors because its fields are private.
            Response<AllBookListResponseModel> response = WebServiceManager.INSTANCE.getAllBookList(token,
                    AllBooksJob.getPageIndex(this.job), AllBooksJob.getPageSize(this.job)).execute();
            AllBooksJob allBooksJob = this.job;
            Function1<AllBookListResponseModel, Unit> function1 = saveBooks;
            Intrinsics.checkNotNullExpressionValue(response, "response");
            return allBooksJob.handleResponse(response, new BookListResultForwarder(function1));
        } catch (Throwable thrown) {
            // A checked exception from execute passes up through withToken to BaseJob.onRun, where
            // it is posted.
            throw rethrow(thrown);
        }
    }

    @Override
    public Boolean invoke(String token) {
        // withToken needs the Boolean result to decide whether to retry.
        return fetchBooks(token);
    }

    // Rethrows checked exceptions from the request without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
