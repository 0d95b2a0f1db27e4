/*
 * Publishes a parsed organization-list response as a GetOrganizationListSuccessEvent on the
 * default EventBus. The event pairs the model with the originating job so that listeners can match
 * it to their request.
 */
package ir.cylabex.app.logic.account;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ir.cylabex.app.logic.event.user.GetOrganizationListSuccessEvent;
import ir.cylabex.app.logic.webservice.response.user.GetOrganizationListResponseModel;

import org.greenrobot.eventbus.EventBus;

final class GetOrganizationListCallback extends Lambda implements Function1 {
    final GetOrganizationListJob job;

    GetOrganizationListCallback(GetOrganizationListJob job) {
        super(1);
        this.job = job;
    }

    public final void handleResponse(GetOrganizationListResponseModel responseModel) {
        EventBus bus = EventBus.getDefault();
        // Throws on a null model, so an event is only ever posted with a non-null model.
        Intrinsics.checkNotNullExpressionValue(responseModel, "responseModel");
        bus.post(new GetOrganizationListSuccessEvent(job, responseModel));
    }

    @Override
    public Object invoke(Object p1) {
        // The cast fails for other types. Unit is returned because the callback produces no value.
        this.handleResponse((GetOrganizationListResponseModel) p1);
        return Unit.INSTANCE;
    }
}
