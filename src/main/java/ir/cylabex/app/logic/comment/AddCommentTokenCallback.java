/*
 * Receives the auth token for an AddCommentJob and sends the comment synchronously. It then passes
 * the Retrofit response and an AddCommentResponseCallback to the job's handleResponse and returns
 * that method's boolean. invoke only adapts the generic Function1 call to sendComment.
 */
package ir.cylabex.app.logic.comment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import retrofit2.Response;

import ir.cylabex.app.logic.job.BaseJob;
import ir.cylabex.app.logic.webservice.WebServiceManager;

final class AddCommentTokenCallback extends Lambda implements Function1 {
	final AddCommentJob job;

	AddCommentTokenCallback(AddCommentJob job) {
		super(1);
		this.job = job;
	}

	public final boolean sendComment(String token) {
		try {
			Intrinsics.checkNotNullParameter(token, "token");
			// execute() blocks the calling thread until the HTTP call finishes, so this must run
			// off the main thread; network failures surface as exceptions.
			Response response = WebServiceManager.INSTANCE.addComment(token, this.job.getCommentText(), AddCommentJob.getOwnerId(this.job), AddCommentJob.getReplyToId(this.job), this.job.getTimestamp()).execute();
			BaseJob baseJob = this.job;
			Intrinsics.checkNotNullExpressionValue(response, "response");
			return baseJob.handleResponse(response, new AddCommentResponseCallback(this.job));
		} catch (Throwable thrown) {
			// Any failure, including a checked IOException from execute(), propagates with its
			// original type instead of being wrapped.
			throw sneakyThrow(thrown);
		}
	}

	@Override
	public Object invoke(Object token) {
		return this.sendComment((String)token);
	}

	// Rethrows checked exceptions without declaring them.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
