/*
 * Sends one profile update for an UpdateUserInfoJob, as a one-argument function that takes the
 * auth token. sendUpdate calls the web service synchronously with the job's fields. It returns
 * whatever job.handleResponse decides, giving it an UpdateUserInfoResultHandler for the parsed
 * body.
 */
package ir.cylabex.app.logic.account;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import retrofit2.Response;

import ir.cylabex.app.logic.webservice.WebServiceManager;

final class UpdateUserInfoRequest extends Lambda implements Function1 {

    final UpdateUserInfoJob job;

    UpdateUserInfoRequest(UpdateUserInfoJob job) {
        super(1);

        this.job = job;
    }

    public final boolean sendUpdate(String token) {
        try {
            // Gender is sent as its name() string, or as null when the job has none; every other
            // field is passed exactly as stored.
            Response response = WebServiceManager.INSTANCE.updateUserInfo(token, UpdateUserInfoJob.getFirstName(job),
                    UpdateUserInfoJob.getLastName(job),
                    UpdateUserInfoJob.getEmail(job),
                    UpdateUserInfoJob.getPhone(job),
                    UpdateUserInfoJob.getAddress(job),
                    UpdateUserInfoJob.getNickname(job),
                    UpdateUserInfoJob.getGender(job) == null ? null : UpdateUserInfoJob.getGender(job).name(),
                    UpdateUserInfoJob.getBirthDate(job)).execute();

            return job.handleResponse(response, new UpdateUserInfoResultHandler(job));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public Object invoke(Object p1) {
        // A non-String argument fails here with a ClassCastException.
        return sendUpdate((String) p1);
    }

    // Throws checked exceptions unchanged out of the lambda body
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
