/*
 * Turns a successful add-comment reply into an AddCommentSuccessEvent on the default EventBus. The
 * event carries both the originating job and the parsed response, so subscribers can tell which
 * submission it answers.
 */
package ir.cylabex.app.logic.comment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ir.cylabex.app.logic.event.comment.AddCommentSuccessEvent;
import ir.cylabex.app.logic.webservice.response.comment.AddCommentResponseModel;

import org.greenrobot.eventbus.EventBus;

final class AddCommentResponseCallback extends Lambda implements Function1 {
	final AddCommentJob job;

	AddCommentResponseCallback(AddCommentJob job) {
		super(1);
		this.job = job;
	}

	public final void onResponse(AddCommentResponseModel responseModel) {
		EventBus bus = EventBus.getDefault();
		// A null model throws here, before the event is built, so no event with a null response is
		// ever posted.
		Intrinsics.checkNotNullExpressionValue(responseModel, "responseModel");
		bus.post(new AddCommentSuccessEvent(this.job, responseModel));
	}

	@Override
	public Object invoke(Object p1) {
		this.onResponse((AddCommentResponseModel)p1);
		return Unit.INSTANCE;
	}
}
