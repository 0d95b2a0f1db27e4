/*
 * Given a token, synchronously sends the job's AddNoteArgs through WebServiceManager.updateNote.
 * It returns the boolean from the job's handleResponse for that response and a new
 * UpdateNoteCallback.
 */
package ir.cylabex.app.logic.note;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import retrofit2.Response;

import ir.cylabex.app.logic.job.BaseJob;
import ir.cylabex.app.logic.webservice.WebServiceManager;

final class UpdateNoteRequest extends Lambda implements Function1 {
    final UpdateNoteJob job;

    UpdateNoteRequest(UpdateNoteJob job) {
        super(1);
        this.job = job;
    }

    public final boolean sendUpdateNote(String token) {
        try {
            // execute() blocks until the reply arrives, and it declares IOException.
            Response response = WebServiceManager.INSTANCE.updateNote(token, UpdateNoteJob.access$getNoteArgs$p(this.job)).execute();
            BaseJob baseJob = this.job;
            return baseJob.handleResponse(response, new UpdateNoteCallback(this.job));
        } catch (Throwable thrown) {
            // Failures, IOException included, propagate unchanged because invoke cannot declare
            // checked exceptions.
            throw rethrow(thrown);
        }
    }

    @Override
    public Object invoke(Object token) {
        return this.sendUpdateNote((String) token);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
