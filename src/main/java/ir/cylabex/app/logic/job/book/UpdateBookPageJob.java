/*
 * Refreshes one book page from the server by its id. doWork passes a FetchPage lambda to
 * BaseJob.withNetworkDefaults. The lambda calls getUpdateBookPage without a token, executes it
 * synchronously, and gives the response and an UpdateBookPageCallback to handleResponse, where the
 * page is stored and the success event posted.
 */
package ir.cylabex.app.logic.job.book;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import retrofit2.Response;

import ir.cylabex.app.logic.job.BaseJob;
import ir.cylabex.app.logic.webservice.WebServiceManager;

public final class UpdateBookPageJob extends BaseJob {

	/**
	 * Server id of the page to refresh; a primitive int, so it can never be null.
	 */
	private final int pageId;

	public UpdateBookPageJob(String jobId, int pageId) {
		super(jobId, null, true, 2, null);
		Intrinsics.checkNotNullParameter(jobId, "jobId");
		this.pageId = pageId;
	}

	public static final int getPageId(UpdateBookPageJob job) {
		return job.pageId;
	}

	@Override
	public BaseJob copy() {
		// Keeps the job id and page id, so the copy refreshes the same page.
		return new UpdateBookPageJob(getJobId(), this.pageId);
	}

	@Override
	public void doWork() {
		final class FetchPage extends Lambda implements Function0 {
			FetchPage() {
				super(0);
			}

			@Override
			public Object invoke() {
				fetch();
				return Unit.INSTANCE;
			}

			public final void fetch() {
				try {
					// execute() blocks this thread until the page data arrives; only the page id
					// is sent.
					Response response = WebServiceManager.INSTANCE.getUpdateBookPage(getPageId(UpdateBookPageJob.this)).execute();
					BaseJob job = UpdateBookPageJob.this;
					Intrinsics.checkNotNullExpressionValue(response, "response");
					// handleResponse's boolean result is ignored; the storing and the event
					// posting happen inside UpdateBookPageCallback.
					job.handleResponse(response, new UpdateBookPageCallback(UpdateBookPageJob.this));
				} catch (Throwable thrown) {
					// Failures, including checked IO exceptions, propagate unwrapped with their
					// original type.
					throw sneakyThrow(thrown);
				}
			}

			// Rethrows checked exceptions without declaring them.
			private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
				throw (T) thrown;
			}
		}

		BaseJob.withNetworkDefaults(this, false, new FetchPage(), 1, null);
	}
}
