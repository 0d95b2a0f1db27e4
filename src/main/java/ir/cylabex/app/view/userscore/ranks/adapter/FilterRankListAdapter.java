package ir.cylabex.app.view.userscore.ranks.adapter;

import com.aminography.primeadapter.a_2;
import com.aminography.primeadapter.c_2;

import kotlin.jvm.internal.Intrinsics;

import ir.cylabex.app.view.userscore.ranks.dataholder.FilterRankDataHolder;
import ir.cylabex.app.view.userscore.ranks.viewholder.FilterRankViewHolder;

public final class FilterRankListAdapter extends a_2 {

    @Override
    public c_2<?> makeViewHolder(Class<?> dataHolderClass) {
        // Only FilterRankDataHolder is handled; any other data holder class returns null.
        if (Intrinsics.areEqual(dataHolderClass, FilterRankDataHolder.class)) {
            return new FilterRankViewHolder(this);
        }
        return null;
    }
}
