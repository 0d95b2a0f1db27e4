/*
 * Supplies row holders to PrimeAdapter: when asked for a holder for a data-holder class, it
 * returns a HomeViewHolder that has this adapter as its delegate.
 */
package ir.cylabex.app.view.main.home.adapter;

import com.aminography.primeadapter.PrimeAdapter;
import com.aminography.primeadapter.PrimeViewHolder;

import kotlin.jvm.internal.Intrinsics;

import ir.cylabex.app.view.main.home.dataholder.HomeDataHolder;
import ir.cylabex.app.view.main.home.viewholder.HomeViewHolder;

public final class HomeListAdapter extends PrimeAdapter {

    @Override
    public PrimeViewHolder<?> makeViewHolder(Class<?> dataHolderClass) {
        // Any other class gives null, so this adapter can only show HomeDataHolder rows.
        if (Intrinsics.areEqual(dataHolderClass, HomeDataHolder.class)) {
            return new HomeViewHolder(this);
        } else {
            return null;
        }
    }
}
