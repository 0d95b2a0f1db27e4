/*
 * Sends a single lecture id to the server's add endpoint and, once the reply is handled, refreshes
 * the locally stored history. doWork hands AddTask to the base job's network wrapper, and AddTask
 * calls withToken with a LectureAddTokenHandler. That handler makes the blocking request and
 * passes the reply to handleResponse with a LectureAddResultHandler. The result handler schedules
 * a LectureHistoryJob and then posts MyLectureAddSuccessEvent. The lecture id is the only state of
 * the job; it is kept in a final field and carried over by copy.
 */
package ir.cylabex.app.logic.remote.sync;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import retrofit2.Response;

import ir.cylabex.app.logic.event.lecture.MyLectureAddSuccessEvent;
import ir.cylabex.app.logic.job.BaseJob;
import ir.cylabex.app.logic.webservice.WebServiceManager;
import ir.cylabex.app.logic.webservice.response.lecture.MyLectureAddResponseModel;
import ir.cylabex.app.tools.util.JobIdFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * Adds one lecture to the user's download history on the server. There is no guest path: every
 * request goes through withToken.
 */
public final class LectureAddJob extends BaseJob {
    private final int lectureId;

    /**
     * lectureId is a primitive int and cannot be null, so only jobId is checked.
     */
    public LectureAddJob(String jobId, int lectureId) {
        super(jobId, null, true, 2, null);
        Intrinsics.checkNotNullParameter(jobId, "jobId");
        this.lectureId = lectureId;
    }

    @Override
    public void doWork() {
        BaseJob.withNetworkDefaults$default(this, false, new AddTask(this), 1, null);
    }

    public final int getLectureId() {
        return this.lectureId;
    }

    /**
     * Only the job id and the lecture id need copying.
     */
    @Override
    public BaseJob copy() {
        return new LectureAddJob(getJobId(), this.lectureId);
    }

    private static final class AddTask extends Lambda implements Function0 {
        final LectureAddJob job;

        AddTask(LectureAddJob job) {
            super(0);
            this.job = job;
        }

        @Override
        public Object invoke() {
            // The boolean that withToken produces is dropped. The outcome is seen only through the
            // history job and the event that the result handler produces.
            job.withToken(new LectureAddTokenHandler(job));
            return Unit.INSTANCE;
        }
    }

    /**
     * Sends the add request with the token supplied by withToken.
     */
    private static final class LectureAddTokenHandler extends Lambda implements Function1 {
        final LectureAddJob job;

        LectureAddTokenHandler(LectureAddJob job) {
            super(1);
            this.job = job;
        }

        @Override
        public Object invoke(Object token) {
            return onToken((String) token);
        }

        public final boolean onToken(String token) {
            try {
                Intrinsics.checkNotNullParameter(token, "token");
                // The token and this job's lecture id are both sent. execute() blocks, and an
                // IOException goes to the catch below, which rethrows it unchanged.
                Response response = WebServiceManager.INSTANCE.getMyLectureAdd(token, job.getLectureId()).execute();
                Intrinsics.checkNotNullExpressionValue(response, "response");
                // A new result handler is made for each reply. It is bound to this job, so the
                // event names this job as its source.
                return job.handleResponse(response, new LectureAddResultHandler(job));
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }
    }

    private static final class LectureAddResultHandler extends Lambda implements Function1 {
        final LectureAddJob job;

        LectureAddResultHandler(LectureAddJob job) {
            super(1);
            this.job = job;
        }

        @Override
        public Object invoke(Object responseModel) {
            onResponse((MyLectureAddResponseModel) responseModel);
            return Unit.INSTANCE;
        }

        /**
         * The history job is scheduled before the success event is posted, so the stored list
         * picks up the new lecture.
         */
        public final void onResponse(MyLectureAddResponseModel responseModel) {
            // The id for the new history job comes from JobIdFactory.create, which is given this
            // job.
            BaseJob historyJob = new LectureHistoryJob(JobIdFactory.create(job));
            Context context = job.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(context, "applicationContext");
            historyJob.schedule(context);
            EventBus.getDefault().post(new MyLectureAddSuccessEvent(job, responseModel));
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The erased cast is never checked, so the throwable propagates unwrapped; the return type
        // only lets callers write throw.
        throw (T) throwable;
    }
}
