/*
 * Given a token, synchronously sends the job's course, exam and user ids and its answers through
 * WebServiceManager.getAnswerList. It then returns whatever boolean the job's handleResponse gives
 * for that response and a fresh SetAnswerListCallback.
 */
package ir.cylabex.app.logic.feedback;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import retrofit2.Response;

import ir.cylabex.app.logic.job.BaseJob;
import ir.cylabex.app.logic.webservice.WebServiceManager;

final class SetAnswerListRequest extends Lambda implements Function1 {
    final SetAnswerListJob job;

    SetAnswerListRequest(SetAnswerListJob job) {
        super(1);
        this.job = job;
    }

    public final boolean fetchAnswers(String token) {
        try {
            // execute() blocks the calling thread until the reply arrives, and it declares
            // IOException.
            Response response = WebServiceManager.INSTANCE.getAnswerList(token, SetAnswerListJob.access$getCourseId$p(this.job),
                    SetAnswerListJob.access$getExamId$p(this.job), SetAnswerListJob.access$getUserId$p(this.job),
                    SetAnswerListJob.access$getAnswers$p(this.job)).execute();
            BaseJob baseJob = this.job;
            return baseJob.handleResponse(response, new SetAnswerListCallback(this.job));
        } catch (Throwable thrown) {
            // Any failure, IOException included, propagates unchanged, since invoke cannot declare
            // checked exceptions.
            throw rethrow(thrown);
        }
    }

    @Override
    public Object invoke(Object token) {
        return this.fetchAnswers((String) token);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
