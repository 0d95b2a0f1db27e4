/*
 * Binds a plain contact row: the image and title come from the data holder, and touches on the
 * card are passed on to the row view.
 */
package ir.cylabex.app.view.contactus.viewholder;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.aminography.primeadapter.PrimeViewHolder;
import com.aminography.primeadapter.callback.PrimeDelegate;

import ir.cylabex.app.AppViewIds;
import ir.cylabex.app.R;
import ir.cylabex.app.tools.util.ImageLoaderKt;
import ir.cylabex.app.view.contactus.dataholder.ContactUsDataHolder;

public final class ContactUsViewHolder extends PrimeViewHolder<ContactUsDataHolder> {
    public ContactUsViewHolder(PrimeDelegate delegate) {
        super(delegate, R.layout.list_item_contact_us);
    }

    @Override
    protected void bindDataToView(ContactUsDataHolder contactUsDataHolder) {
        View view = this.itemView;
        AppCompatImageView appCompatImageView = view.findViewById(AppViewIds.imageView);
        ImageLoaderKt.loadImageWithDefaults$default(appCompatImageView, contactUsDataHolder.getImageResId(), false, 0, 6, null);
        ((AppCompatTextView) view.findViewById(AppViewIds.textView)).setText(contactUsDataHolder.getTitle());
        // Forward card touches to the item view without consuming them
        ((CardView) view.findViewById(AppViewIds.cardView)).setOnTouchListener((v, motionEvent) -> {
            // itemView handles the same event for its own press and click state, and returning
            // false means the card still processes the touch itself.
            ContactUsViewHolder.this.itemView.onTouchEvent(motionEvent);
            return false;
        });
    }
}
