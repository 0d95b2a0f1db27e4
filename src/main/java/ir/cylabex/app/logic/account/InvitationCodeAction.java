/*
 * Submits the job's invitation code with the caller's token and returns the job's verdict on the
 * response. The request runs synchronously, and the response goes with a new
 * InvitationCodeCallback into handleResponse. Exceptions escape unchanged.
 */
package ir.cylabex.app.logic.account;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ir.cylabex.app.logic.webservice.WebServiceManager;

import retrofit2.Response;

final class InvitationCodeAction extends Lambda implements Function1 {
    final InvitationCodeJob job;

    InvitationCodeAction(InvitationCodeJob job) {
        super(1);
        this.job = job;
    }

    public final boolean callApi(String token) {
        try {
            // Rejects a null token before any network work starts.
            Intrinsics.checkNotNullParameter(token, "token");
            // Reads the code through the job's public getter, which is non-null because the
            // constructor checks it.
            Response response = WebServiceManager.INSTANCE.invitationCode(token, job.getInvitationCode()).execute();
            Intrinsics.checkNotNullExpressionValue(response, "response");
            return job.handleResponse(response, new InvitationCodeCallback(job));
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw keyword only satisfies the compiler's flow
            // analysis.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public Object invoke(Object p1) {
        // The cast throws for a non-String argument.
        return this.callApi((String) p1);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
