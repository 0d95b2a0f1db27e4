/*
 * Takes the session token and requests categories of the job's type from
 * WebServiceManager.getCourseCategoryList. It blocks for the reply and passes it, with a new
 * CourseCategoryListCallback, to the job's handleResponse, returning that method's boolean.
 */
package ir.cylabex.app.logic.course.job;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

import ir.cylabex.app.logic.webservice.WebServiceManager;

/**
 * Calls the course categories endpoint with the session token.
 */
final class CourseCategoryListRequest extends Lambda implements Function1 {

    final CourseCategoryListJob job;

    CourseCategoryListRequest(CourseCategoryListJob job) {
        super(1);
        this.job = job;
    }

    public final boolean fetchCourseCategoryList(@NotNull String token) {
        try {
            // This is the same service call the guest branch makes, except that the real token is
            // sent here. execute() blocks the calling thread.
            retrofit2.Response response = WebServiceManager.INSTANCE.getCourseCategoryList(token, CourseCategoryListJob.getCategoryType(job)).execute();
            CourseCategoryListJob courseCategoryListJob = job;
            // Throws if execute() returned null, and the catch rethrows it without wrapping.
            Intrinsics.checkExpressionValueIsNotNull(response, "response");
            return courseCategoryListJob.handleResponse(response, new CourseCategoryListCallback(job));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public Object invoke(Object obj) {
        // The token must arrive as a String, and the boolean result is boxed.
        return fetchCourseCategoryList((String) obj);
    }

    // Lets checked exceptions of the blocking call pass through invoke() unchanged.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
