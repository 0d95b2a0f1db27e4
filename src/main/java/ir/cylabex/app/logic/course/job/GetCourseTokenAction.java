/*
 * Performs the course request for GetCourseJob once withToken supplies a token. It executes the
 * call synchronously and passes the response with a GetCourseResultAction to handleResponse, whose
 * boolean it returns.
 */
package ir.cylabex.app.logic.course.job;

import ir.cylabex.app.logic.job.BaseJob;
import ir.cylabex.app.logic.webservice.WebServiceManager;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class GetCourseTokenAction extends Lambda implements Function1 {
    final GetCourseJob job;

    GetCourseTokenAction(GetCourseJob job) {
        super(1);
        this.job = job;
    }

    @Override
    public Object invoke(Object o) {
        // withToken passes the token untyped; a non-String value fails the cast here.
        return this.requestCourse((String)o);
    }

    public final boolean requestCourse(String token) {
        try {
            // The course id comes through the static getter because the job's field is private.
            retrofit2.Response response = WebServiceManager
                    .INSTANCE.getCourse(token, GetCourseJob.getCourseId(job)).execute();
            BaseJob baseJob = job;
            return baseJob.handleResponse(response, new GetCourseResultAction(job));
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
