/*
 * Reports a successful Firebase-token refresh by posting a RefreshFirebaseTokenSuccessEvent, built
 * from the job and the parsed model, on the default EventBus.
 */
package ir.cylabex.app.logic.account;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ir.cylabex.app.logic.event.user.RefreshFirebaseTokenSuccessEvent;
import ir.cylabex.app.logic.webservice.response.user.RefreshFirebaseTokenResponseModel;

import org.greenrobot.eventbus.EventBus;

final class RefreshFirebaseTokenCallback extends Lambda implements Function1 {
    final RefreshFirebaseTokenJob job;

    RefreshFirebaseTokenCallback(RefreshFirebaseTokenJob job) {
        super(1);
        this.job = job;
    }

    public final void handleResponse(RefreshFirebaseTokenResponseModel responseModel) {
        EventBus bus = EventBus.getDefault();
        // A null model throws here, so listeners never receive an event without a model.
        Intrinsics.checkNotNullExpressionValue(responseModel, "responseModel");
        bus.post(new RefreshFirebaseTokenSuccessEvent(job, responseModel));
    }

    @Override
    public Object invoke(Object p1) {
        // The cast rejects other model types. Unit is returned because the callback yields
        // nothing.
        this.handleResponse((RefreshFirebaseTokenResponseModel) p1);
        return Unit.INSTANCE;
    }
}
