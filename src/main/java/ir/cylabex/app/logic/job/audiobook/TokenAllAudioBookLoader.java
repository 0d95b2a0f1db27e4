package ir.cylabex.app.logic.job.audiobook;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import retrofit2.Response;

import ir.cylabex.app.logic.webservice.WebServiceManager;
import ir.cylabex.app.logic.webservice.response.audiobook.AllAudioBookListResponseModel;

/**
 * Token callback for AllAudioBookListJob. It fetches the page with the given token and hands the
 * parsed model to the callback it was built with.
 */
final class TokenAllAudioBookLoader extends Lambda implements Function1 {
    final Function1<AllAudioBookListResponseModel, Unit> $callback;
    final AllAudioBookListJob this$0;

    @SuppressWarnings("unchecked")
    TokenAllAudioBookLoader(AllAudioBookListJob allAudioBookListJob, Function1<? super AllAudioBookListResponseModel, Unit> lVar) {
        super(1);
        this.this$0 = allAudioBookListJob;
        this.$callback = (Function1<AllAudioBookListResponseModel, Unit>) lVar;
    }

    @Override
    public Object invoke(Object obj) {
        return loadWithToken((String) obj);
    }

    public final boolean loadWithToken(String str) {
        try {
            Intrinsics.checkNotNullParameter(str, "token");
            Response execute = WebServiceManager.INSTANCE.getAllAudioBookList(str, AllAudioBookListJob.access$getPage$p(this.this$0), AllAudioBookListJob.access$getPageSize$p(this.this$0)).execute();
            AllAudioBookListJob allAudioBookListJob = this.this$0;
            // The boolean from handleResponse becomes this loader's result for withToken.
            return allAudioBookListJob.handleResponse(execute, new AllAudioBookListForwarder(this.$callback));
        } catch (Throwable throwable) {
            // Checked exceptions pass through unwrapped.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
