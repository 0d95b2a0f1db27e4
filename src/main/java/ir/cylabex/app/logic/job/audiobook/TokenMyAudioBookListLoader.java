package ir.cylabex.app.logic.job.audiobook;

import d.z.c.l;
import d.z.d.i_2;
import d.z.d.j_2;

import i.k;

import ir.cylabex.app.logic.webservice.WebServiceManager;

/**
 * Token callback for MyAudioBookHistoryJob. It fetches the history page with the given token and
 * stores it through MyAudioBookListSaver.
 */
final class TokenMyAudioBookListLoader extends j_2 implements l {
    final MyAudioBookHistoryJob this$0;

    TokenMyAudioBookListLoader(MyAudioBookHistoryJob myAudioBookHistoryJob) {
        super(1);
        this.this$0 = myAudioBookHistoryJob;
    }

    @Override // d.z.c.l
    public Object invoke(Object obj) {
        return loadWithToken((String) obj);
    }

    public final boolean loadWithToken(String str) {
        try {
            i_2.e(str, "token");
            k execute = WebServiceManager.INSTANCE.getMyAudioBookHistoryList(str, MyAudioBookHistoryJob.access$getPage$p(this.this$0), MyAudioBookHistoryJob.access$getPageSize$p(this.this$0)).f();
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
