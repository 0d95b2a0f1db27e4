/*
 * Fetches the full list of note subjects from the server as a background job. doWork runs
 * sendRequest under BaseJob's network wrapper, and sendRequest lets withToken supply a token to a
 * request function. That function calls getAllNoteSubject with only the token, executes it
 * synchronously, and passes the response to handleResponse with a result handler. The handler
 * posts a GetAllNoteSubjectSuccessEvent on the default EventBus carrying this job and the response
 * model.
 */
package ir.cylabex.app.logic.notesubject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import retrofit2.Response;

import ir.cylabex.app.logic.event.success.subject.GetAllNoteSubjectSuccessEvent;
import ir.cylabex.app.logic.job.BaseJob;
import ir.cylabex.app.logic.webservice.WebServiceManager;
import ir.cylabex.app.logic.webservice.response.note.subject.GetAllNoteSubjectResponseModel;

import org.greenrobot.eventbus.EventBus;

public final class GetAllNoteSubjectJob extends BaseJob {
    /**
     * The job has no state of its own beyond what BaseJob keeps, so the id is its only input.
     */
    public GetAllNoteSubjectJob(String jobId) {
        // default-argument constructor: mask 2 keeps the second argument at its default
        super(jobId, null, true, 2, null);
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
        // Runs only through withToken, which provides the token the call needs.
        withToken(new GetAllNoteSubjectRequest(this));
    }

    /**
     * invoke casts its single argument to String and treats it as the token.
     */
    private static final class GetAllNoteSubjectRequest extends Lambda implements Function1 {
        final GetAllNoteSubjectJob job;

        GetAllNoteSubjectRequest(GetAllNoteSubjectJob job) {
            super(1);
            this.job = job;
        }

        public final boolean sendRequest(String token) {
            try {
                Response response = WebServiceManager.INSTANCE
                        .getAllNoteSubject(token)
                        .execute();
                // The request takes no parameters besides the token; handleResponse turns the
                // response into the boolean returned to withToken.
                return job.handleResponse(response, new GetAllNoteSubjectResultHandler(job));
            } catch (Throwable thrown) {
                // Exceptions from execute pass on as they were thrown, without wrapping.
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

    private static final class GetAllNoteSubjectResultHandler extends Lambda implements Function1 {
        final GetAllNoteSubjectJob job;

        GetAllNoteSubjectResultHandler(GetAllNoteSubjectJob job) {
            super(1);
            this.job = job;
        }

        public final void postResult(GetAllNoteSubjectResponseModel responseModel) {
            // The posted event pairs this job with the whole response model.
            EventBus.getDefault().post(
                    new GetAllNoteSubjectSuccessEvent(job, responseModel)
            );
        }

        @Override
        public Object invoke(Object o) {
            // Function1 needs an Object result, so Unit is returned after posting.
            postResult((GetAllNoteSubjectResponseModel) o);
            return Unit.INSTANCE;
        }
    }

    @Override
    public BaseJob copy() {
        // Only the job id is carried over, since the request depends on nothing else.
        return new GetAllNoteSubjectJob(getJobId());
    }
}
