/*
 * Given a token, synchronously sends the survey id, liked flag and user id through
 * WebServiceManager.setSurveyLike. It returns the boolean the job's handleResponse gives for that
 * response and a new SetSurveyLikeCallback.
 */
package ir.cylabex.app.logic.feedback;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import retrofit2.Response;

import ir.cylabex.app.logic.job.BaseJob;
import ir.cylabex.app.logic.webservice.WebServiceManager;

final class SetSurveyLikeRequest extends Lambda implements Function1 {
    final SetSurveyLikeJob job;

    SetSurveyLikeRequest(SetSurveyLikeJob job) {
        super(1);
        this.job = job;
    }

    public final boolean sendLike(String token) {
        try {
            // execute() blocks until the reply arrives, and it declares IOException.
            Response response = WebServiceManager.INSTANCE.setSurveyLike(token, SetSurveyLikeJob.access$getSurveyId$p(this.job),
                    SetSurveyLikeJob.access$getLiked$p(this.job), SetSurveyLikeJob.access$getUserId$p(this.job)).execute();
            BaseJob baseJob = this.job;
            return baseJob.handleResponse(response, new SetSurveyLikeCallback(this.job));
        } catch (Throwable thrown) {
            // Failures, IOException included, propagate unchanged because invoke cannot declare
            // checked exceptions.
            throw rethrow(thrown);
        }
    }

    @Override
    public Object invoke(Object token) {
        return this.sendLike((String) token);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
