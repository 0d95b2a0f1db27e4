/*
 * Posts a SendProprietaryCodeSuccessEvent to the default EventBus after the code is accepted. The
 * event carries the originating job together with the parsed response model.
 */
package ir.cylabex.app.logic.account;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ir.cylabex.app.logic.event.user.SendProprietaryCodeSuccessEvent;
import ir.cylabex.app.logic.webservice.response.user.SendProprietaryCodeResponseModel;

import org.greenrobot.eventbus.EventBus;

final class SendProprietaryCodeCallback extends Lambda implements Function1 {
    final SendProprietaryCodeJob job;

    SendProprietaryCodeCallback(SendProprietaryCodeJob job) {
        super(1);
        this.job = job;
    }

    public final void handleResponse(SendProprietaryCodeResponseModel responseModel) {
        EventBus bus = EventBus.getDefault();
        // A null model throws here, so no event is posted.
        Intrinsics.checkNotNullExpressionValue(responseModel, "responseModel");
        bus.post(new SendProprietaryCodeSuccessEvent(job, responseModel));
    }

    @Override
    public Object invoke(Object p1) {
        // The cast fails on other model types. Unit is returned because no result flows back.
        this.handleResponse((SendProprietaryCodeResponseModel) p1);
        return Unit.INSTANCE;
    }
}
