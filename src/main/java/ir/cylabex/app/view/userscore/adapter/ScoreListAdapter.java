/*
 * Maps data holder classes to view holders for the score list. ScoreDataHolder gets a
 * ScoreViewHolder bound to this adapter, and any other type yields null.
 */
package ir.cylabex.app.view.userscore.adapter;

import com.aminography.primeadapter.PrimeAdapter;
import com.aminography.primeadapter.PrimeViewHolder;

import kotlin.jvm.internal.Intrinsics;

import ir.cylabex.app.view.userscore.scores.dataholder.ScoreDataHolder;
import ir.cylabex.app.view.userscore.viewholder.ScoreViewHolder;

public final class ScoreListAdapter extends PrimeAdapter {
    @Override
    public PrimeViewHolder<?> makeViewHolder(Class<?> type) {
        return Intrinsics.areEqual(type, ScoreDataHolder.class) ? new ScoreViewHolder(this) : null;
    }
}
