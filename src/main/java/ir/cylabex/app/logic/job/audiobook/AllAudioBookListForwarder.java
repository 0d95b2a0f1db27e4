package ir.cylabex.app.logic.job.audiobook;

import d.s;
import d.z.c.l;
import d.z.d.i_2;
import d.z.d.j_2;

import ir.cylabex.app.logic.webservice.response.audiobook.AllAudioBookListResponseModel;

/**
 * Token-path adapter that hands each parsed response to the wrapped callback.
 * AllAudioBookListCallback does the same for the anonymous path.
 */
final class AllAudioBookListForwarder extends j_2 implements l {
    final l<AllAudioBookListResponseModel, s> $callback;

    @SuppressWarnings("unchecked")
    AllAudioBookListForwarder(l<? super AllAudioBookListResponseModel, s> lVar) {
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
