package ir.cylabex.app.logic.note;

import d.s;
import d.z.c.a_2;
import d.z.d.j_2;

import ir.cylabex.app.logic.job.BaseJob;

/**
 * Job that deletes one note by its int id.
 */
public final class DeleteNoteJob extends BaseJob {
    private final int noteId;

    @Override
    public BaseJob copy() {
        return new DeleteNoteJob(this.getJobId(), this.noteId);
    }

    /**
     * A public getter, so the request reads noteId directly without a static accessor.
     */
    public final int getNoteId() {
        return noteId;
    }

    @Override
    public void doWork() {
        final class Work extends j_2 implements a_2 {
            Work() {
                super(0);
            }

            @Override
            public Object invoke() {
                run();
                return s.a;
            }

            public final void run() {
                DeleteNoteJob job = DeleteNoteJob.this;
                // The token is supplied by withToken. The request needs nothing else from the job
                // beyond its note id.
                job.withToken(new DeleteNoteRequest(job));
            }
        }
        BaseJob.withNetworkDefaults$default(this, false, new Work(), 1, null);
    }

    public DeleteNoteJob(String jobId, int noteId) {
        super(jobId, null, true, 2, null);

        this.noteId = noteId;
    }
}
