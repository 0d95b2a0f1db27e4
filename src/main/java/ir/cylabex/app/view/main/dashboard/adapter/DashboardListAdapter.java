/*
 * Supplies row holders to PrimeAdapter: when asked for a holder for a data-holder class, it
 * returns a DashboardViewHolder that has this adapter as its delegate.
 */
package ir.cylabex.app.view.main.dashboard.adapter;

import com.aminography.primeadapter.PrimeAdapter;
import com.aminography.primeadapter.PrimeViewHolder;

import kotlin.jvm.internal.Intrinsics;

import ir.cylabex.app.view.main.dashboard.dataholder.DashboardDataHolder;
import ir.cylabex.app.view.main.dashboard.viewholder.DashboardViewHolder;

public final class DashboardListAdapter extends PrimeAdapter {

    @Override
    public PrimeViewHolder<?> makeViewHolder(Class<?> dataHolderClass) {
        // Any other class gives null, so this adapter can only show DashboardDataHolder rows.
        if (Intrinsics.areEqual(dataHolderClass, DashboardDataHolder.class)) {
            return new DashboardViewHolder(this);
        } else {
            return null;
        }
    }
}
