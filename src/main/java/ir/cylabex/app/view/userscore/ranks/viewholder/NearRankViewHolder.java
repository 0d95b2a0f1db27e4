/*
 * Near-rank row that inflates list_item_near_rank. Binding reads nothing from the holder and
 * leaves its views as the layout defines them.
 */
package ir.cylabex.app.view.userscore.ranks.viewholder;

import android.annotation.SuppressLint;

import com.aminography.primeadapter.PrimeViewHolder;
import com.aminography.primeadapter.callback.PrimeDelegate;

import ir.cylabex.app.R;
import ir.cylabex.app.view.userscore.ranks.dataholder.NearRankDataHolder;

public final class NearRankViewHolder extends PrimeViewHolder<NearRankDataHolder> {

    public NearRankViewHolder(PrimeDelegate delegate) {
        super(delegate, R.layout.list_item_near_rank);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void bindDataToView(NearRankDataHolder dataHolder) {

    }
}
