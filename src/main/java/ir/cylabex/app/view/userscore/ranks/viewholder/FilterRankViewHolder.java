/*
 * Filter option row that inflates list_item_filter_rank and writes the holder's title into its
 * title text view.
 */
package ir.cylabex.app.view.userscore.ranks.viewholder;

import android.annotation.SuppressLint;

import androidx.appcompat.widget.AppCompatTextView;

import com.aminography.primeadapter.PrimeViewHolder;
import com.aminography.primeadapter.callback.PrimeDelegate;

import ir.cylabex.app.AppViewIds;
import ir.cylabex.app.R;
import ir.cylabex.app.view.userscore.ranks.dataholder.FilterRankDataHolder;

public final class FilterRankViewHolder extends PrimeViewHolder<FilterRankDataHolder> {

    public FilterRankViewHolder(PrimeDelegate delegate) {
        super(delegate, R.layout.list_item_filter_rank);
    }

    /**
     * Each bind sets only the text; this holder attaches no click or touch listener.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void bindDataToView(FilterRankDataHolder dataHolder) {

        ((AppCompatTextView) itemView.findViewById(AppViewIds.titleTextView))
                .setText(dataHolder.getTitle());

    }
}
