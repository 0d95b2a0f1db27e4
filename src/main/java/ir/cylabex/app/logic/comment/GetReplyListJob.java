/*
 * Fetches a page of replies to a single comment. Unlike the comment jobs, its FetchReplyList
 * lambda calls WebServiceManager.getReplyList directly and passes no token. The lambda, handed to
 * BaseJob.withNetworkDefaults, executes the call synchronously and gives the response and a
 * GetReplyListResponseCallback to handleResponse.
 */
package ir.cylabex.app.logic.comment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import retrofit2.Response;

import ir.cylabex.app.logic.job.BaseJob;
import ir.cylabex.app.logic.webservice.WebServiceManager;

public final class GetReplyListJob extends BaseJob {
	/**
	 * A primitive long, so the target comment is always present, unlike the nullable ids of the
	 * other comment jobs.
	 */
	private final long commentId;

	private final int offset;

	private final int limit;

	public GetReplyListJob(String jobId, long commentId, int offset, int limit) {
		super(jobId, null, true, 2, null);
		Intrinsics.checkNotNullParameter(jobId, "jobId");
		this.commentId = commentId;
		this.offset = offset;
		this.limit = limit;
	}

	public static final int getOffset(GetReplyListJob job) {
		return job.offset;
	}

	public static final int getLimit(GetReplyListJob job) {
		return job.limit;
	}

	public final long getCommentId() {
		return this.commentId;
	}

	@Override
	public BaseJob copy() {
		// Keeps the job id and the same comment, offset and limit, so the copy repeats the
		// identical fetch.
		return new GetReplyListJob(getJobId(), this.commentId, this.offset, this.limit);
	}

	@Override
	public void doWork() {
		final class FetchReplyList extends Lambda implements Function0 {
			FetchReplyList() {
				super(0);
			}

			@Override
			public Object invoke() {
				fetch();
				return Unit.INSTANCE;
			}

			public final void fetch() {
				try {
					// The request carries only the comment id, offset and limit; no auth token is
					// obtained for it.
					Response response = WebServiceManager.INSTANCE.getReplyList(GetReplyListJob.this.getCommentId(), getOffset(GetReplyListJob.this), getLimit(GetReplyListJob.this)).execute();
					BaseJob job = GetReplyListJob.this;
					Intrinsics.checkNotNullExpressionValue(response, "response");
					// handleResponse's return value is dropped here, whereas the token callbacks
					// return it to withToken.
					job.handleResponse(response, new GetReplyListResponseCallback(GetReplyListJob.this));
				} catch (Throwable thrown) {
					// Checked exceptions from execute() propagate with their original type rather
					// than being wrapped.
					throw sneakyThrow(thrown);
				}
			}

			// Rethrows checked exceptions without declaring them.
			private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
				throw (T) thrown;
			}
		}

		BaseJob.withNetworkDefaults(this, false, new FetchReplyList(), 1, null);
	}

}
