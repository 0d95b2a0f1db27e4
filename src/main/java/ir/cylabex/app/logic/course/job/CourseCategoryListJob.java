/*
 * Background job that loads course categories of one type, and it works for both logged-in users
 * and guests. doWork runs CourseCategoryListAction through the base network helper. The action
 * checks the stored login state on each run. Logged-in users go through withToken and
 * CourseCategoryListRequest. Guests go straight to the service, and their result is posted through
 * CourseCategoryListFallbackCallback.
 */
package ir.cylabex.app.logic.course.job;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

import ir.cylabex.app.logic.job.BaseJob;
import ir.cylabex.app.logic.webservice.WebServiceManager;
import ir.cylabex.app.model.pref.PreferenceManager;

/**
 * Loads course categories for the selected category type.
 */
public final class CourseCategoryListJob extends BaseJob {

    private final String categoryType;

    public CourseCategoryListJob(@NotNull String jobId, String categoryType) {
        super(jobId, null, true, 2, null);
        this.categoryType = categoryType;
    }

    /**
     * Static accessor used by the guest branch and by CourseCategoryListRequest, which live
     * outside this class body.
     */
    public static final String getCategoryType(CourseCategoryListJob job) {
        return job.categoryType;
    }

    @Override
    public void doWork() {
        BaseJob.withNetworkDefaults(this, false, new CourseCategoryListAction(), 1, null);
    }

    @Override
    public BaseJob copy() {
        // The copy keeps the job id and category type, and the login check runs again when the
        // copy executes.
        return new CourseCategoryListJob(getJobId(), categoryType);
    }

    /**
     * Runs the course category request with the user's token when logged in, otherwise without one.
     */
    private final class CourseCategoryListAction extends Lambda implements Function0 {

        public CourseCategoryListAction() {
            super(0);
        }

        public final void perform() {
            try {
                // The login flag is read from PreferenceManager at run time, not at construction,
                // so a job queued before sign-in takes the branch that matches the state when it
                // runs.
                if (((PreferenceManager) PreferenceManager.Companion.getInstance(getApplicationContext())).isLogin()) {
                    // The logged-in path returns nothing here, because perform is void and the
                    // boolean from the request goes back only to withToken.
                    withToken(new CourseCategoryListRequest(CourseCategoryListJob.this));
                } else {
                    // Guests request with an empty token.
                    retrofit2.Response response = WebServiceManager.INSTANCE.getCourseCategoryList("", CourseCategoryListJob.getCategoryType(CourseCategoryListJob.this)).execute();
                    CourseCategoryListJob courseCategoryListJob = CourseCategoryListJob.this;
                    Intrinsics.checkExpressionValueIsNotNull(response, "response");
                    // The boolean from handleResponse is dropped, since perform returns nothing.
                    handleResponse(response, new CourseCategoryListFallbackCallback(courseCategoryListJob));
                }
            } catch (Throwable thrown) {
                // The catch wraps both branches, so I/O failures and the null-response check on
                // either path leave unchanged.
                throw rethrow(thrown);
            }
        }

        @Override
        public Object invoke() {
            perform();
            return Unit.INSTANCE;
        }

        // Lets checked exceptions of the blocking call pass through invoke() unchanged.
        private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

    }

}
