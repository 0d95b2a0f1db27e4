/*
 * Receives an advanced-search response from the job's handleResponse. It posts the response,
 * paired with the originating job, as an AdvancedSearchSuccessEvent on the default EventBus.
 * invoke casts the untyped argument and returns Unit.
 */
package ir.cylabex.app.logic.job.search;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import ir.cylabex.app.logic.event.advancedsearch.AdvancedSearchSuccessEvent;
import ir.cylabex.app.logic.webservice.response.advancedsearch.AdvancedSearchResponseModel;

import org.greenrobot.eventbus.EventBus;

final class AdvancedSearchResponseHandler extends Lambda implements Function1 {
    final AdvancedSearchJob job;

    AdvancedSearchResponseHandler(AdvancedSearchJob advancedSearchJob) {
        super(1);
        this.job = advancedSearchJob;
    }

    @Override
    public Object invoke(Object p1) {
        onResponse((AdvancedSearchResponseModel) p1);
        return Unit.INSTANCE;
    }

    public final void onResponse(AdvancedSearchResponseModel advancedSearchResponseModel) {
        // The model goes into the event exactly as received, with no null check or processing.
        EventBus.getDefault().post(new AdvancedSearchSuccessEvent(this.job, advancedSearchResponseModel));
    }
}
