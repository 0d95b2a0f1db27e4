/*
 * Receives the session token, calls WebServiceManager.courseDoing for the job's course, and blocks
 * on execute(). The Retrofit response and a new CourseDoingCallback go to the job's
 * handleResponse, whose boolean is returned.
 */
package ir.cylabex.app.logic.course.job;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

import ir.cylabex.app.logic.webservice.WebServiceManager;

/**
 * Calls the course-doing endpoint with the session token.
 */
final class CourseDoingRequest extends Lambda implements Function1 {

    final CourseDoingJob job;

    CourseDoingRequest(CourseDoingJob job) {
        super(1);
        this.job = job;
    }

    public final boolean fetchCourseDoing(@NotNull String token) {
        try {
            // A non-2xx reply does not throw here and still goes to handleResponse. I/O errors
            // leave through the catch.
            retrofit2.Response response = WebServiceManager.INSTANCE.courseDoing(token, CourseDoingJob.getCourseId(job)).execute();
            CourseDoingJob courseDoingJob = job;
            // Throws on a null response, and that exception is rethrown unchanged below.
            Intrinsics.checkExpressionValueIsNotNull(response, "response");
            return courseDoingJob.handleResponse(response, new CourseDoingCallback(job));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public Object invoke(Object obj) {
        // Expects a String token and boxes the boolean result.
        return fetchCourseDoing((String) obj);
    }

    // Lets checked exceptions of the blocking call pass through invoke() unchanged.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
