/*
 * Fetches the full lecture-group list from the web service and copies it into the local database.
 * doWork hands a LoadTask to the base job's network wrapper. LoadTask picks the token request or
 * the guest request by login state, and both end in handleResponse with the same
 * LectureGroupSaver. The saver writes every group in one Room transaction, then posts the reply on
 * the default EventBus. The blocking Retrofit calls throw checked exceptions, which sneakyThrow
 * passes through the Function0 and Function1 lambdas unchanged.
 */
package ir.cylabex.app.logic.remote.sync;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import retrofit2.Response;

import ir.cylabex.app.logic.event.lecture.AllLectureListSuccessEvent;
import ir.cylabex.app.logic.job.BaseJob;
import ir.cylabex.app.logic.webservice.WebServiceManager;
import ir.cylabex.app.logic.webservice.response.lecture.AllLectureListResponseModel;
import ir.cylabex.app.logic.webservice.response.lecture.LectureGroup;
import ir.cylabex.app.model.db.AppDatabase;
import ir.cylabex.app.model.db.lecturegroup.LectureGroupEntity;
import ir.cylabex.app.model.pref.PreferenceManager;

import org.greenrobot.eventbus.EventBus;

/**
 * Job for the full list of lecture subjects with their lectures. On both paths each group is
 * stored as a LectureGroupEntity before the success event is posted.
 */
public final class AllLectureSyncJob extends BaseJob {

    /**
     * Only jobId is checked for null; the other base-class arguments are constants here.
     */
    public AllLectureSyncJob(String jobId) {
        super(jobId, null, true, 2, null);
        Intrinsics.checkNotNullParameter(jobId, "jobId");
    }

    @Override
    public void doWork() {
        // Nothing here touches the network; all of the work is in LoadTask, which the base job
        // runs through withNetworkDefaults$default.
        BaseJob.withNetworkDefaults$default(this, false, new LoadTask(this), 1, null);
    }

    @Override
    public BaseJob copy() {
        // The job keeps no fields of its own, so a new instance with the same id is a full copy.
        return new AllLectureSyncJob(getJobId());
    }

    private static final class LoadTask extends Lambda implements Function0 {
        final AllLectureSyncJob job;

        LoadTask(AllLectureSyncJob job) {
            super(0);
            this.job = job;
        }

        @Override
        public Object invoke() {
            try {
                // One saver is built before the branch and shared by both branches, so the stored
                // rows and the posted event are the same whichever endpoint answered.
                LectureGroupSaver saver = new LectureGroupSaver(job);
                Context context = job.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(context, "applicationContext");
                // Logged-in users go through withToken so the request carries their token. Everyone
                // else gets the anonymous endpoint.
                if (PreferenceManager.Companion.getInstance(context).isLogin()) {
                    job.withToken(new TokenLectureGroupLoader(job, saver));
                } else {
                    // execute() blocks this thread until the reply arrives; a network failure
                    // comes out as an IOException and goes to the catch below.
                    Response response = WebServiceManager.INSTANCE.getAllLectureList().execute();
                    Intrinsics.checkNotNullExpressionValue(response, "response");
                    job.handleResponse(response, saver);
                }
                return Unit.INSTANCE;
            } catch (Throwable throwable) {
                // Rethrows the original throwable unwrapped, so an IOException leaves invoke() as
                // an IOException even though invoke declares none.
                throw sneakyThrow(throwable);
            }
        }
    }

    private static final class TokenLectureGroupLoader extends Lambda implements Function1 {
        final AllLectureSyncJob job;
        final LectureGroupSaver saver;

        TokenLectureGroupLoader(AllLectureSyncJob job, LectureGroupSaver saver) {
            super(1);
            this.job = job;
            this.saver = saver;
        }

        @Override
        public Object invoke(Object token) {
            // The untyped argument is cast to String, so withToken must pass the token as a String
            // or a ClassCastException is thrown here.
            return loadWithToken((String) token);
        }

        public final boolean loadWithToken(String token) {
            try {
                Intrinsics.checkNotNullParameter(token, "token");
                // The same list request as the guest branch, with the token added; the reply goes
                // to handleResponse with the shared saver.
                Response response = WebServiceManager.INSTANCE.getAllLectureList(token).execute();
                Intrinsics.checkNotNullExpressionValue(response, "response");
                // The boolean from handleResponse becomes this loader's result for withToken.
                return job.handleResponse(response, saver);
            } catch (Throwable throwable) {
                throw sneakyThrow(throwable);
            }
        }
    }

    /**
     * Stores each lecture group as a LectureGroupEntity, then posts AllLectureListSuccessEvent.
     */
    private static final class LectureGroupSaver extends Lambda implements Function1 {
        final AllLectureSyncJob job;

        LectureGroupSaver(AllLectureSyncJob job) {
            super(1);
            this.job = job;
        }

        @Override
        public Object invoke(Object responseModel) {
            // The parsed body is cast to the list model, and Unit is returned to satisfy
            // Function1.
            onResponse((AllLectureListResponseModel) responseModel);
            return Unit.INSTANCE;
        }

        public final void onResponse(AllLectureListResponseModel responseModel) {
            Intrinsics.checkNotNullParameter(responseModel, "responseModel");
            LectureGroup[] result = responseModel.getResult();
            // A null result writes nothing, but the success event is still posted.
            if (result != null) {
                AppDatabase.Companion companion = AppDatabase.Companion;
                Context context = job.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(context, "applicationContext");
                AppDatabase instance = companion.getInstance(context);
                // runInTransaction commits all inserts together. If any insert throws, the
                // transaction rolls back so no group from this reply is kept, and the exception
                // leaves onResponse before the event is posted.
                instance.runInTransaction(() -> saveGroups(result, instance));
            }
            // The event carries the job as well as the reply, so a subscriber can tell which job
            // produced the list.
            EventBus.getDefault().post(new AllLectureListSuccessEvent(job, responseModel));
        }

        private static void saveGroups(LectureGroup[] groups, AppDatabase appDatabase) {
            for (LectureGroup group : groups) {
                // The count is the number of lectures in the group; the group's full JSON is kept.
                Integer lectureCount = group.getLectures() != null ? group.getLectures().length : 0;
                // Worked example: a group whose lectures array has 4 entries is stored with count
                // 4, and a group with a null lectures array is stored with 0.
                appDatabase.lectureGroupDao().insert(new LectureGroupEntity(group.getId(), group.getTitle(), lectureCount, group.toJson()));
            }
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // T is erased, so this cast is never checked at run time and the throwable propagates as
        // it is. The RuntimeException return type only lets callers write throw sneakyThrow(...),
        // so their catch blocks end in a throw.
        throw (T) throwable;
    }
}
