/*
 * Shows one organization row: the name and code text views are filled from the holder's
 * organization. Tapping the delete icon reports that organization's id to the callback handed in
 * at construction. Nothing is bound when the holder carries no organization.
 */
package ir.cylabex.app.view.profile.viewholder;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.aminography.primeadapter.PrimeViewHolder;
import com.aminography.primeadapter.callback.PrimeDelegate;

import java.util.Objects;

import ir.cylabex.app.AppViewIds;
import ir.cylabex.app.R;
import ir.cylabex.app.logic.webservice.response.user.GetOrganizationListResponseModel;
import ir.cylabex.app.view.profile.OrganizationCallback;
import ir.cylabex.app.view.profile.dataholder.OrganizationDataHolder;

public final class OrganizationViewHolder extends PrimeViewHolder<OrganizationDataHolder> {
    /**
     * This stays fixed for the holder's life, so a callback set on the adapter later does not
     * reach holders already made.
     */
    private final OrganizationCallback organizationCallback;

    public OrganizationViewHolder(PrimeDelegate delegate,
                                  OrganizationCallback organizationCallback) {
        super(delegate, R.layout.list_item_organizatin);
        this.organizationCallback = organizationCallback;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void bindDataToView(OrganizationDataHolder dataHolder) {
        View itemView = this.itemView;
        GetOrganizationListResponseModel.Result organization = dataHolder.getOrganization();

        if (organization != null) {
            ((AppCompatTextView) itemView.findViewById(AppViewIds.instituteNameTextView))
                    .setText(organization.getName());
            ((AppCompatTextView) itemView.findViewById(AppViewIds.codeTextView))
                    .setText(organization.getCode());

            ((AppCompatImageView) itemView.findViewById(AppViewIds.deleteImageView)).setOnClickListener(v -> {
                // This is checked at tap time, not bind time: a null callback makes the tap do
                // nothing. With a callback present, a null id throws here rather than during
                // binding.
                if (this.organizationCallback != null) {
                    this.organizationCallback.onDeleteOrganization(Objects.requireNonNull(organization.getId()));
                }
            });
        }
    }
}
