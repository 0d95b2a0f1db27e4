package ir.cylabex.app.logic.job.audiobook;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import retrofit2.Response;

import ir.cylabex.app.logic.webservice.WebServiceManager;

/**
 * Token callback for MyAudioBookHistoryJob. It fetches the history page with the given token and
 * stores it through MyAudioBookListSaver.
 */
final class TokenMyAudioBookListLoader extends Lambda implements Function1 {
    final MyAudioBookHistoryJob this$0;

    TokenMyAudioBookListLoader(MyAudioBookHistoryJob myAudioBookHistoryJob) {
        super(1);
        this.this$0 = myAudioBookHistoryJob;
    }

    @Override
    public Object invoke(Object obj) {
        return loadWithToken((String) obj);
    }

    public final boolean loadWithToken(String str) {
        try {
            Intrinsics.checkNotNullParameter(str, "token");
            Response execute = WebServiceManager.INSTANCE.getMyAudioBookHistoryList(str, MyAudioBookHistoryJob.access$getPage$p(this.this$0), MyAudioBookHistoryJob.access$getPageSize$p(this.this$0)).execute();
            MyAudioBookHistoryJob myAudioBookHistoryJob = this.this$0;
            // The boolean from handleResponse becomes this loader's result for withToken.
            return myAudioBookHistoryJob.handleResponse(execute, new MyAudioBookListSaver(myAudioBookHistoryJob));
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
