/*
 * Performs the logged-in request for one page of the full audiobook list once withToken supplies a
 * token. It reads the page settings through the job's static accessors and executes the call
 * synchronously. The response goes to the job's handleResponse, with the saver wrapped in an
 * AllAudioBookListForwarder. The boolean from handleResponse becomes this function's result.
 */
package ir.cylabex.app.logic.job.audiobook;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import retrofit2.Response;

import ir.cylabex.app.logic.webservice.WebServiceManager;
import ir.cylabex.app.logic.webservice.response.audiobook.AllAudioBookListResponseModel;

final class TokenAllAudioBookLoader extends Lambda implements Function1 {
    final Function1<AllAudioBookListResponseModel, Unit> callback;
    final AllAudioBookListJob job;

    @SuppressWarnings("unchecked")
    TokenAllAudioBookLoader(AllAudioBookListJob allAudioBookListJob, Function1<? super AllAudioBookListResponseModel, Unit> callback) {
        super(1);
        this.job = allAudioBookListJob;
        this.callback = (Function1<AllAudioBookListResponseModel, Unit>) callback;
    }

    @Override
    public Object invoke(Object p1) {
        // The untyped argument is cast to String; a null token then fails the check in
        // loadWithToken before any request is sent.
        return loadWithToken((String) p1);
    }

    public final boolean loadWithToken(String token) {
        try {
            Intrinsics.checkNotNullParameter(token, "token");
            Response response = WebServiceManager.INSTANCE.getAllAudioBookList(token, AllAudioBookListJob.access$getPage$p(this.job), AllAudioBookListJob.access$getPageSize$p(this.job)).execute();
            AllAudioBookListJob allAudioBookListJob = this.job;
            return allAudioBookListJob.handleResponse(response, new AllAudioBookListForwarder(this.callback));
        } catch (Throwable throwable) {
            // IOException and other checked exceptions from execute propagate unchanged to whoever
            // invoked this function.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
