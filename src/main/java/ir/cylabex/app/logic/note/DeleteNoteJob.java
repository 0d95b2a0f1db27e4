/*
 * Background job that deletes one note by its int id. doWork gives the base class a Work function
 * that calls withToken with a DeleteNoteRequest, and that request reads the id through the public
 * getNoteId.
 */
package ir.cylabex.app.logic.note;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import ir.cylabex.app.logic.job.BaseJob;

public final class DeleteNoteJob extends BaseJob {
    private final int noteId;

    @Override
    public BaseJob copy() {
        return new DeleteNoteJob(this.getJobId(), this.noteId);
    }

    public final int getNoteId() {
        return noteId;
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
                DeleteNoteJob job = DeleteNoteJob.this;
                job.withToken(new DeleteNoteRequest(job));
            }
        }
        // Kotlin default mask 1: the first argument takes its declared default instead of the
        // false passed here.
        BaseJob.withNetworkDefaults$default(this, false, new Work(), 1, null);
    }

    public DeleteNoteJob(String jobId, int noteId) {
        super(jobId, null, true, 2, null);

        this.noteId = noteId;
    }
}
