/*
 * Sends the job's code with the caller's token and returns whatever the job's handleResponse
 * decides. The request is executed synchronously, and the response is paired with a fresh
 * SendProprietaryCodeCallback. Any exception escapes through sneakyThrow without wrapping.
 */
package ir.cylabex.app.logic.account;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ir.cylabex.app.logic.webservice.WebServiceManager;

import retrofit2.Response;

final class SendProprietaryCodeAction extends Lambda implements Function1 {
    final SendProprietaryCodeJob job;

    SendProprietaryCodeAction(SendProprietaryCodeJob job) {
        super(1);
        this.job = job;
    }

    public final boolean callApi(String token) {
        try {
            // Fails fast on a null token before the request is built.
            Intrinsics.checkNotNullParameter(token, "token");
            // The code is read through the static accessor because the field is private to the
            // job.
            Response response = WebServiceManager.INSTANCE.sendProprietaryCode(token, SendProprietaryCodeJob.getCode(job)).execute();
            Intrinsics.checkNotNullExpressionValue(response, "response");
            return job.handleResponse(response, new SendProprietaryCodeCallback(job));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public Object invoke(Object p1) {
        // The cast throws for any non-String argument.
        return this.callApi((String) p1);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
