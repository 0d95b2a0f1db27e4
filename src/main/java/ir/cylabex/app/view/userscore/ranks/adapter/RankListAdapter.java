/*
 * Row factory for the rank list. It maps each of two holder types to its own view holder, with
 * this adapter as delegate, so one list can mix regular rank rows and near-rank rows.
 */
package ir.cylabex.app.view.userscore.ranks.adapter;

import com.aminography.primeadapter.PrimeAdapter;
import com.aminography.primeadapter.PrimeViewHolder;

import kotlin.jvm.internal.Intrinsics;

import ir.cylabex.app.view.userscore.ranks.dataholder.NearRankDataHolder;
import ir.cylabex.app.view.userscore.ranks.dataholder.RankDataHolder;
import ir.cylabex.app.view.userscore.ranks.viewholder.NearRankViewHolder;
import ir.cylabex.app.view.userscore.ranks.viewholder.RankViewHolder;

public final class RankListAdapter extends PrimeAdapter {

    @Override
    public PrimeViewHolder<?> makeViewHolder(Class<?> dataHolderClass) {
        if (Intrinsics.areEqual(dataHolderClass, RankDataHolder.class)) {
            return new RankViewHolder(this);
        } else if (Intrinsics.areEqual(dataHolderClass, NearRankDataHolder.class)) {
            return new NearRankViewHolder(this);
        }
        // Reached for any other class, including subclasses, since matching compares classes
        // exactly.
        return null;
    }
}
