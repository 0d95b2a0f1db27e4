/*
 * Handles a successful verification-code submission in two steps. If the response carries a
 * result, it stores the result's token in TokenManager with a "Bearer " prefix. It then posts a
 * SubmitVerificationCodeSuccessEvent with the job and model on the default EventBus.
 */
package ir.cylabex.app.logic.account;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ir.cylabex.app.logic.event.user.SubmitVerificationCodeSuccessEvent;
import ir.cylabex.app.logic.webservice.TokenManager;
import ir.cylabex.app.logic.webservice.response.user.SubmitVerificationCodeResponseModel;

import org.greenrobot.eventbus.EventBus;

final class SubmitVerificationCodeCallback extends Lambda implements Function1 {
    final SubmitVerificationCodeJob job;

    SubmitVerificationCodeCallback(SubmitVerificationCodeJob job) {
        super(1);
        this.job = job;
    }

    public final void handleResponse(SubmitVerificationCodeResponseModel responseModel) {
        // This dereferences responseModel before the null check below, so a null model fails here.
        SubmitVerificationCodeResponseModel.Result result = responseModel.getResult();
        // A null result skips the token update, but the event below is still posted.
        if (result != null) {
            // For example, a result token of abc is stored as "Bearer abc". This runs before the
            // post, so TokenManager holds the new value before any subscriber runs.
            TokenManager.INSTANCE.setToken(Intrinsics.stringPlus("Bearer ", result.getToken()));
        }

        EventBus bus = EventBus.getDefault();
        Intrinsics.checkNotNullExpressionValue(responseModel, "responseModel");
        bus.post(new SubmitVerificationCodeSuccessEvent(job, responseModel));
    }

    @Override
    public Object invoke(Object p1) {
        // The cast fails on other types. Unit is returned because nothing flows back.
        this.handleResponse((SubmitVerificationCodeResponseModel) p1);
        return Unit.INSTANCE;
    }
}
