/*
 * Fetches the organization list using the given token and returns the job's handling result. The
 * call is synchronous: execute() blocks, and the response goes with a new
 * GetOrganizationListCallback to the job's handleResponse. That boolean becomes callApi's result.
 */
package ir.cylabex.app.logic.account;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ir.cylabex.app.logic.webservice.WebServiceManager;

import retrofit2.Response;

final class GetOrganizationListAction extends Lambda implements Function1 {
    final GetOrganizationListJob job;

    GetOrganizationListAction(GetOrganizationListJob job) {
        super(1);
        this.job = job;
    }

    public final boolean callApi(String token) {
        try {
            Intrinsics.checkNotNullParameter(token, "token");
            // Only the token is sent; this request takes no other argument.
            Response response = WebServiceManager.INSTANCE.getOrganizationList(token).execute();
            Intrinsics.checkNotNullExpressionValue(response, "response");
            return job.handleResponse(response, new GetOrganizationListCallback(job));
        } catch (Throwable thrown) {
            // Checked exceptions, such as the IOException that execute() declares, pass through
            // undeclared and unwrapped.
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
