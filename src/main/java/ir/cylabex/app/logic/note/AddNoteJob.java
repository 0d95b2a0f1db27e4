/*
 * Background job that creates a note from a single AddNoteArgs value. doWork gives the base class
 * a Work function that calls withToken with an AddNoteRequest, and that request fetches noteArgs
 * through the static accessor.
 */
package ir.cylabex.app.logic.note;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import ir.cylabex.app.logic.job.BaseJob;
import ir.cylabex.app.logic.webservice.argument.note.AddNoteArgs;

public final class AddNoteJob extends BaseJob {
    private final AddNoteArgs noteArgs;

    @Override
    public BaseJob copy() {
        // The copy shares the same AddNoteArgs object.
        return new AddNoteJob(this.getJobId(), this.noteArgs);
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
                AddNoteJob job = AddNoteJob.this;
                job.withToken(new AddNoteRequest(job));
            }
        }
        // Kotlin default mask 1: the first argument takes its declared default instead of the
        // false passed here.
        BaseJob.withNetworkDefaults$default(this, false, new Work(), 1, null);
    }

    public AddNoteJob(String jobId, AddNoteArgs noteArgs) {
        super(jobId, null, true, 2, null);

        this.noteArgs = noteArgs;
    }

    public static final AddNoteArgs access$getNoteArgs$p(AddNoteJob job) {
        return job.noteArgs;
    }
}
