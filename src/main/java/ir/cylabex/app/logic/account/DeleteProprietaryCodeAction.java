/*
 * Performs the authenticated delete request for one code id and returns the owning job's verdict
 * on it. callApi sends the token and the job's code id through WebServiceManager synchronously. It
 * then passes the response, together with a fresh DeleteProprietaryCodeCallback, to the job's
 * handleResponse and returns that boolean.
 */
package ir.cylabex.app.logic.account;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ir.cylabex.app.logic.webservice.WebServiceManager;

import retrofit2.Response;

final class DeleteProprietaryCodeAction extends Lambda implements Function1 {
    final DeleteProprietaryCodeJob job;

    DeleteProprietaryCodeAction(DeleteProprietaryCodeJob job) {
        super(1);
        this.job = job;
    }

    /**
     * Blocks the calling thread until execute() returns. Any exception, checked or not, leaves
     * through sneakyThrow unchanged.
     */
    public final boolean callApi(String token) {
        try {
            Intrinsics.checkNotNullParameter(token, "token");
            Response response = WebServiceManager.INSTANCE.deleteProprietaryCode(token, DeleteProprietaryCodeJob.getCodeId(job)).execute();
            Intrinsics.checkNotNullExpressionValue(response, "response");
            return job.handleResponse(response, new DeleteProprietaryCodeCallback(job));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public Object invoke(Object p1) {
        // A non-String argument fails here with ClassCastException. The boolean from callApi is
        // returned boxed.
        return this.callApi((String) p1);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
