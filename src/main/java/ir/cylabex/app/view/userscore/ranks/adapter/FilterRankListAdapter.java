/*
 * Row factory for the rank filter list: only a FilterRankDataHolder gets a FilterRankViewHolder,
 * with this adapter as its delegate.
 */
package ir.cylabex.app.view.userscore.ranks.adapter;

import com.aminography.primeadapter.PrimeAdapter;
import com.aminography.primeadapter.PrimeViewHolder;

import kotlin.jvm.internal.Intrinsics;

import ir.cylabex.app.view.userscore.ranks.dataholder.FilterRankDataHolder;
import ir.cylabex.app.view.userscore.ranks.viewholder.FilterRankViewHolder;

public final class FilterRankListAdapter extends PrimeAdapter {

    @Override
    public PrimeViewHolder<?> makeViewHolder(Class<?> dataHolderClass) {
        // Exact class comparison; any other holder type gets null.
        if (Intrinsics.areEqual(dataHolderClass, FilterRankDataHolder.class)) {
            return new FilterRankViewHolder(this);
        }
        return null;
    }
}
