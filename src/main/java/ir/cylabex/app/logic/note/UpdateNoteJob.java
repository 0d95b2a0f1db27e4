/*
 * Background job that updates a note described by an AddNoteArgs value, the same argument type
 * AddNoteJob uses. doWork gives the base class a Work function that calls withToken with an
 * UpdateNoteRequest, and that request reads noteArgs through the static accessor.
 */
package ir.cylabex.app.logic.note;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import ir.cylabex.app.logic.job.BaseJob;
import ir.cylabex.app.logic.webservice.argument.note.AddNoteArgs;

public final class UpdateNoteJob extends BaseJob {
    private final AddNoteArgs noteArgs;

    @Override
    public BaseJob copy() {
        // The copy shares the same AddNoteArgs object.
        return new UpdateNoteJob(this.getJobId(), this.noteArgs);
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
                UpdateNoteJob job = UpdateNoteJob.this;
                job.withToken(new UpdateNoteRequest(job));
            }
        }
        // Kotlin default mask 1: the first argument takes its declared default instead of the
        // false passed here.
        BaseJob.withNetworkDefaults$default(this, false, new Work(), 1, null);
    }

    public UpdateNoteJob(String jobId, AddNoteArgs noteArgs) {
        super(jobId, null, true, 2, null);

        this.noteArgs = noteArgs;
    }

    public static final AddNoteArgs access$getNoteArgs$p(UpdateNoteJob job) {
        return job.noteArgs;
    }
}
