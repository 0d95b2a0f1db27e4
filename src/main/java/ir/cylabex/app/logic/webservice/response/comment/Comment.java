/*
 * Models one comment decoded by Gson from JSON, with an id, text, a Long date, an admin flag, an
 * author User and a list of reply comments of the same class, so comments form a tree. The id,
 * text, date and admin values are final once built, while user, replyComments and finishedReplies
 * can be replaced through their setters. finishedReplies carries no @SerializedName annotation.
 */
package ir.cylabex.app.logic.webservice.response.comment;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

import ir.cylabex.app.logic.webservice.response.base.User;

import java.io.Serializable;
import java.util.ArrayList;

public final class Comment implements Serializable {

    @SerializedName("admin")
    private final Boolean admin;

    @SerializedName("date")
    private final Long date;

    @SerializedName("id")
    private final Long id;

    @SerializedName("text")
    private final String text;

    @SerializedName("user")
    private User user;

    /**
     * Replies use this same class, so nesting can go to any depth; the no-arg constructor starts
     * this as an empty list rather than null.
     */
    @SerializedName("replyComments")
    private ArrayList<Comment> replyComments;

    /**
     * Starts false from the no-arg constructor and changes only through setFinishedReplies or
     * field assignment by Gson.
     */
    private boolean finishedReplies;

    /**
     * Mask 127 sets all seven bits, 1 through 64, so every argument takes its default: null for
     * the object arguments, false for finishedReplies, and a new empty ArrayList for replyComments
     * because bit 16 is set.
     */
    public Comment() {
        this(null, null, null, null, null, null, false, 127, null);
    }

    public Comment(Long id, String text, Long date, User user, ArrayList<Comment> replyComments, Boolean admin, boolean finishedReplies) {
        this.id = id;
        this.text = text;
        this.date = date;
        this.user = user;
        this.replyComments = replyComments;
        this.admin = admin;
        this.finishedReplies = finishedReplies;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public Comment(Long id, String text, Long date, User user, ArrayList replyComments, Boolean admin, boolean finishedReplies, int mask, DefaultConstructorMarker marker) {
        // Bit 16 is the only case that builds a new object instead of null, so with that bit set
        // replyComments is never null after construction.
        this((mask & 1) != 0 ? null : id, (mask & 2) != 0 ? null : text, (mask & 4) != 0 ? null : date, (mask & 8) != 0 ? null : user, (mask & 16) != 0 ? new ArrayList() : replyComments, (mask & 32) != 0 ? null : admin, (mask & 64) != 0 ? false : finishedReplies);
    }

    public final Boolean getAdmin() {
        return this.admin;
    }

    public final Long getDate() {
        return this.date;
    }

    public final boolean getFinishedReplies() {
        return this.finishedReplies;
    }

    public final Long getId() {
        return this.id;
    }

    public final ArrayList<Comment> getReplyComments() {
        return this.replyComments;
    }

    public final String getText() {
        return this.text;
    }

    public final User getUser() {
        return this.user;
    }

    public final void setFinishedReplies(boolean finishedReplies) {
        this.finishedReplies = finishedReplies;
    }

    /**
     * Replaces the list reference itself; passing null here undoes the empty-list default set by
     * the no-arg constructor.
     */
    public final void setReplyComments(ArrayList<Comment> replyComments) {
        this.replyComments = replyComments;
    }

    public final void setUser(User user) {
        this.user = user;
    }
}
