/*
 * Turns a successful comment-list reply into a GetCommentListSuccessEvent on the default EventBus.
 * The event pairs the originating job with the response, so subscribers can match the list to its
 * book, page, offset and limit.
 */
package ir.cylabex.app.logic.comment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ir.cylabex.app.logic.event.comment.GetCommentListSuccessEvent;
import ir.cylabex.app.logic.webservice.response.comment.GetCommentListResponseModel;

import org.greenrobot.eventbus.EventBus;

final class GetCommentListResponseCallback extends Lambda implements Function1 {
	final GetCommentListJob job;

	GetCommentListResponseCallback(GetCommentListJob job) {
		super(1);
		this.job = job;
	}

	public final void onResponse(GetCommentListResponseModel responseModel) {
		EventBus bus = EventBus.getDefault();
		// Throws on a null model before the event is created, so subscribers never receive a null
		// response.
		Intrinsics.checkNotNullExpressionValue(responseModel, "responseModel");
		bus.post(new GetCommentListSuccessEvent(this.job, responseModel));
	}

	@Override
	public Object invoke(Object p1) {
		this.onResponse((GetCommentListResponseModel)p1);
		return Unit.INSTANCE;
	}
}
