/*
 * Downloads the signed-in user's lecture history and stores it through myLectureDao. doWork passes
 * LoadTask to the base job's network wrapper, and LoadTask calls withToken with a
 * TokenLectureHistoryLoader. The loader makes a blocking Retrofit call and passes the reply,
 * together with a new LectureHistorySaver, to handleResponse. The saver converts each lecture's
 * duration and size, inserts all of the rows in one Room transaction and then posts the event.
 * LectureAddJob schedules this job after a lecture is added, so the stored history follows the
 * server. Checked exceptions go through sneakyThrow unchanged.
 */
package ir.cylabex.app.logic.remote.sync;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import retrofit2.Response;

import ir.cylabex.app.logic.event.lecture.MyLectureHistoryListSuccessEvent;
import ir.cylabex.app.logic.job.BaseJob;
import ir.cylabex.app.logic.webservice.WebServiceManager;
import ir.cylabex.app.logic.webservice.response.base.Lecture;
import ir.cylabex.app.logic.webservice.response.base.Multimedia;
import ir.cylabex.app.logic.webservice.response.lecture.MyLectureListResponseModel;
import ir.cylabex.app.model.db.AppDatabase;
import ir.cylabex.app.model.db.mylecture.MyLectureEntity;

import org.greenrobot.eventbus.EventBus;

/**
 * Job for the user's lecture download history. There is no anonymous branch, so it always goes
 * through withToken; the lectures are stored as MyLectureEntity rows before the success event is
 * posted.
 */
public final class LectureHistoryJob extends BaseJob {

    public LectureHistoryJob(String jobId) {
        // Only jobId is checked for null; the other base-class arguments are constants here.
        super(jobId, null, true, 2, null);
        Intrinsics.checkNotNullParameter(jobId, "jobId");
    }

    @Override
    public void doWork() {
        BaseJob.withNetworkDefaults$default(this, false, new LoadTask(this), 1, null);
    }

    @Override
    public BaseJob copy() {
        // The job has no fields beyond its id, so a new instance with the same id is a full copy.
        return new LectureHistoryJob(getJobId());
    }

    private static final class LoadTask extends Lambda implements Function0 {
        final LectureHistoryJob job;

        LoadTask(LectureHistoryJob job) {
            super(0);
            this.job = job;
        }

        @Override
        public Object invoke() {
            // The result of withToken is ignored here. Saving and the success event happen in
            // LectureHistorySaver.
            job.withToken(new TokenLectureHistoryLoader(job));
            return Unit.INSTANCE;
        }
    }

    private static final class TokenLectureHistoryLoader extends Lambda implements Function1 {
        final LectureHistoryJob job;

        TokenLectureHistoryLoader(LectureHistoryJob job) {
            super(1);
            this.job = job;
        }

        @Override
        public Object invoke(Object token) {
            // The untyped argument is cast to String; any other type fails here with a
            // ClassCastException.
            return loadWithToken((String) token);
        }

        public final boolean loadWithToken(String token) {
            try {
                Intrinsics.checkNotNullParameter(token, "token");
                // Blocking call made with the token; a network failure is an IOException, which
                // the catch rethrows unwrapped.
                Response response = WebServiceManager.INSTANCE.getMyLectureHistoryList(token).execute();
                Intrinsics.checkNotNullExpressionValue(response, "response");
                // The boolean from handleResponse becomes this loader's result for withToken.
                return job.handleResponse(response, new LectureHistorySaver(job));
            } catch (Throwable throwable) {
                throw sneakyThrow(throwable);
            }
        }
    }

    /**
     * Stores each lecture as a MyLectureEntity, then posts MyLectureHistoryListSuccessEvent.
     */
    private static final class LectureHistorySaver extends Lambda implements Function1 {
        final LectureHistoryJob job;

        LectureHistorySaver(LectureHistoryJob job) {
            super(1);
            this.job = job;
        }

        @Override
        public Object invoke(Object responseModel) {
            // The parsed body is cast to the history model, and Unit is returned to satisfy
            // Function1.
            onResponse((MyLectureListResponseModel) responseModel);
            return Unit.INSTANCE;
        }

        public final void onResponse(MyLectureListResponseModel responseModel) {
            Intrinsics.checkNotNullParameter(responseModel, "responseModel");
            Lecture[] result = responseModel.getResult();
            // A null result writes nothing, but the success event is still posted.
            if (result != null) {
                AppDatabase.Companion companion = AppDatabase.Companion;
                Context context = job.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(context, "applicationContext");
                AppDatabase instance = companion.getInstance(context);
                // All inserts commit together. If one throws, the whole batch rolls back and the
                // exception leaves onResponse before the event is posted.
                instance.runInTransaction(() -> saveLectures(result, instance));
            }
            // The event carries this job and the whole reply, including a reply with a null
            // result.
            EventBus.getDefault().post(new MyLectureHistoryListSuccessEvent(job, responseModel));
        }

        private static void saveLectures(Lecture[] lectures, AppDatabase appDatabase) {
            for (Lecture lecture : lectures) {
                Multimedia multimedia = lecture.getMultimedia();
                // A lecture with no multimedia leaves both duration and size null, and the
                // conversion below turns each of them into 0.
                Integer duration = multimedia != null ? multimedia.getDuration() : null;
                Float size = multimedia != null ? multimedia.getSize() : null;
                // A lecture with no subject is stored with a null group id.
                Integer lectureGroupId = lecture.getLectureSubject() != null ? lecture.getLectureSubject().getId() : null;
                // Seconds become milliseconds and megabytes become bytes, as for audio books.
                long durationMillis = (long) ((duration == null ? 0 : duration.intValue()) * 1000);
                // Worked example: 1.5 MB gives 1.5 × 1024 × 1024 = 1572864 bytes. A fractional
                // byte count is truncated toward zero by the long cast, and a null size gives 0.
                long sizeBytes = (long) ((size == null ? 0.0f : size.floatValue()) * 1024 * 1024);
                // The first constructor argument is always null here. The download flag and the
                // lecture's full JSON are taken from the lecture unchanged.
                appDatabase.myLectureDao().insert(new MyLectureEntity(null, lecture.getId(), lectureGroupId, lecture.getTitle(), durationMillis, sizeBytes, lecture.getDownload(), lecture.toJson()));
            }
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The erased cast is not checked, so the original throwable propagates unwrapped.
        throw (T) throwable;
    }
}
