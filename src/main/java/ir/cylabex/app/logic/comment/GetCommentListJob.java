/*
 * Fetches one page of comments, with the book id, page id, offset and limit fixed at construction.
 * doWork hands a FetchCommentList lambda to BaseJob.withNetworkDefaults. That lambda passes a
 * GetCommentListTokenCallback to withToken, and the callback reads the fields through the static
 * getters to build the request.
 */
package ir.cylabex.app.logic.comment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ir.cylabex.app.logic.job.BaseJob;

public final class GetCommentListJob extends BaseJob {
	/**
	 * bookId and pageId are nullable and go to getCommentList exactly as given.
	 */
	private final Long bookId;

	private final Long pageId;

	/**
	 * Offset and limit are not validated here; zero or negative values reach the request
	 * unchanged.
	 */
	private final int offset;

	private final int limit;

	public GetCommentListJob(String jobId, Long bookId, Long pageId, int offset, int limit) {
		super(jobId, null, true, 2, null);
		Intrinsics.checkNotNullParameter(jobId, "jobId");
		this.bookId = bookId;
		this.pageId = pageId;
		this.offset = offset;
		this.limit = limit;
	}

	public static final Long getBookId(GetCommentListJob job) {
		return job.bookId;
	}

	public static final int getOffset(GetCommentListJob job) {
		return job.offset;
	}

	public static final int getLimit(GetCommentListJob job) {
		return job.limit;
	}

	public static final Long getPageId(GetCommentListJob job) {
		return job.pageId;
	}

	@Override
	public BaseJob copy() {
		// Carries over the job id and all four parameters, so the copy asks for the same page.
		return new GetCommentListJob(getJobId(), this.bookId, this.pageId, this.offset, this.limit);
	}

	@Override
	public void doWork() {
		final class FetchCommentList extends Lambda implements Function0 {
			FetchCommentList() {
				super(0);
			}

			@Override
			public Object invoke() {
				fetch();
				return Unit.INSTANCE;
			}

			public final void fetch() {
				GetCommentListJob job = GetCommentListJob.this;
				job.withToken(new GetCommentListTokenCallback(job));
			}
		}

		BaseJob.withNetworkDefaults(this, false, new FetchCommentList(), 1, null);
	}

}
