/*
 * Runs a comment submission as a background job. doWork hands a SubmitComment lambda to
 * BaseJob.withNetworkDefaults. When that lambda runs, it passes an AddCommentTokenCallback to
 * withToken, and the callback sends the text, owner id, reply target and timestamp to
 * WebServiceManager.addComment. The fields are fixed at construction and read back by the package
 * callbacks through the static and instance getters.
 */
package ir.cylabex.app.logic.comment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ir.cylabex.app.logic.job.BaseJob;

public final class AddCommentJob extends BaseJob {

    private final String commentText;
    private final Long ownerId;
    /**
     * Nullable like ownerId; both are forwarded to addComment unchanged, so a null here reaches
     * the web-service call as null.
     */
    private final Long replyToId;
    private final long timestamp;

    public AddCommentJob(String jobId, String text, Long ownerId, Long replyToId, long timestamp) {
        super(jobId, null, true, 2, null);
        Intrinsics.checkNotNullParameter(jobId, "jobId");
        Intrinsics.checkNotNullParameter(text, "text");
        this.commentText = text;
        this.ownerId = ownerId;
        this.replyToId = replyToId;
        this.timestamp = timestamp;
    }

    public static final Long getOwnerId(AddCommentJob job) {
        return job.ownerId;
    }

    public static final Long getReplyToId(AddCommentJob job) {
        return job.replyToId;
    }

    @Override
    public BaseJob copy() {
        // Keeps the same job id and every field, so the copy sends an identical request.
        return new AddCommentJob(getJobId(), this.commentText, this.ownerId, this.replyToId, this.timestamp);
    }

    @Override
    public void doWork() {
        final class SubmitComment extends Lambda implements Function0 {
            SubmitComment() {
                super(0);
            }

            @Override
            public Object invoke() {
                submit();
                return Unit.INSTANCE;
            }

            public final void submit() {
                AddCommentJob job = AddCommentJob.this;
                // This lambda only routes the token; the request itself and the response handling
                // happen inside AddCommentTokenCallback.
                job.withToken(new AddCommentTokenCallback(job));
            }
        }

        BaseJob.withNetworkDefaults(this, false, new SubmitComment(), 1, null);
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final String getCommentText() {
        return this.commentText;
    }
}
