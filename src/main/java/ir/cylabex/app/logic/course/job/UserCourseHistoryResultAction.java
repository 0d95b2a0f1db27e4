/*
 * Handles a successful course-history response by writing each returned match into the local
 * database and then posting a UserCourseHistoryTypeSuccessEvent. postResult gets the shared
 * AppDatabase from the job's application context and runs insertMatches inside runInTransaction,
 * so all inserts for one response are grouped in a single call. insertMatches reads the job's
 * course type to pick between the course DAO and the match DAO. The event is posted only after
 * runInTransaction returns, so an exception there stops the event.
 */
package ir.cylabex.app.logic.course.job;

import ir.cylabex.app.logic.event.success.UserCourseHistoryTypeSuccessEvent;
import ir.cylabex.app.logic.webservice.response.base.Multimedia;
import ir.cylabex.app.logic.webservice.response.match.GetMatchListResponseModel;
import ir.cylabex.app.logic.webservice.response.match.Match;
import ir.cylabex.app.model.db.AppDatabase;
import ir.cylabex.app.model.db.base.BaseDao;
import ir.cylabex.app.model.db.course.MyCourseEntity;
import ir.cylabex.app.model.db.match.MyMatchEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.greenrobot.eventbus.EventBus;

final class UserCourseHistoryResultAction extends Lambda implements Function1 {
    final UserCourseHistoryJob job;

    UserCourseHistoryResultAction(UserCourseHistoryJob job) {
        super(1);
        this.job = job;
    }

    @Override
    public Object invoke(Object o) {
        this.postResult((GetMatchListResponseModel)o);
        return Unit.INSTANCE;
    }

    // Stores each match as a course entity for the "COURSE" type, otherwise as a match entity.
    private static final void insertMatches(List matchModels,
            UserCourseHistoryJob historyJob, AppDatabase database) {
        // The raw list is cast to Match elements. The course type is re-read for each element, but
        // the field is final, so every element takes the same branch. Example: a "COURSE" job that
        // receives three matches inserts three MyCourseEntity rows through myCourseDao.
        for (Match match : (List<Match>) matchModels) {
            Object entity;
            BaseDao dao;
            // Calling equals on the literal means a null course type does not throw and falls to
            // the match branch.
            if ("COURSE".equals(UserCourseHistoryJob.getCourseType(historyJob))) {
                dao = database.myCourseDao();
                // A missing multimedia object yields a null URL instead of a NullPointerException.
                Multimedia multimedia = match.getMultimedia();
                // Arguments must line up with MyCourseEntity's constructor order; match.toJson()
                // goes in as the final argument alongside the individual fields.
                entity = new MyCourseEntity(match.getId(), match.getTitle(),
                        multimedia != null ? multimedia.getUrl() : null,
                        match.getDescription(), match.getTeacher(), match.getPrice(), match.getPaymentType(),
                        match.getUserStartTime(), match.getStartTime(), match.getExpireTime(),
                        match.getMaxFeasibleDays(), match.getStepSize(),
                        match.getPassGrade(), match.getMinDelayQuiz(), match.getSectionBuy(),
                        match.getCertificateAllowed(), match.getStarting(), match.getPassed(),
                        match.getQuizAllowed(), match.getDoing(), match.getExpired(), match.toJson());
            } else {
                dao = database.myMatchDao();
                Multimedia multimedia = match.getMultimedia();
                // Same field mapping as the course branch; only the entity type and the DAO
                // differ.
                entity = new MyMatchEntity(match.getId(), match.getTitle(),
                        multimedia != null ? multimedia.getUrl() : null,
                        match.getDescription(), match.getTeacher(), match.getPrice(), match.getPaymentType(),
                        match.getUserStartTime(), match.getStartTime(), match.getExpireTime(),
                        match.getMaxFeasibleDays(), match.getStepSize(),
                        match.getPassGrade(), match.getMinDelayQuiz(), match.getSectionBuy(),
                        match.getCertificateAllowed(), match.getStarting(), match.getPassed(),
                        match.getQuizAllowed(), match.getDoing(), match.getExpired(), match.toJson());
            }

            // Both entity types go through the raw BaseDao insert, so one call serves either
            // branch.
            dao.insert(entity);
        }
    }

    public final void postResult(GetMatchListResponseModel responseModel) {
        // A null result skips the database step entirely, but the event below is still posted.
        List result = responseModel.getResult();
        if (result != null) {
            UserCourseHistoryJob historyJob = job;
            // historyJob and database are captured by the transaction lambda below.
            AppDatabase database = AppDatabase.Companion.getInstance(historyJob.getApplicationContext());
            database.runInTransaction(() -> {
                UserCourseHistoryResultAction.insertMatches(result, historyJob, database);
            });
        }

        // Posted whether or not a result list was present, carrying the whole response model.
        EventBus.getDefault().post(new UserCourseHistoryTypeSuccessEvent(job, responseModel));
    }
}
