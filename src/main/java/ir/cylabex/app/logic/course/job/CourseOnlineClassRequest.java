/*
 * Receives the session token, calls WebServiceManager.courseOnlineClass for the job's course, and
 * waits for the reply. It passes the reply and a new CourseOnlineClassCallback to the job's
 * handleResponse and returns that method's boolean.
 */
package ir.cylabex.app.logic.course.job;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

import ir.cylabex.app.logic.webservice.WebServiceManager;

/**
 * Calls the course online-class endpoint with the session token.
 */
final class CourseOnlineClassRequest extends Lambda implements Function1 {

    final CourseOnlineClassJob job;

    CourseOnlineClassRequest(CourseOnlineClassJob job) {
        super(1);
        this.job = job;
    }

    public final boolean fetchCourseOnlineClass(@NotNull String token) {
        try {
            // execute() blocks the job's thread. A non-2xx reply still goes to handleResponse,
            // while I/O failures leave through the catch.
            retrofit2.Response response = WebServiceManager.INSTANCE.courseOnlineClass(token, CourseOnlineClassJob.getCourseId(job)).execute();
            CourseOnlineClassJob courseOnlineClassJob = job;
            // Throws if execute() returned null, and the catch rethrows it without wrapping.
            Intrinsics.checkExpressionValueIsNotNull(response, "response");
            return courseOnlineClassJob.handleResponse(response, new CourseOnlineClassCallback(job));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public Object invoke(Object obj) {
        // The argument must be a String token, and the boolean result is boxed.
        return fetchCourseOnlineClass((String) obj);
    }

    // Lets checked exceptions of the blocking call pass through invoke() unchanged.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
