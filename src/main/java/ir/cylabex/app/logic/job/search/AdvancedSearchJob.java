/*
 * Background job that runs one page of an advanced search and reports the result. doWork hands a
 * SearchTask to withNetworkDefaults$default. The task's loadPage sends the text, domain, filter,
 * book ids and paging values in one synchronous request with no token, then passes the response to
 * handleResponse with an AdvancedSearchResponseHandler. That handler only posts an event, so
 * nothing is written to the database. copy rebuilds the job from the same values.
 */
package ir.cylabex.app.logic.job.search;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import retrofit2.Response;

import ir.cylabex.app.logic.job.BaseJob;
import ir.cylabex.app.logic.webservice.WebServiceManager;

import java.util.List;

public final class AdvancedSearchJob extends BaseJob {
    private final List<Integer> bookIds;
    private final int page;
    private final int pageSize;
    private final String searchDomain;
    private final String searchFilter;
    private final String text;

    /**
     * All four reference parameters must be non-null, while an empty bookIds list passes the
     * check. page and pageSize are stored without any range check.
     */
    public AdvancedSearchJob(String jobId, String text, String searchDomain, String searchFilter, List<Integer> bookIds, int page, int pageSize) {
        super(jobId, null, true, 2, null);
        Intrinsics.checkNotNullParameter(jobId, "jobId");
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(searchDomain, "searchDomain");
        Intrinsics.checkNotNullParameter(searchFilter, "searchFilter");
        Intrinsics.checkNotNullParameter(bookIds, "bookIds");
        this.text = text;
        this.searchDomain = searchDomain;
        this.searchFilter = searchFilter;
        this.bookIds = bookIds;
        this.page = page;
        this.pageSize = pageSize;
    }

    /**
     * Static accessors expose the private search values; text is read through the public getText
     * instead.
     */
    public static final List<Integer> access$getBookIds$p(AdvancedSearchJob advancedSearchJob) {
        return advancedSearchJob.bookIds;
    }

    public static final int access$getPage$p(AdvancedSearchJob advancedSearchJob) {
        return advancedSearchJob.page;
    }

    public static final String access$getSearchDomain$p(AdvancedSearchJob advancedSearchJob) {
        return advancedSearchJob.searchDomain;
    }

    public static final String access$getSearchFilter$p(AdvancedSearchJob advancedSearchJob) {
        return advancedSearchJob.searchFilter;
    }

    public static final int access$getPageSize$p(AdvancedSearchJob advancedSearchJob) {
        return advancedSearchJob.pageSize;
    }

    @Override // ir.cylabex.app.logic.job.BaseJob
    public void doWork() {
        final class SearchTask extends Lambda implements kotlin.jvm.functions.Function0 {
            SearchTask() {
                super(0);
            }

            @Override
            public Object invoke() {
                return loadPage(AdvancedSearchJob.this);
            }
        }
        BaseJob.withNetworkDefaults$default(this, false, new SearchTask(), 1, null);
    }

    private static Unit loadPage(AdvancedSearchJob advancedSearchJob) {
        try {
            // execute blocks until the response arrives, and any checked exception it throws
            // leaves through sneakyThrow below.
            Response response = WebServiceManager.INSTANCE.advancedSearch(advancedSearchJob.getText(), advancedSearchJob.searchDomain, advancedSearchJob.searchFilter, advancedSearchJob.bookIds, advancedSearchJob.page, advancedSearchJob.pageSize).execute();
            advancedSearchJob.handleResponse(response, new AdvancedSearchResponseHandler(advancedSearchJob));
            return Unit.INSTANCE;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    public final String getText() {
        return this.text;
    }

    @Override // ir.cylabex.app.logic.job.BaseJob
    public BaseJob copy() {
        // The bookIds list is passed by reference, so the copy and the original share one list.
        return new AdvancedSearchJob(getJobId(), this.text, this.searchDomain, this.searchFilter, this.bookIds, this.page, this.pageSize);
    }
}
