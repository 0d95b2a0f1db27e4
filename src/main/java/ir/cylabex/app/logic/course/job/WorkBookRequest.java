/*
 * Receives the session token, calls WebServiceManager.workBook for the job's course, and blocks
 * for the reply. It passes the reply and a new WorkBookCallback to the job's handleResponse and
 * returns that method's boolean.
 */
package ir.cylabex.app.logic.course.job;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

import ir.cylabex.app.logic.webservice.WebServiceManager;

/**
 * Calls the workbook endpoint with the session token.
 */
final class WorkBookRequest extends Lambda implements Function1 {

    final WorkBookJob job;

    WorkBookRequest(WorkBookJob job) {
        super(1);
        this.job = job;
    }

    public final boolean fetchWorkBook(@NotNull String token) {
        try {
            // A non-2xx reply still goes to handleResponse, and I/O errors leave through the
            // catch.
            retrofit2.Response response = WebServiceManager.INSTANCE.workBook(token, WorkBookJob.getCourseId(job)).execute();
            WorkBookJob workBookJob = job;
            // Throws if execute() returned null, and the catch rethrows that exception as is.
            Intrinsics.checkExpressionValueIsNotNull(response, "response");
            return workBookJob.handleResponse(response, new WorkBookCallback(job));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public Object invoke(Object obj) {
        // The token must be a String, and the boolean result is boxed.
        return fetchWorkBook((String) obj);
    }

    // Lets checked exceptions of the blocking call pass through invoke() unchanged.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
