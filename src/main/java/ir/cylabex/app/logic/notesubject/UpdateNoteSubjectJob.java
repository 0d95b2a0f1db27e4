/*
 * Renames an existing note subject on the server as a background job. doWork runs sendRequest
 * under BaseJob's network wrapper, and sendRequest hands withToken a request function. Given the
 * token, that function calls updateNoteSubject with subjectId and title, executes the call
 * synchronously, and passes the response to handleResponse together with a result handler. The
 * handler posts an UpdateNoteSubjectSuccessEvent on the default EventBus carrying this job and the
 * response model, so subscribers can read the job's fields when the event arrives.
 */
package ir.cylabex.app.logic.notesubject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import retrofit2.Response;

import ir.cylabex.app.logic.event.success.subject.UpdateNoteSubjectSuccessEvent;
import ir.cylabex.app.logic.job.BaseJob;
import ir.cylabex.app.logic.webservice.WebServiceManager;
import ir.cylabex.app.logic.webservice.response.note.subject.UpdateNoteSubjectResponseModel;

import org.greenrobot.eventbus.EventBus;

public final class UpdateNoteSubjectJob extends BaseJob {
    /**
     * Server id of the subject being changed; the request sends it together with title.
     */
    private final int subjectId;
    /**
     * New text for the subject, sent as the update's second parameter.
     */
    private final String title;
    private final String oldSubject;

    public UpdateNoteSubjectJob(String jobId, int subjectId, String title, String oldSubject) {
        // default-argument constructor: mask 2 keeps the second argument at its default
        super(jobId, null, true, 2, null);
        this.subjectId = subjectId;
        this.title = title;
        this.oldSubject = oldSubject;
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
        // The request keeps this job, so subjectId and title are read only when withToken runs it.
        withToken(new UpdateNoteSubjectRequest(this));
    }

    /**
     * A token-taking function; invoke casts its argument to String before sending.
     */
    private static final class UpdateNoteSubjectRequest extends Lambda implements Function1 {
        final UpdateNoteSubjectJob job;

        UpdateNoteSubjectRequest(UpdateNoteSubjectJob job) {
            super(1);
            this.job = job;
        }

        public final boolean sendRequest(String token) {
            try {
                Response response = WebServiceManager.INSTANCE
                        .updateNoteSubject(token, job.subjectId, job.title)
                        .execute();
                // The boolean handleResponse returns is passed back through invoke to withToken.
                return job.handleResponse(response, new UpdateNoteSubjectResultHandler(job));
            } catch (Throwable thrown) {
                // Failures from execute reach the caller of invoke unchanged.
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

    private static final class UpdateNoteSubjectResultHandler extends Lambda implements Function1 {
        final UpdateNoteSubjectJob job;

        UpdateNoteSubjectResultHandler(UpdateNoteSubjectJob job) {
            super(1);
            this.job = job;
        }

        public final void postResult(UpdateNoteSubjectResponseModel responseModel) {
            // Subscribers receive the job itself, so all its stored fields travel with the
            // response model.
            EventBus.getDefault().post(
                    new UpdateNoteSubjectSuccessEvent(job, responseModel)
            );
        }

        @Override
        public Object invoke(Object o) {
            // The argument is cast to UpdateNoteSubjectResponseModel; a different type throws
            // ClassCastException.
            postResult((UpdateNoteSubjectResponseModel) o);
            return Unit.INSTANCE;
        }
    }

    @Override
    public BaseJob copy() {
        // The copy keeps the job id and all three stored values, so it behaves exactly like this
        // job.
        return new UpdateNoteSubjectJob(getJobId(), subjectId, title, oldSubject);
    }
}
