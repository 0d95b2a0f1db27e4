/*
 * Chooses the view holder for each list row from the class of its data holder, with one view
 * holder type for each data holder type.
 */
package ir.cylabex.app.view.contactus.adapter;

import com.aminography.primeadapter.PrimeAdapter;
import com.aminography.primeadapter.PrimeViewHolder;

import ir.cylabex.app.view.contactus.dataholder.ContactUsAddressDataHolder;
import ir.cylabex.app.view.contactus.dataholder.ContactUsDataHolder;
import ir.cylabex.app.view.contactus.dataholder.ContactUsExtensibleDataHolder;
import ir.cylabex.app.view.contactus.viewholder.ContactUsAddressViewHolder;
import ir.cylabex.app.view.contactus.viewholder.ContactUsExtensibleViewHolder;
import ir.cylabex.app.view.contactus.viewholder.ContactUsViewHolder;

public final class ContactUsListAdapter extends PrimeAdapter {
    @Override
    public PrimeViewHolder<?> makeViewHolder(Class<?> cls) {
        // Matching uses exact class identity, so a subclass of a data holder matches none of these
        // branches.
        if (cls == ContactUsDataHolder.class) {
            return new ContactUsViewHolder(this);
        }
        if (cls == ContactUsAddressDataHolder.class) {
            return new ContactUsAddressViewHolder(this);
        }
        if (cls == ContactUsExtensibleDataHolder.class) {
            return new ContactUsExtensibleViewHolder(this);
        }
        // Any class not listed above gets null.
        return null;
    }
}
