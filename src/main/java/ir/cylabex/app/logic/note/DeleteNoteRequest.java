/*
 * Given a token, synchronously asks WebServiceManager.deleteNote to delete the job's note id. It
 * returns the boolean from the job's handleResponse for that response and a new
 * DeleteNoteCallback2.
 */
package ir.cylabex.app.logic.note;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import retrofit2.Response;

import ir.cylabex.app.logic.job.BaseJob;
import ir.cylabex.app.logic.webservice.WebServiceManager;

final class DeleteNoteRequest extends Lambda implements Function1 {
    final DeleteNoteJob job;

    DeleteNoteRequest(DeleteNoteJob job) {
        super(1);
        this.job = job;
    }

    public final boolean sendDeleteNote(String token) {
        try {
            // execute() blocks until the reply arrives, and it declares IOException.
            Response response = WebServiceManager.INSTANCE.deleteNote(token, this.job.getNoteId()).execute();
            BaseJob baseJob = this.job;
            return baseJob.handleResponse(response, new DeleteNoteCallback2(this.job));
        } catch (Throwable thrown) {
            // Failures, IOException included, propagate unchanged because invoke cannot declare
            // checked exceptions.
            throw rethrow(thrown);
        }
    }

    @Override
    public Object invoke(Object token) {
        return this.sendDeleteNote((String) token);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
