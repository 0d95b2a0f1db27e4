package ir.cylabex.app.logic.comment;

import d.s;
import d.z.c.a_2;
import d.z.d.i_2;
import d.z.d.j_2;

import i.k;

import ir.cylabex.app.logic.job.BaseJob;
import ir.cylabex.app.logic.webservice.WebServiceManager;

/**
 * Fetches one window of replies to a comment. commentId is a primitive long, so it is always
 * present.
 */
public final class GetReplyListJob extends BaseJob {
	private final long commentId;

	private final int offset;

	private final int limit;

	public GetReplyListJob(String jobId, long commentId, int offset, int limit) {
		super(jobId, null, true, 2, null);
		i_2.e(jobId, "jobId");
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
		return new GetReplyListJob(getJobId(), this.commentId, this.offset, this.limit);
	}

	@Override
	public void doWork() {
		final class FetchReplyList extends j_2 implements a_2 {
			FetchReplyList() {
				super(0);
			}

			@Override
			public Object invoke() {
				fetch();
				return s.a;
			}

			public final void fetch() {
				// No token is requested; the call goes straight to the web service.
				try {
					k response = WebServiceManager.INSTANCE.getReplyList(GetReplyListJob.this.getCommentId(), getOffset(GetReplyListJob.this), getLimit(GetReplyListJob.this)).f();
					BaseJob job = GetReplyListJob.this;
					i_2.d(response, "response");
					// The boolean from handleResponse is not used here, unlike in the token
					// callbacks.
					job.handleResponse(response, new GetReplyListResponseCallback(GetReplyListJob.this));
				} catch (Throwable thrown) {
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
