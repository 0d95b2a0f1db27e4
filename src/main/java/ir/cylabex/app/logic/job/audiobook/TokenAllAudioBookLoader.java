package ir.cylabex.app.logic.job.audiobook;

import d.s;
import d.z.c.l;
import d.z.d.i_2;
import d.z.d.j_2;

import i.k;

import ir.cylabex.app.logic.webservice.WebServiceManager;
import ir.cylabex.app.logic.webservice.response.audiobook.AllAudioBookListResponseModel;

/**
 * Token callback for AllAudioBookListJob. It fetches the page with the given token and hands the
 * parsed model to the callback it was built with.
 */
final class TokenAllAudioBookLoader extends j_2 implements l {
    final l<AllAudioBookListResponseModel, s> $callback;
    final AllAudioBookListJob this$0;

    @SuppressWarnings("unchecked")
    TokenAllAudioBookLoader(AllAudioBookListJob allAudioBookListJob, l<? super AllAudioBookListResponseModel, s> lVar) {
        super(1);
        this.this$0 = allAudioBookListJob;
        this.$callback = (l<AllAudioBookListResponseModel, s>) lVar;
    }

    @Override // d.z.c.l
    public Object invoke(Object obj) {
        return loadWithToken((String) obj);
    }

    public final boolean loadWithToken(String str) {
        try {
            i_2.e(str, "token");
            k execute = WebServiceManager.INSTANCE.getAllAudioBookList(str, AllAudioBookListJob.access$getPage$p(this.this$0), AllAudioBookListJob.access$getPageSize$p(this.this$0)).f();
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
