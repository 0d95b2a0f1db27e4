package ir.cylabex.app.view.course.comment;

/**
 * Delivers user actions on comment items.
 */
public interface CommentCallback {

    /**
     * Called when more replies of a comment are requested.
     *
     * @param commentId is the id of the comment that holds the replies in question.
     * @param pageNumber is the page of replies to load.
     */
    void onMoreReplyClick(long commentId, int pageNumber);

    /**
     * Called when the user wants to reply to a comment.
     *
     * @param commentId is the id of the comment that user want to reply to.
     */
    void onReplyClick(long commentId, String title, String content);

    /**
     * Called when the user wants to report a comment.
     *
     * @param commentId is the id of the comment that user want to report.
     */
    void onReportClick(long commentId);
}
