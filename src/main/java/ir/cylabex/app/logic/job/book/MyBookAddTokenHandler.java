/*
 * Receives a token from MyBookAddJob.withToken and calls the add endpoint synchronously with that
 * token and the job's bookId. It passes the response and a MyBookAddResultHandler to
 * handleResponse. onToken returns handleResponse's boolean, and invoke hands it back to the
 * caller.
 */
package ir.cylabex.app.logic.job.book;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ir.cylabex.app.logic.job.BaseJob;
import ir.cylabex.app.logic.webservice.WebServiceManager;

 final class MyBookAddTokenHandler extends Lambda implements Function1 {
    final MyBookAddJob job;

    MyBookAddTokenHandler(MyBookAddJob job) {
        super(1);
        this.job = job;
    }

    public final boolean onToken(String token) {
        try {
            // A null token fails this check, and the catch rethrows that error unchanged.
            Intrinsics.checkNotNullParameter(token, "token");
            retrofit2.Response response = WebServiceManager.INSTANCE.getMyBookAdd(token, MyBookAddJob.getBookId(this.job)).execute();
            BaseJob baseJob = this.job;
            Intrinsics.checkNotNullExpressionValue(response, "response");
            // The boolean from handleResponse flows back to withToken through invoke.
            return baseJob.handleResponse(response, new MyBookAddResultHandler(this.job));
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
