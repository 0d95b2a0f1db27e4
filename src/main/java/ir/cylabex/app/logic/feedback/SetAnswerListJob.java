/*
 * Background job that submits one user's answers for a course and exam. doWork hands the base
 * class a Work function, and Work calls withToken with a SetAnswerListRequest. That request reads
 * this job's four fields through the static accessors and sends them, and SetAnswerListCallback
 * posts the success event.
 */
package ir.cylabex.app.logic.feedback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import ir.cylabex.app.logic.job.BaseJob;
import ir.cylabex.app.logic.webservice.response.match.MyAnswer;

import java.util.List;

public final class SetAnswerListJob extends BaseJob {
    private final long courseId;
    private final long examId;
    private final long userId;
    private final List<MyAnswer> answers;

    @Override
    public BaseJob copy() {
        // The copy keeps the job id and shares the same answers list object rather than building a
        // new list.
        return new SetAnswerListJob(this.getJobId(), this.courseId, this.examId, this.userId, this.answers);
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
                SetAnswerListJob job = SetAnswerListJob.this;
                job.withToken(new SetAnswerListRequest(job));
            }
        }
        // Under Kotlin's default-argument convention, mask 1 makes the first argument take its
        // declared default, so that default replaces the false passed here.
        BaseJob.withNetworkDefaults$default(this, false, new Work(), 1, null);
    }

    public SetAnswerListJob(String jobId, long courseId, long examId, long userId, List<MyAnswer> answers) {
        super(jobId, null, true, 2, null);
        this.courseId = courseId;
        this.examId = examId;
        this.userId = userId;
        this.answers = answers;
    }

    public static final List access$getAnswers$p(SetAnswerListJob job) {
        return job.answers;
    }

    public static final long access$getExamId$p(SetAnswerListJob job) {
        return job.examId;
    }

    public static final long access$getCourseId$p(SetAnswerListJob job) {
        return job.courseId;
    }

    public static final long access$getUserId$p(SetAnswerListJob job) {
        return job.userId;
    }
}
