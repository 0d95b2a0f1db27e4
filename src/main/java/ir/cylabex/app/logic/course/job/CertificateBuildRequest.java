/*
 * Takes the session token and calls WebServiceManager.buildCertificate for the job's course. It
 * blocks on execute() and passes the Retrofit response, together with a new
 * CertificateBuildCallback, to the job's handleResponse. Whatever boolean that returns becomes the
 * result.
 */
package ir.cylabex.app.logic.course.job;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

import ir.cylabex.app.logic.webservice.WebServiceManager;

/**
 * Calls the certificate build endpoint with the session token.
 */
final class CertificateBuildRequest extends Lambda implements Function1 {

    final CertificateBuildJob job;

    CertificateBuildRequest(CertificateBuildJob job) {
        super(1);
        this.job = job;
    }

    public final boolean fetchCertificate(@NotNull String token) {
        try {
            // execute() is a blocking Retrofit call, so this runs on the job's thread. A non-2xx
            // reply does not throw here and still reaches handleResponse.
            retrofit2.Response response = WebServiceManager.INSTANCE.buildCertificate(token, CertificateBuildJob.getCourseId(job)).execute();
            CertificateBuildJob certificateBuildJob = job;
            // Fails fast if execute() returned null, and the catch below rethrows that exception
            // unchanged.
            Intrinsics.checkExpressionValueIsNotNull(response, "response");
            return certificateBuildJob.handleResponse(response, new CertificateBuildCallback(job));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public Object invoke(Object obj) {
        // The argument must be a String token, and the boolean result is boxed into the Object
        // return.
        return fetchCertificate((String) obj);
    }

    // Lets checked exceptions of the blocking call pass through invoke() unchanged.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
