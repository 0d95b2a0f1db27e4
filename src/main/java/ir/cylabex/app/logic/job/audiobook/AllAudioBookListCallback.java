package ir.cylabex.app.logic.job.audiobook;

import d.s;
import d.z.c.l;
import d.z.d.i_2;
import d.z.d.j_2;

import ir.cylabex.app.logic.webservice.response.audiobook.AllAudioBookListResponseModel;

/**
 * Anonymous-path adapter that hands each parsed response to the wrapped callback. It behaves the
 * same as AllAudioBookListForwarder on the token path.
 */
final class AllAudioBookListCallback extends j_2 implements l {
    final l<AllAudioBookListResponseModel, s> $callback;

    @SuppressWarnings("unchecked")
    AllAudioBookListCallback(l<? super AllAudioBookListResponseModel, s> lVar) {
        super(1);
        this.$callback = (l<AllAudioBookListResponseModel, s>) lVar;
    }

    @Override // d.z.c.l
    public Object invoke(Object obj) {
        onResponse((AllAudioBookListResponseModel) obj);
        return s.a;
    }

    public final void onResponse(AllAudioBookListResponseModel allAudioBookListResponseModel) {
        l<AllAudioBookListResponseModel, s> lVar = this.$callback;
        i_2.d(allAudioBookListResponseModel, "responseModel");
        // Passes the model on as received, with no filtering or copying.
        lVar.invoke(allAudioBookListResponseModel);
    }
}
