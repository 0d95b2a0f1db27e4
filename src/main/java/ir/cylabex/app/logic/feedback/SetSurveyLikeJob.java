/*
 * Background job that records whether a user liked a survey. doWork passes the base class a Work
 * function, which calls withToken with a SetSurveyLikeRequest. That request reads surveyId, liked
 * and userId through the static accessors and sends them.
 */
package ir.cylabex.app.logic.feedback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import ir.cylabex.app.logic.job.BaseJob;

public final class SetSurveyLikeJob extends BaseJob {
    private final long surveyId;
    private final boolean liked;
    private final long userId;

    @Override
    public BaseJob copy() {
        // The copy repeats the same job id, the same liked flag and the same ids.
        return new SetSurveyLikeJob(this.getJobId(), this.surveyId, this.liked, this.userId);
    }

    @Override
    public void doWork() {
        final class Work extends Lambda implements Function0 {
            Work() {
                super(0);
            }

            @Override
            public Object invoke() {
                run();
                return Unit.INSTANCE;
            }

            public final void run() {
                SetSurveyLikeJob job = SetSurveyLikeJob.this;
                job.withToken(new SetSurveyLikeRequest(job));
            }
        }
        // Kotlin default mask 1: the first argument takes its declared default instead of the
        // false passed here.
        BaseJob.withNetworkDefaults$default(this, false, new Work(), 1, null);
    }

    public SetSurveyLikeJob(String jobId, long surveyId, boolean liked, long userId) {
        // Mask 2 gives the second argument its default in place of the null, and the trailing null
        // fills Kotlin's marker slot.
        super(jobId, null, true, 2, null);
        this.surveyId = surveyId;
        this.liked = liked;
        this.userId = userId;
    }

    public static final boolean access$getLiked$p(SetSurveyLikeJob job) {
        return job.liked;
    }

    public static final long access$getSurveyId$p(SetSurveyLikeJob job) {
        return job.surveyId;
    }

    public static final long access$getUserId$p(SetSurveyLikeJob job) {
        return job.userId;
    }
}
