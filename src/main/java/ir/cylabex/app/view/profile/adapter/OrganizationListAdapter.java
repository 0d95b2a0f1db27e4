package ir.cylabex.app.view.profile.adapter;

import com.aminography.primeadapter.a_2;
import com.aminography.primeadapter.c_2;

import kotlin.jvm.internal.Intrinsics;

import ir.cylabex.app.view.profile.OrganizationCallback;
import ir.cylabex.app.view.profile.dataholder.OrganizationDataHolder;
import ir.cylabex.app.view.profile.viewholder.OrganizationViewHolder;

public final class OrganizationListAdapter extends a_2 {

    private OrganizationCallback organizationCallback;

    public final OrganizationCallback getOrganizationCallback() {
        return organizationCallback;
    }

    @Override
    public c_2<?> makeViewHolder(Class<?> dataHolderClass) {
        // Only OrganizationDataHolder gets a holder; any other class returns null. The callback is
        // passed in when the holder is built, so set it before rows are created.
        if (Intrinsics.areEqual(dataHolderClass, OrganizationDataHolder.class)) {
            return new OrganizationViewHolder(this, organizationCallback);
        }

        return null;
    }

    public final void setOrganizationCallback(OrganizationCallback organizationCallback) {
        this.organizationCallback = organizationCallback;
    }
}
