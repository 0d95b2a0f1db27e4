/*
 * Requests the rank filter list with just the token and returns the job's handleResponse result
 * for the response, with RankFilterListResultPoster as the success handler. execute blocks until
 * the response arrives, and any error it throws, checked ones included, leaves invoke unchanged.
 */
package ir.cylabex.app.logic.rate;

import ir.cylabex.app.logic.job.BaseJob;
import ir.cylabex.app.logic.webservice.WebServiceManager;

import retrofit2.Response;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class RankFilterListRequest extends Lambda implements Function1 {
    final RankFilterListJob job;

    RankFilterListRequest(RankFilterListJob receiver) {
        super(1);
        this.job = receiver;
    }

    public final boolean invoke(String token) {
        try {
            Response response = WebServiceManager.INSTANCE.getRankFilterList(token).execute();
            BaseJob baseJob = job;
            return baseJob.handleResponse(response, new RankFilterListResultPoster(job));
        } catch (Throwable thrown) {
            // rethrow never returns. This throw only closes the path under Java's flow rules.
            throw rethrow(thrown);
        }
    }

    @Override
    public Object invoke(Object o) {
        // The untyped Function1 entry. It fails on a non-String argument and returns the boolean
        // boxed.
        return invoke((String) o);
    }

    // Passes checked exceptions of the call on without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
