/*
 * Builds organization list rows. Only an OrganizationDataHolder gets an OrganizationViewHolder,
 * which receives this adapter as its delegate and whatever callback is set at that moment.
 */
package ir.cylabex.app.view.profile.adapter;

import com.aminography.primeadapter.PrimeAdapter;
import com.aminography.primeadapter.PrimeViewHolder;

import kotlin.jvm.internal.Intrinsics;

import ir.cylabex.app.view.profile.OrganizationCallback;
import ir.cylabex.app.view.profile.dataholder.OrganizationDataHolder;
import ir.cylabex.app.view.profile.viewholder.OrganizationViewHolder;

public final class OrganizationListAdapter extends PrimeAdapter {

    private OrganizationCallback organizationCallback;

    public final OrganizationCallback getOrganizationCallback() {
        return organizationCallback;
    }

    @Override
    public PrimeViewHolder<?> makeViewHolder(Class<?> dataHolderClass) {
        // This is a null-safe exact class comparison, so subclasses and other holder types fall
        // through to null.
        if (Intrinsics.areEqual(dataHolderClass, OrganizationDataHolder.class)) {
            return new OrganizationViewHolder(this, organizationCallback);
        }

        return null;
    }

    /**
     * This affects only rows created after the call, since each view holder keeps the callback it
     * was built with.
     */
    public final void setOrganizationCallback(OrganizationCallback organizationCallback) {
        this.organizationCallback = organizationCallback;
    }
}
