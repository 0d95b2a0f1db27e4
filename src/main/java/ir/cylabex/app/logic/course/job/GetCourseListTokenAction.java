/*
 * Runs the logged-in course-list request once withToken supplies a token. It reads the course
 * type, category, page and page size back from GetCourseListJob and executes the call
 * synchronously. It then hands the response and a GetCourseListResultAction to the job's
 * handleResponse.
 */
package ir.cylabex.app.logic.course.job;

import ir.cylabex.app.logic.job.BaseJob;
import ir.cylabex.app.logic.webservice.WebServiceManager;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class GetCourseListTokenAction extends Lambda implements Function1 {
    final GetCourseListJob job;

    GetCourseListTokenAction(GetCourseListJob job) {
        super(1);
        this.job = job;
    }

    @Override
    public Object invoke(Object o) {
        // The token arrives as Object and is cast to String; the boolean from requestCourseList is
        // boxed and returned to withToken.
        return this.requestCourseList((String)o);
    }

    public final boolean requestCourseList(String token) {
        try {
            // Arguments follow getCourseList's order: token, type, category, page, page size.
            // Swapping the two int values would still compile but would request the wrong page.
            retrofit2.Response response = WebServiceManager
                    .INSTANCE.getCourseList(token,
                            GetCourseListJob.getCourseType(job), GetCourseListJob.getCategoryId(job),
                            GetCourseListJob.getPage(job), GetCourseListJob.getPageSize(job)).execute();
            BaseJob baseJob = job;
            return baseJob.handleResponse(response, new GetCourseListResultAction(job));
        } catch (Throwable thrown) {
            // Failures propagate unwrapped through invoke to whoever called this action.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from the blocking call unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
