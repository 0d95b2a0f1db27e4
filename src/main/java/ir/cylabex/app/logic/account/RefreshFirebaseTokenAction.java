/*
 * Sends the stored Firebase token to the server with the caller's token and returns the job's
 * handling result. Besides those two tokens, the request carries a fixed string literal, an id
 * from JobIdFactory, and metadata from WebServiceUtilsKt. The response then goes with a
 * RefreshFirebaseTokenCallback into handleResponse.
 */
package ir.cylabex.app.logic.account;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ir.cylabex.app.logic.webservice.WebServiceManager;
import ir.cylabex.app.logic.webservice.base.WebServiceUtilsKt;
import ir.cylabex.app.tools.util.JobIdFactory;

import retrofit2.Response;

final class RefreshFirebaseTokenAction extends Lambda implements Function1 {
    final RefreshFirebaseTokenJob job;

    RefreshFirebaseTokenAction(RefreshFirebaseTokenJob job) {
        super(1);
        this.job = job;
    }

    public final boolean callApi(String token) {
        try {
            Intrinsics.checkNotNullParameter(token, "token");
            // All five arguments are computed on each callApi call before execute() blocks for the
            // response. This includes the id from JobIdFactory.createJobId(job) and the metadata.
            Response response = WebServiceManager.INSTANCE.refreshFirebaseToken(token, RefreshFirebaseTokenJob.getFirebaseToken(job), "1.6.2",
                    JobIdFactory.createJobId(job), WebServiceUtilsKt.refreshFirebaseTokenMetaData()).execute();
            Intrinsics.checkNotNullExpressionValue(response, "response");
            return job.handleResponse(response, new RefreshFirebaseTokenCallback(job));
        } catch (Throwable thrown) {
            // Exceptions from building or executing the request pass out unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public Object invoke(Object p1) {
        // A non-String argument throws ClassCastException.
        return this.callApi((String) p1);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
