/*
 * Binds an address row of the contact list: only the image from the data holder is shown, and
 * touches on the card are passed on to the row view.
 */
package ir.cylabex.app.view.contactus.viewholder;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import com.aminography.primeadapter.PrimeViewHolder;
import com.aminography.primeadapter.callback.PrimeDelegate;

import ir.cylabex.app.AppViewIds;
import ir.cylabex.app.R;
import ir.cylabex.app.tools.util.ImageLoaderKt;
import ir.cylabex.app.view.contactus.dataholder.ContactUsAddressDataHolder;

public final class ContactUsAddressViewHolder extends PrimeViewHolder<ContactUsAddressDataHolder> {
    public ContactUsAddressViewHolder(PrimeDelegate delegate) {
        super(delegate, R.layout.list_item_address_contact_us);
    }

    @Override
    protected void bindDataToView(ContactUsAddressDataHolder contactUsAddressDataHolder) {
        View view = this.itemView;
        AppCompatImageView appCompatImageView = view.findViewById(AppViewIds.imageView);
        ImageLoaderKt.loadImageWithDefaults$default(appCompatImageView, contactUsAddressDataHolder.getImageResId(), false, 0, 6, null);
        // Forward card touches to the item view without consuming them
        ((CardView) view.findViewById(AppViewIds.cardView)).setOnTouchListener((v, motionEvent) -> {
            // Feeding the event to itemView lets the row's own press and click handling run, and
            // returning false leaves the card free to handle the touch too.
            ContactUsAddressViewHolder.this.itemView.onTouchEvent(motionEvent);
            return false;
        });
    }
}
