/*
 * Adapter for the saved-match list: each MyMatchEntityDataHolder row is bound by
 * MyMatchEntityViewHolder and each TitleDataHolder by TitleViewHolder, both built with the adapter
 * as their delegate.
 */
package ir.cylabex.app.view.main.competitions.adapter;

import com.aminography.primeadapter.PrimeAdapter;
import com.aminography.primeadapter.PrimeViewHolder;

import kotlin.jvm.internal.Intrinsics;

import ir.cylabex.app.view.literature.dataholder.TitleDataHolder;
import ir.cylabex.app.view.literature.viewholder.TitleViewHolder;
import ir.cylabex.app.view.main.activities.mymatch.dataholder.MyMatchEntityDataHolder;
import ir.cylabex.app.view.main.activities.mymatch.viewholder.MyMatchEntityViewHolder;

public final class MyMatchEntityListAdapter extends PrimeAdapter {
    @Override
    public PrimeViewHolder<?> makeViewHolder(Class<?> cls) {
        if (Intrinsics.areEqual(cls, MyMatchEntityDataHolder.class)) {
            return new MyMatchEntityViewHolder(this);
        }
        if (Intrinsics.areEqual(cls, TitleDataHolder.class)) {
            return new TitleViewHolder(this);
        }
        // Any other data holder class, subclasses included, gets null.
        return null;
    }
}
