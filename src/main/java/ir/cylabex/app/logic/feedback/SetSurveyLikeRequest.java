package ir.cylabex.app.logic.feedback;

import d.z.c.l;
import d.z.d.j_2;

import i.k;

import ir.cylabex.app.logic.job.BaseJob;
import ir.cylabex.app.logic.webservice.WebServiceManager;

/**
 * Receives the token as a String and answers with the boolean from handleResponse.
 */
final class SetSurveyLikeRequest extends j_2 implements l {
    final SetSurveyLikeJob job;

    SetSurveyLikeRequest(SetSurveyLikeJob job) {
        super(1);
        this.job = job;
    }

    public final boolean sendLike(String token) {
        try {
            // Survey id, liked flag and user id are read through the job's static accessors.
            k response = WebServiceManager.INSTANCE.setSurveyLike(token, SetSurveyLikeJob.access$getSurveyId$p(this.job),
                    SetSurveyLikeJob.access$getLiked$p(this.job), SetSurveyLikeJob.access$getUserId$p(this.job)).f();
            BaseJob baseJob = this.job;
            return baseJob.handleResponse(response, new SetSurveyLikeCallback(this.job));
        } catch (Throwable thrown) {
            // Rethrows the original throwable, so checked exceptions are not wrapped.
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
