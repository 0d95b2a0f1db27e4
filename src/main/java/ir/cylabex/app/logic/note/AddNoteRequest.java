/*
 * Given a token, synchronously sends the job's AddNoteArgs through WebServiceManager.addNote. It
 * returns the boolean from the job's handleResponse for that response and a new AddNoteCallback.
 */
package ir.cylabex.app.logic.note;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import retrofit2.Response;

import ir.cylabex.app.logic.job.BaseJob;
import ir.cylabex.app.logic.webservice.WebServiceManager;

final class AddNoteRequest extends Lambda implements Function1 {
    final AddNoteJob job;

    AddNoteRequest(AddNoteJob job) {
        super(1);
        this.job = job;
    }

    public final boolean sendAddNote(String token) {
        try {
            // execute() blocks until the reply arrives, and it declares IOException.
            Response response = WebServiceManager.INSTANCE.addNote(token, AddNoteJob.access$getNoteArgs$p(this.job)).execute();
            BaseJob baseJob = this.job;
            return baseJob.handleResponse(response, new AddNoteCallback(this.job));
        } catch (Throwable thrown) {
            // Failures, IOException included, propagate unchanged because invoke cannot declare
            // checked exceptions.
            throw rethrow(thrown);
        }
    }

    @Override
    public Object invoke(Object token) {
        return this.sendAddNote((String) token);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
