/*
 * Turns a successful delete response into a DeleteProprietaryCodeSuccessEvent on the default
 * EventBus. The event carries both the job that made the request and the parsed model, so
 * subscribers can tell which request it answers.
 */
package ir.cylabex.app.logic.account;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ir.cylabex.app.logic.event.user.DeleteProprietaryCodeSuccessEvent;
import ir.cylabex.app.logic.webservice.response.user.DeleteProprietaryCodeResponseModel;

import org.greenrobot.eventbus.EventBus;

final class DeleteProprietaryCodeCallback extends Lambda implements Function1 {
    final DeleteProprietaryCodeJob job;

    DeleteProprietaryCodeCallback(DeleteProprietaryCodeJob job) {
        super(1);
        this.job = job;
    }

    public final void handleResponse(DeleteProprietaryCodeResponseModel responseModel) {
        EventBus bus = EventBus.getDefault();
        // A null model throws here, after the bus is fetched, so no event is posted for it.
        Intrinsics.checkNotNullExpressionValue(responseModel, "responseModel");
        bus.post(new DeleteProprietaryCodeSuccessEvent(job, responseModel));
    }

    @Override
    public Object invoke(Object p1) {
        // Adapts the untyped Function1 call. The cast fails for any other model type, and Unit is
        // returned because nothing flows back to the caller.
        this.handleResponse((DeleteProprietaryCodeResponseModel) p1);
        return Unit.INSTANCE;
    }
}
