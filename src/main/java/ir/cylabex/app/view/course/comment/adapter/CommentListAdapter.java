/*
 * Picks the view holder for each comment list item by its data holder class. Mine and their
 * comment rows receive commentCallback as it stands at creation, so it should be set before rows
 * appear. Rules and load-more rows get only the adapter. Any class outside these four yields null.
 */
package ir.cylabex.app.view.course.comment.adapter;

import com.aminography.primeadapter.PrimeAdapter;
import com.aminography.primeadapter.PrimeViewHolder;

import kotlin.jvm.internal.Intrinsics;

import ir.cylabex.app.view.course.comment.CommentCallback;
import ir.cylabex.app.view.course.comment.dataHolder.CommentMineDataHolder;
import ir.cylabex.app.view.course.comment.dataHolder.CommentRulseDataHolder;
import ir.cylabex.app.view.course.comment.dataHolder.CommentTheirDataHolder;
import ir.cylabex.app.view.course.comment.dataHolder.LoadMoreDataHolder;
import ir.cylabex.app.view.course.comment.viewHolder.CommentMineViewHolder;
import ir.cylabex.app.view.course.comment.viewHolder.CommentRulesViewHolder;
import ir.cylabex.app.view.course.comment.viewHolder.CommentTheirViewHolder;
import ir.cylabex.app.view.course.comment.viewHolder.LoadMoreViewHolder;

public final class CommentListAdapter extends PrimeAdapter {
    /**
     * The field is public and also exposed through the getter and setter, and makeViewHolder reads
     * it through the getter.
     */
    public CommentCallback commentCallback;

    public final CommentCallback getCommentCallback() {
        return this.commentCallback;
    }

    public final void setCommentCallback(CommentCallback commentCallback) {
        this.commentCallback = commentCallback;
    }

    @Override
    public PrimeViewHolder<?> makeViewHolder(Class<?> clazz) {
        PrimeViewHolder<?> viewHolder;
        // Classes are compared by exact equality, so a subclass of a data holder would match no
        // branch.
        if (Intrinsics.areEqual(clazz, CommentMineDataHolder.class)) {
            viewHolder = new CommentMineViewHolder(this, this.getCommentCallback());
        } else if (Intrinsics.areEqual(clazz, CommentTheirDataHolder.class)) {
            viewHolder = new CommentTheirViewHolder(this, this.getCommentCallback());
        } else if (Intrinsics.areEqual(clazz, CommentRulseDataHolder.class)) {
            viewHolder = new CommentRulesViewHolder(this);
        } else {
            viewHolder = null;
            // Load-more is checked last, after the null default is already in place.
            if (Intrinsics.areEqual(clazz, LoadMoreDataHolder.class)) {
                viewHolder = new LoadMoreViewHolder(this);
            }
        }
        return viewHolder;
    }
}
