package ir.cylabex.app.view.userscore.adapter;

import com.aminography.primeadapter.a_2;
import com.aminography.primeadapter.c_2;

import d.s.d.Intrinsics;

import ir.cylabex.app.view.userscore.dataholder.ScoreDataHolder;
import ir.cylabex.app.view.userscore.viewholder.ScoreViewHolder;

public final class ScoreListAdapter extends a_2 {
    @Override
    public c_2<?> makeViewHolder(Class<?> type) {
        // Only ScoreDataHolder gets a view holder. Any other type yields null.
        return Intrinsics.areEqual(type, ScoreDataHolder.class) ? new ScoreViewHolder(this) : null;
    }
}
