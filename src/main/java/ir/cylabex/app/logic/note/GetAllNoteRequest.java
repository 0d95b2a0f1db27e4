/*
 * Given a token, synchronously calls WebServiceManager.getAllNote, which takes no other argument.
 * It returns the boolean from the job's handleResponse for that response and a new
 * GetAllNoteCallback.
 */
package ir.cylabex.app.logic.note;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import retrofit2.Response;

import ir.cylabex.app.logic.job.BaseJob;
import ir.cylabex.app.logic.webservice.WebServiceManager;

final class GetAllNoteRequest extends Lambda implements Function1 {
    final GetAllNoteJob job;

    GetAllNoteRequest(GetAllNoteJob job) {
        super(1);
        this.job = job;
    }

    public final boolean sendGetAllNote(String token) {
        try {
            // execute() blocks until the reply arrives, and it declares IOException.
            Response response = WebServiceManager.INSTANCE.getAllNote(token).execute();
            BaseJob baseJob = this.job;
            return baseJob.handleResponse(response, new GetAllNoteCallback(this.job));
        } catch (Throwable thrown) {
            // Failures, IOException included, propagate unchanged because invoke cannot declare
            // checked exceptions.
            throw rethrow(thrown);
        }
    }

    @Override
    public Object invoke(Object token) {
        return this.sendGetAllNote((String) token);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
