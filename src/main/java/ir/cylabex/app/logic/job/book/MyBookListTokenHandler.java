/*
 * Receives a token from MyBookListJob.withToken and calls getMyBookHistoryList synchronously with
 * it and the job's offset and limit. It then passes the response and a MyBookListResultHandler to
 * handleResponse. onToken returns handleResponse's boolean, and invoke passes that result back.
 */
package ir.cylabex.app.logic.job.book;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ir.cylabex.app.logic.job.BaseJob;
import ir.cylabex.app.logic.webservice.WebServiceManager;

 final class MyBookListTokenHandler extends Lambda implements Function1 {
    final MyBookListJob job;

    MyBookListTokenHandler(MyBookListJob job) {
        super(1);
        this.job = job;
    }

    public final boolean onToken(String token) {
        try {
            Intrinsics.checkNotNullParameter(token, "token");
            // execute blocks the calling thread, and failures reach the catch, which rethrows them
            // unchanged.
            retrofit2.Response response = WebServiceManager.INSTANCE.getMyBookHistoryList(token, MyBookListJob.getOffset(this.job), MyBookListJob.getLimit(this.job)).execute();
            BaseJob baseJob = this.job;
            Intrinsics.checkNotNullExpressionValue(response, "response");
            // The result handler built here is the one that writes the books to the database.
            return baseJob.handleResponse(response, new MyBookListResultHandler(this.job));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public Object invoke(Object token) {
        return this.onToken((String) token);
    }

    // Rethrows checked exceptions of the call without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
