/*
 * Deletes one note subject on the server by its numeric id as a background job. doWork wraps
 * sendRequest in BaseJob's network wrapper, and sendRequest passes withToken a request function.
 * With the token, that function calls deleteNoteSubject for the stored subjectId, executes the
 * call synchronously, and gives the response to handleResponse along with a result handler. The
 * handler posts a DeleteNoteSubjectSuccessEvent holding this job and the response model on the
 * default EventBus.
 */
package ir.cylabex.app.logic.notesubject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import retrofit2.Response;

import ir.cylabex.app.logic.event.success.subject.DeleteNoteSubjectSuccessEvent;
import ir.cylabex.app.logic.job.BaseJob;
import ir.cylabex.app.logic.webservice.WebServiceManager;
import ir.cylabex.app.logic.webservice.response.note.subject.DeleteNoteSubjectResponseModel;

import org.greenrobot.eventbus.EventBus;

public final class DeleteNoteSubjectJob extends BaseJob {
    /**
     * Server id of the subject to remove; sent as is, with no range check, and reused by copy.
     */
    private final int subjectId;

    public DeleteNoteSubjectJob(String jobId, int subjectId) {
        // default-argument constructor: mask 2 keeps the second argument at its default
        super(jobId, null, true, 2, null);
        this.subjectId = subjectId;
    }

    @Override
    public void doWork() {
        // default-argument call: mask 1 keeps the first flag at its default
        BaseJob.withNetworkDefaults(this, false, () -> {
            sendRequest();
            return Unit.INSTANCE;
        }, 1, null);
    }

    private void sendRequest() {
        // withToken decides when the request runs; the request reads subjectId from this job at
        // that moment.
        withToken(new DeleteNoteSubjectRequest(this));
    }

    /**
     * Receives the token as its only argument; invoke casts it to String before building the call.
     */
    private static final class DeleteNoteSubjectRequest extends Lambda implements Function1 {
        final DeleteNoteSubjectJob job;

        DeleteNoteSubjectRequest(DeleteNoteSubjectJob job) {
            super(1);
            this.job = job;
        }

        public final boolean sendRequest(String token) {
            try {
                Response response = WebServiceManager.INSTANCE
                        .deleteNoteSubject(token, job.subjectId)
                        .execute();
                // A new result handler is built for each response; handleResponse decides whether
                // it is called, and its boolean goes back to withToken.
                return job.handleResponse(response, new DeleteNoteSubjectResultHandler(job));
            } catch (Throwable thrown) {
                // Network and parsing failures are not wrapped; the original throwable reaches the
                // caller of invoke.
                throw sneakyThrow(thrown);
            }
        }

        // Rethrows checked exceptions of the call without declaring them
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        @Override
        public Object invoke(Object o) {
            return sendRequest((String) o);
        }
    }


    private static final class DeleteNoteSubjectResultHandler extends Lambda implements Function1 {
        final DeleteNoteSubjectJob job;

        DeleteNoteSubjectResultHandler(DeleteNoteSubjectJob job) {
            super(1);
            this.job = job;
        }

        public final void postResult(DeleteNoteSubjectResponseModel responseModel) {
            // Subscribers get the sending job alongside the response model, so they can match
            // replies to requests.
            EventBus.getDefault().post(
                    new DeleteNoteSubjectSuccessEvent(job, responseModel)
            );
        }

        @Override
        public Object invoke(Object o) {
            // The cast assumes handleResponse passes a DeleteNoteSubjectResponseModel; anything
            // else throws ClassCastException.
            postResult((DeleteNoteSubjectResponseModel) o);
            return Unit.INSTANCE;
        }
    }

    @Override
    public BaseJob copy() {
        // A copy shares the job id and subjectId, so running it asks the server to delete the same
        // subject again.
        return new DeleteNoteSubjectJob(getJobId(), subjectId);
    }
}
