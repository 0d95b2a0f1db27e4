/*
 * Requests one page of rate history with the token and the job's page, pageSize, startTime and
 * endTime, and returns the job's handleResponse result, with RateHistoryResultPoster as the
 * success handler. The call runs synchronously through execute, and any error, checked ones
 * included, leaves invoke unchanged.
 */
package ir.cylabex.app.logic.rate;

import ir.cylabex.app.logic.job.BaseJob;
import ir.cylabex.app.logic.webservice.WebServiceManager;

import retrofit2.Response;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class RateHistoryRequest extends Lambda implements Function1 {
    final RateHistoryJob job;

    RateHistoryRequest(RateHistoryJob receiver) {
        super(1);
        this.job = receiver;
    }

    public final boolean invoke(String token) {
        try {
            // The arguments follow the constructor's order. The two int values and the two long
            // values could each be swapped without a type error.
            Response response = WebServiceManager.INSTANCE.getRateHistory(token, RateHistoryJob.access$getPage$p(job), RateHistoryJob.access$getPageSize$p(job), RateHistoryJob.access$getStartTime$p(job), RateHistoryJob.access$getEndTime$p(job)).execute();
            BaseJob baseJob = job;
            return baseJob.handleResponse(response, new RateHistoryResultPoster(job));
        } catch (Throwable thrown) {
            // rethrow never returns. The throw only ends this path under Java's flow rules.
            throw rethrow(thrown);
        }
    }

    @Override
    public Object invoke(Object o) {
        // The untyped Function1 entry. It casts the argument to String and boxes the boolean
        // result.
        return invoke((String) o);
    }

    // Passes checked exceptions of the call on without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
