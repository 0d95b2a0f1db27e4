/*
 * Fetches one page of the course list, filtered by course type and category, in the background.
 * doWork passes DoWorkAction to BaseJob.withNetworkDefaults. The action checks the stored login
 * state. It then either asks withToken for a token and delegates to GetCourseListTokenAction, or
 * makes the call itself and hands the response to GetCourseListDirectAction. Both paths end by
 * posting a GetCourseListSuccessEvent.
 */
package ir.cylabex.app.logic.course.job;

import ir.cylabex.app.logic.job.BaseJob;
import ir.cylabex.app.logic.webservice.WebServiceManager;
import ir.cylabex.app.model.pref.PreferenceManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * A background job that is responsible for making network call to server
 * in order to get list of courses.
 */
public final class GetCourseListJob extends BaseJob {
    /**
     * Request parameters, fixed at construction and exposed through the static getters so
     * GetCourseListTokenAction can build the same request.
     */
    private final String courseType;
    private final long categoryId;
    private final int page;
    private final int pageSize;

    public GetCourseListJob(String jobId, String courseType, long categoryId, int page, int pageSize) {
        super(jobId, null, true, 2, null);
        this.courseType = courseType;
        this.categoryId = categoryId;
        this.page = page;
        this.pageSize = pageSize;
    }

    public static final long getCategoryId(GetCourseListJob job) {
        return job.categoryId;
    }

    public static final String getCourseType(GetCourseListJob job) {
        return job.courseType;
    }

    public static final int getPage(GetCourseListJob job) {
        return job.page;
    }

    public static final int getPageSize(GetCourseListJob job) {
        return job.pageSize;
    }

    @Override
    public void doWork() {
        BaseJob.withNetworkDefaults(this, false, new DoWorkAction(), 1, (Object)null);
    }

    @Override
    public BaseJob copy() {
        // copy must pass all four parameters; dropping or reordering one would make the copied job
        // request a different page or filter.
        return new GetCourseListJob(this.getJobId(), this.courseType, this.categoryId, this.page, this.pageSize);
    }

    private final class DoWorkAction extends Lambda implements Function0 {
        DoWorkAction() {
            super(0);
        }

        @Override
        public Object invoke() {
            this.runAction();
            return Unit.INSTANCE;
        }

        public final void runAction() {
            try {
                // The login state picks the path: logged-in users go through withToken, whose
                // token reaches GetCourseListTokenAction; others skip the token step.
                if (((PreferenceManager) PreferenceManager.Companion.getInstance(GetCourseListJob.this.getApplicationContext())).isLogin()) {
                    GetCourseListJob job = GetCourseListJob.this;
                    job.withToken(new GetCourseListTokenAction(job));
                } else {
                    // Guests request the list without a token.
                    retrofit2.Response response = WebServiceManager.INSTANCE.getCourseList("", courseType, categoryId, page, pageSize).execute();
                    // execute() is a blocking Retrofit call, so the response is complete before
                    // handleResponse receives it together with the guest result handler.
                    BaseJob baseJob = GetCourseListJob.this;
                    baseJob.handleResponse(response, new GetCourseListDirectAction(GetCourseListJob.this));
                }
            } catch (Throwable thrown) {
                // Any failure, checked or not, leaves runAction as thrown; the throw keyword only
                // satisfies the compiler, since sneakyThrow never returns.
                throw sneakyThrow(thrown);
            }

        }

        // Rethrows checked exceptions from the blocking call unchanged.
        @SuppressWarnings("unchecked")
        private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
