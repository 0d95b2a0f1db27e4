/*
 * Inflates a fixed load-more row layout. Binding leaves the view unchanged, so every
 * LoadMoreDataHolder shows the same content and a recycled row needs no reset.
 */
package ir.cylabex.app.view.course.comment.viewHolder;

import android.annotation.SuppressLint;

import com.aminography.primeadapter.PrimeViewHolder;
import com.aminography.primeadapter.callback.PrimeDelegate;

import ir.cylabex.app.R;
import ir.cylabex.app.view.course.comment.dataHolder.LoadMoreDataHolder;

public final class LoadMoreViewHolder extends PrimeViewHolder<LoadMoreDataHolder> {
    public LoadMoreViewHolder(PrimeDelegate delegate) {
        super(delegate, R.layout.list_item_load_more);
    }

    @SuppressLint({"SetTextI18n", "ResourceType"})
    @Override
    protected void bindDataToView(final LoadMoreDataHolder dataHolder) {
        // The load-more item has nothing to bind.
    }
}
