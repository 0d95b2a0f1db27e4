package ir.cylabex.app.logic.note;

import d.z.c.l;
import d.z.d.j_2;

import i.k;

import ir.cylabex.app.logic.job.BaseJob;
import ir.cylabex.app.logic.webservice.WebServiceManager;

/**
 * Sends the job's note arguments with the token through updateNote and returns the result of
 * handleResponse.
 */
final class UpdateNoteRequest extends j_2 implements l {
    final UpdateNoteJob job;

    UpdateNoteRequest(UpdateNoteJob job) {
        super(1);
        this.job = job;
    }

    public final boolean sendUpdateNote(String token) {
        try {
            k response = WebServiceManager.INSTANCE.updateNote(token, UpdateNoteJob.access$getNoteArgs$p(this.job)).f();
            BaseJob baseJob = this.job;
            return baseJob.handleResponse(response, new UpdateNoteCallback(this.job));
        } catch (Throwable thrown) {
            // Any throwable, checked or not, is rethrown without wrapping.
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
