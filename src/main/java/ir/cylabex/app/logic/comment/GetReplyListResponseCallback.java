/*
 * Turns a successful reply-list response into a GetReplyListSuccessEvent on the default EventBus.
 * The event pairs the originating job with the response, so listeners can match the replies to the
 * comment and the range they were requested for.
 */
package ir.cylabex.app.logic.comment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ir.cylabex.app.logic.event.comment.GetReplyListSuccessEvent;
import ir.cylabex.app.logic.webservice.response.comment.GetReplyListResponseModel;

import org.greenrobot.eventbus.EventBus;

final class GetReplyListResponseCallback extends Lambda implements Function1 {
	final GetReplyListJob job;

	GetReplyListResponseCallback(GetReplyListJob job) {
		super(1);
		this.job = job;
	}

	public final void onResponse(GetReplyListResponseModel responseModel) {
		EventBus bus = EventBus.getDefault();
		// A null model throws before the event is constructed, so a null response is never posted.
		Intrinsics.checkNotNullExpressionValue(responseModel, "responseModel");
		bus.post(new GetReplyListSuccessEvent(this.job, responseModel));
	}

	@Override
	public Object invoke(Object p1) {
		this.onResponse((GetReplyListResponseModel)p1);
		return Unit.INSTANCE;
	}

}
