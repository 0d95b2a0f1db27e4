/*
 * Wraps a typed response callback so it can go where an untyped Function1 is expected;
 * TokenAllAudioBookLoader uses it to carry the saver through the logged-in request. invoke casts
 * the argument, null-checks it and returns Unit whatever the callback returns.
 */
package ir.cylabex.app.logic.job.audiobook;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ir.cylabex.app.logic.webservice.response.audiobook.AllAudioBookListResponseModel;

final class AllAudioBookListForwarder extends Lambda implements Function1 {
    final Function1<AllAudioBookListResponseModel, Unit> callback;

    @SuppressWarnings("unchecked")
    AllAudioBookListForwarder(Function1<? super AllAudioBookListResponseModel, Unit> callback) {
        super(1);
        this.callback = (Function1<AllAudioBookListResponseModel, Unit>) callback;
    }

    @Override
    public Object invoke(Object p1) {
        onResponse((AllAudioBookListResponseModel) p1);
        return Unit.INSTANCE;
    }

    public final void onResponse(AllAudioBookListResponseModel allAudioBookListResponseModel) {
        // A null model fails here with an exception naming responseModel, before the wrapped
        // callback runs.
        Intrinsics.checkNotNullExpressionValue(allAudioBookListResponseModel, "responseModel");
        callback.invoke(allAudioBookListResponseModel);
    }
}
