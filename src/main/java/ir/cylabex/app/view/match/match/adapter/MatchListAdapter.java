/*
 * Creates list rows by data holder type: a MatchDataHolder gets a MatchViewHolder and a
 * TitleDataHolder gets a TitleViewHolder, so match cards and title rows can share one list. Any
 * other holder class gets null, so only these two types may be added to this adapter.
 */
package ir.cylabex.app.view.match.match.adapter;

import com.aminography.primeadapter.PrimeAdapter;
import com.aminography.primeadapter.PrimeViewHolder;

import kotlin.jvm.internal.Intrinsics;

import ir.cylabex.app.view.literature.dataholder.TitleDataHolder;
import ir.cylabex.app.view.literature.viewholder.TitleViewHolder;
import ir.cylabex.app.view.match.match.dataholder.MatchDataHolder;
import ir.cylabex.app.view.match.match.viewholder.MatchViewHolder;

public final class MatchListAdapter extends PrimeAdapter {
    @Override
    public PrimeViewHolder<?> makeViewHolder(Class<?> cls) {
        if (Intrinsics.areEqual(cls, MatchDataHolder.class)) {
            return new MatchViewHolder(this);
        }
        if (Intrinsics.areEqual(cls, TitleDataHolder.class)) {
            return new TitleViewHolder(this);
        }
        return null;
    }
}
