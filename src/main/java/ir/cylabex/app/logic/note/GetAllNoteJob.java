/*
 * Background job that fetches all notes. It holds no fields of its own, so copy carries only the
 * job id. doWork gives the base class a Work function that calls withToken with a
 * GetAllNoteRequest.
 */
package ir.cylabex.app.logic.note;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import ir.cylabex.app.logic.job.BaseJob;

public final class GetAllNoteJob extends BaseJob {

    @Override
    public BaseJob copy() {
        return new GetAllNoteJob(this.getJobId());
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
                GetAllNoteJob job = GetAllNoteJob.this;
                job.withToken(new GetAllNoteRequest(job));
            }
        }
        // Kotlin default mask 1: the first argument takes its declared default instead of the
        // false passed here.
        BaseJob.withNetworkDefaults$default(this, false, new Work(), 1, null);
    }

    public GetAllNoteJob(String jobId) {
        super(jobId, null, true, 2, null);
    }
}
