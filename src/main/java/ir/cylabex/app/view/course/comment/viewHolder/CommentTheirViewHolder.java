/*
 * Binds one comment from a CommentTheirDataHolder into the list_item_comment_their row, showing
 * the author's name, text, Persian-calendar date, and every reply rendered as one HTML block. The
 * answer, more and report clicks each pass the comment id to the CommentCallback from the
 * constructor. The answer click also sends the shown name and text. The more click hides itself,
 * shows a spinner, and after 500 ms asks for more replies. The data holder provides the
 * matchConversation flag, the reply page size and the replies inserted locally by the user.
 */
package ir.cylabex.app.view.course.comment.viewHolder;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.text.HtmlCompat;

import com.aminography.primeadapter.PrimeViewHolder;
import com.aminography.primeadapter.callback.PrimeDelegate;

import ir.cylabex.app.AppViewIds;
import ir.cylabex.app.R;
import ir.cylabex.app.logic.webservice.response.comment.Comment;
import ir.cylabex.app.tools.calendar.persian.PersianCalendar;
import ir.cylabex.app.view.course.comment.CommentCallback;
import ir.cylabex.app.view.course.comment.dataHolder.CommentTheirDataHolder;

import java.util.Objects;

/**
 * Row holder that, beyond what CommentMineViewHolder binds, wires a report click.
 */
public final class CommentTheirViewHolder extends PrimeViewHolder<CommentTheirDataHolder> {
    /**
     * Target of reply, load-more and report clicks; it is captured by the listeners created on
     * each bind.
     */
    private final CommentCallback commentCallback;

    public CommentTheirViewHolder(PrimeDelegate delegate, CommentCallback commentCallback) {
        super(delegate, R.layout.list_item_comment_their);
        this.commentCallback = commentCallback;
    }

    @SuppressLint({"SetTextI18n", "ResourceType"})
    @Override
    protected void bindDataToView(final CommentTheirDataHolder dataHolder) {
        final View itemView = this.itemView;

        final Comment comment = dataHolder.getComment();
        // Fails fast with NullPointerException when the holder carries no comment.
        Objects.requireNonNull(comment);

        // A matched conversation hides the answer button; because the visibility is set on each
        // bind, rebound rows start correct.
        itemView.findViewById(AppViewIds.answerTextView).setVisibility(dataHolder.getMatchConversation()
                ? View.GONE : View.VISIBLE);

        // Full name only when both parts are present, otherwise the first name or a placeholder
        CharSequence firstName = comment.getUser() == null ? null : comment.getUser().getFirstName();
        CharSequence lastName = comment.getUser() == null ? null : comment.getUser().getLastName();
        final String name;
        // The first and last names are joined only when both are non-empty; otherwise the first
        // name is used alone, or no_name when it is empty or missing. Example: "Sara" with a null
        // last name shows "Sara".
        if ((firstName != null && firstName.length() != 0) && (lastName != null && lastName.length() != 0)) {
            name = (comment.getUser() == null ? null : comment.getUser().getFirstName()) + " " +
                    (comment.getUser() == null ? null : comment.getUser().getLastName());
        } else {
            CharSequence firstName1 = comment.getUser() == null ? null : comment.getUser().getFirstName();
            if (firstName1 != null && firstName1.length() != 0) {
                name = comment.getUser() == null ? null : comment.getUser().getFirstName();
            } else {
                name = itemView.getContext().getString(R.string.no_name);
            }
        }

        ((AppCompatTextView) itemView.findViewById(AppViewIds.nameTextView)).setText(name);
        ((AppCompatTextView) itemView.findViewById(AppViewIds.commentTextView)).setText(comment.getText());

        // One calendar serves the comment date and then each reply date in turn.
        final PersianCalendar persianCalendar = new PersianCalendar();
        // A null date is treated as 0 ms, the Unix epoch.
        persianCalendar.setTimeInMillis(comment.getDate() == null ? 0 : comment.getDate());
        ((AppCompatTextView) itemView.findViewById(AppViewIds.commentDateTextView)).setText(persianCalendar.getFormattedDate());

        // The name and text are checked at click time, so a null comment text throws on tap, not
        // on bind.
        itemView.findViewById(AppViewIds.answerTextView).setOnClickListener(view -> commentCallback.onReplyClick(comment.getId(),
                Objects.requireNonNull(name), Objects.requireNonNull(comment.getText())));

        // The spinner is reset to hidden each bind so a row that was loading before shows no
        // leftover spinner.
        itemView.findViewById(AppViewIds.loadMoreProgressBar).setVisibility(View.GONE);
        // Hiding more on tap keeps a second request from starting until the row is bound again.
        itemView.findViewById(AppViewIds.moreTextView).setOnClickListener(view -> {
            ((AppCompatTextView) itemView.findViewById(AppViewIds.moreTextView)).setVisibility(View.GONE);
            itemView.findViewById(AppViewIds.loadMoreProgressBar).setVisibility(View.VISIBLE);
            // Waits 500 ms on the current looper before calling back. The count excludes the
            // user's own inserted replies: 10 replies minus 3 inserted sends 7. A null list sends
            // null, because the subtraction is inside the else branch.
            new Handler().postDelayed(
                    () -> commentCallback
                            .onMoreReplyClick(comment.getId(), comment.getReplyComments()
                                    == null ? null : comment.getReplyComments().size()
                                    - dataHolder.getKeepUserInsertReply().size()
                            ), 500);
        });

        ((AppCompatTextView) itemView.findViewById(AppViewIds.reportTextView)).setOnClickListener(view -> commentCallback.onReportClick(comment.getId()));

        // requireNonNull throws on a null reply list. More shows when the reply count reaches the
        // page size and the server has not marked the replies finished. Page size 5 with 5 replies
        // shows it and 4 hides it.
        if (Objects.requireNonNull(comment.getReplyComments()).size() >= dataHolder.getSizeReply()
                && !comment.getFinishedReplies()) {
            ((AppCompatTextView) itemView.findViewById(AppViewIds.moreTextView)).setVisibility(View.VISIBLE);
        } else {
            ((AppCompatTextView) itemView.findViewById(AppViewIds.moreTextView)).setVisibility(View.GONE);
        }

        // With no replies the reply block is hidden.
        if (comment.getReplyComments() == null || comment.getReplyComments().isEmpty()) {
            itemView.findViewById(AppViewIds.replyRelativeLayout).setVisibility(View.GONE);
        } else {
            itemView.findViewById(AppViewIds.replyRelativeLayout).setVisibility(View.VISIBLE);
            StringBuilder allReply = new StringBuilder();
            Integer size = comment.getReplyComments() == null ? null : comment.getReplyComments().size();
            Objects.requireNonNull(size);
            // Each entry holds the name in small blue, a break, the escaped text, the date in
            // small grey, and a trailing break unless it is the last entry.
            for (int i = 0; i < size; i++) {
                allReply.append("<font color='#005794'><small>");
                CharSequence replyFirstName = comment.getReplyComments().get(i).getUser() == null ? null
                        : comment.getReplyComments().get(i).getUser().getFirstName();
                CharSequence replyLastName = comment.getReplyComments().get(i).getUser() == null ? null
                        : comment.getReplyComments().get(i).getUser().getLastName();
                String replayName;
                if ((replyFirstName != null && replyFirstName.length() != 0) && (replyLastName != null
                        && replyLastName.length() != 0)) {
                    replayName = (comment.getReplyComments().get(i).getUser() == null ? null : comment.getReplyComments().get(i).getUser().getFirstName())
                            + " " +
                            (comment.getReplyComments().get(i).getUser() == null ? null : comment.getReplyComments().get(i).getUser().getLastName());
                } else {
                    CharSequence replyFirstName1 = comment.getReplyComments().get(i).getUser() == null ? null : comment.getReplyComments().get(i).getUser().getFirstName();
                    if (replyFirstName1 != null && replyFirstName1.length() != 0) {
                        replayName = comment.getReplyComments().get(i).getUser() == null ? null : comment.getReplyComments().get(i).getUser().getFirstName();
                        Objects.requireNonNull(replayName);
                    } else {
                        replayName = itemView.getContext().getString(R.string.no_name);
                    }
                }
                // User-supplied values are escaped before being rendered as HTML
                String replyText = comment.getReplyComments().get(i).getText();
                // Escaping makes markup characters in names and texts display as typed, so only
                // the surrounding font and small tags format the block.
                allReply.append(TextUtils.htmlEncode(replayName) + " </small></font> <br/> "
                        + (replyText == null ? null : TextUtils.htmlEncode(replyText)));
                // Each reply date overwrites the shared calendar; a missing date uses 0.
                persianCalendar.setTimeInMillis(comment.getReplyComments().get(i).getDate() == null ? 0 : comment.getReplyComments().get(i).getDate());
                allReply.append(" <br/> <font color='#9D9D9D'><small>" + persianCalendar.getFormattedDate() + "</small></font>");

                // Example: two replies get one separator break, after the first.
                if (comment.getReplyComments() != null && i != comment.getReplyComments().size() - 1) {
                    allReply.append("<br/>");
                }
            }
            // Newlines in reply texts survive htmlEncode but would collapse in HTML, so they
            // become <br/>. The legacy-mode parse then applies the colours and sizes.
            String replayReplace = allReply.toString().replace("\n", "<br/>");
            ((AppCompatTextView) itemView.findViewById(AppViewIds.replayTextView)).setText(HtmlCompat.fromHtml(replayReplace, HtmlCompat.FROM_HTML_MODE_LEGACY));
        }
    }
}
