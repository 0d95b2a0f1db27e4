/*
 * Sends a new note subject to the server as a background job and announces success on the event
 * bus. doWork runs sendRequest inside BaseJob's network wrapper, and sendRequest hands withToken a
 * request function. That function calls addNoteSubject with the token and the stored subject, runs
 * the call synchronously, and passes the response to handleResponse together with a result
 * handler. The result handler posts an AddNoteSubjectSuccessEvent on the default EventBus,
 * carrying this job and the parsed response model so subscribers can tell which job produced it.
 */
package ir.cylabex.app.logic.notesubject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import retrofit2.Response;

import ir.cylabex.app.logic.event.success.subject.AddNoteSubjectSuccessEvent;
import ir.cylabex.app.logic.job.BaseJob;
import ir.cylabex.app.logic.webservice.WebServiceManager;
import ir.cylabex.app.logic.webservice.response.note.subject.AddNoteSubjectResponseModel;

import org.greenrobot.eventbus.EventBus;

public final class AddNoteSubjectJob extends BaseJob {
    /**
     * Subject text sent unchanged to addNoteSubject; kept final so copy can rebuild a job that
     * sends the same request.
     */
    private final String subject;

    public AddNoteSubjectJob(String jobId, String subject) {
        // default-argument constructor: mask 2 keeps the second argument at its default
        super(jobId, null, true, 2, null);
        this.subject = subject;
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
        // The request object holds this job, so it can read subject and call handleResponse once
        // withToken gives it a token.
        withToken(new AddNoteSubjectRequest(this));
    }

    /**
     * A one-argument function over the token; invoke casts its argument to String, so any other
     * argument type fails with ClassCastException.
     */
    private static final class AddNoteSubjectRequest extends Lambda implements Function1 {
        final AddNoteSubjectJob job;

        AddNoteSubjectRequest(AddNoteSubjectJob job) {
            super(1);
            this.job = job;
        }

        public final boolean sendRequest(String token) {
            try {
                Response response = WebServiceManager.INSTANCE
                        .addNoteSubject(token, job.subject)
                        .execute();
                // The boolean from handleResponse becomes invoke's result back to withToken; the
                // result handler is reached only through handleResponse.
                return job.handleResponse(response, new AddNoteSubjectResultHandler(job));
            } catch (Throwable thrown) {
                // Failures from execute, checked ones included, leave this method as they are and
                // reach whoever called invoke.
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

    private static final class AddNoteSubjectResultHandler extends Lambda implements Function1 {
        final AddNoteSubjectJob job;

        AddNoteSubjectResultHandler(AddNoteSubjectJob job) {
            super(1);
            this.job = job;
        }

        public final void postResult(AddNoteSubjectResponseModel responseModel) {
            // The event carries the job object itself, not just its id, alongside the response
            // model.
            EventBus.getDefault().post(
                    new AddNoteSubjectSuccessEvent(job, responseModel)
            );
        }

        @Override
        public Object invoke(Object o) {
            // Returning Unit fills Function1's Object result, since postResult has none.
            postResult((AddNoteSubjectResponseModel) o);
            return Unit.INSTANCE;
        }
    }

    @Override
    public BaseJob copy() {
        // The copy keeps the same job id and subject, so it repeats the identical request.
        return new AddNoteSubjectJob(getJobId(), subject);
    }

}
