package ir.cylabex.app.logic.comment;

import d.z.c.l;
import d.z.d.i_2;
import d.z.d.j_2;

import i.k;

import ir.cylabex.app.logic.job.BaseJob;
import ir.cylabex.app.logic.webservice.WebServiceManager;

/**
 * Receives the token for a GetCommentListJob and requests the list with it.
 */
final class GetCommentListTokenCallback extends j_2 implements l {
	final GetCommentListJob job;

	GetCommentListTokenCallback(GetCommentListJob job) {
		super(1);
		this.job = job;
	}

	public final boolean requestCommentList(String token) {
		try {
			i_2.e(token, "token");
			// bookId and pageId are passed even when null; offset and limit go through unchanged.
			k response = WebServiceManager.INSTANCE.getCommentList(token, GetCommentListJob.getBookId(job), GetCommentListJob.getPageId(job), GetCommentListJob.getOffset(job), GetCommentListJob.getLimit(job)).f();
			BaseJob baseJob = job;
			i_2.d(response, "response");
			// The result of handleResponse becomes this callback's result.
			return baseJob.handleResponse(response, new GetCommentListResponseCallback(job));
		} catch (Throwable thrown) {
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
