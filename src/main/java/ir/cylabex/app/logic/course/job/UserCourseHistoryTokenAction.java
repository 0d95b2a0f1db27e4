/*
 * Executes the course-history request for UserCourseHistoryJob once withToken supplies a token. It
 * then passes the response and a UserCourseHistoryResultAction to handleResponse and returns its
 * boolean to withToken.
 */
package ir.cylabex.app.logic.course.job;

import ir.cylabex.app.logic.job.BaseJob;
import ir.cylabex.app.logic.webservice.WebServiceManager;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class UserCourseHistoryTokenAction extends Lambda implements Function1 {
    final UserCourseHistoryJob job;

    UserCourseHistoryTokenAction(UserCourseHistoryJob job) {
        super(1);
        this.job = job;
    }

    @Override
    public Object invoke(Object o) {
        // The token is cast from Object to String, and the boolean result is boxed for Function1.
        return this.requestUserCourseHistory((String)o);
    }

    public final boolean requestUserCourseHistory(String token) {
        try {
            // The course type read through the static getter is the same value the result handler
            // later uses to pick the table.
            retrofit2.Response response = WebServiceManager
                    .INSTANCE.userCourseHistoryType(token, UserCourseHistoryJob.getCourseType(job)).execute();
            BaseJob baseJob = job;
            return baseJob.handleResponse(response, new UserCourseHistoryResultAction(job));
        } catch (Throwable thrown) {
            // Exceptions from execute() or handleResponse leave this method as thrown, not
            // wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from the blocking call unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
