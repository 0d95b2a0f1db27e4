/*
 * Performs the history request for one page once withToken supplies a token. It executes the call
 * synchronously with the job's page settings and hands the response to handleResponse with a new
 * MyAudioBookListSaver, returning handleResponse's boolean. Checked exceptions from the call are
 * rethrown unchanged.
 */
package ir.cylabex.app.logic.job.audiobook;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import retrofit2.Response;

import ir.cylabex.app.logic.webservice.WebServiceManager;

final class TokenMyAudioBookListLoader extends Lambda implements Function1 {
    final MyAudioBookHistoryJob job;

    TokenMyAudioBookListLoader(MyAudioBookHistoryJob myAudioBookHistoryJob) {
        super(1);
        this.job = myAudioBookHistoryJob;
    }

    @Override
    public Object invoke(Object p1) {
        return loadWithToken((String) p1);
    }

    public final boolean loadWithToken(String token) {
        try {
            Intrinsics.checkNotNullParameter(token, "token");
            Response response = WebServiceManager.INSTANCE.getMyAudioBookHistoryList(token, MyAudioBookHistoryJob.access$getPage$p(this.job), MyAudioBookHistoryJob.access$getPageSize$p(this.job)).execute();
            MyAudioBookHistoryJob myAudioBookHistoryJob = this.job;
            // A fresh saver is built on each call and bound to this same job, so the event it
            // posts refers back to it.
            return myAudioBookHistoryJob.handleResponse(response, new MyAudioBookListSaver(myAudioBookHistoryJob));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
