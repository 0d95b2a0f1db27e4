/*
 * Receives the auth token for a GetCommentListJob and requests the comments synchronously, using
 * the job's book id, page id, offset and limit. It passes the response and a
 * GetCommentListResponseCallback to handleResponse and returns that method's boolean.
 */
package ir.cylabex.app.logic.comment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import retrofit2.Response;

import ir.cylabex.app.logic.job.BaseJob;
import ir.cylabex.app.logic.webservice.WebServiceManager;

final class GetCommentListTokenCallback extends Lambda implements Function1 {
	final GetCommentListJob job;

	GetCommentListTokenCallback(GetCommentListJob job) {
		super(1);
		this.job = job;
	}

	public final boolean requestCommentList(String token) {
		try {
			Intrinsics.checkNotNullParameter(token, "token");
			// execute() blocks until the HTTP exchange completes, so this must run on a background
			// thread.
			Response response = WebServiceManager.INSTANCE.getCommentList(token, GetCommentListJob.getBookId(job), GetCommentListJob.getPageId(job), GetCommentListJob.getOffset(job), GetCommentListJob.getLimit(job)).execute();
			BaseJob baseJob = job;
			Intrinsics.checkNotNullExpressionValue(response, "response");
			return baseJob.handleResponse(response, new GetCommentListResponseCallback(job));
		} catch (Throwable thrown) {
			// Exceptions from the call, checked ones included, propagate with their original type
			// instead of being wrapped.
			throw sneakyThrow(thrown);
		}
	}

	@Override
	public Object invoke(Object token) {
		return this.requestCommentList((String)token);
	}

	// Rethrows checked exceptions without declaring them.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
