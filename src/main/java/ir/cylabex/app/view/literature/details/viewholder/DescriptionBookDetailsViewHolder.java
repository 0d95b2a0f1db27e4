/*
 * Shows a description text in a row of its own; it takes no callback and sets no click listener.
 */
package ir.cylabex.app.view.literature.details.viewholder;

import androidx.appcompat.widget.AppCompatTextView;

import com.aminography.primeadapter.PrimeViewHolder;
import com.aminography.primeadapter.callback.PrimeDelegate;

import ir.cylabex.app.AppViewIds;
import ir.cylabex.app.R;
import ir.cylabex.app.view.literature.details.dataholder.DescriptionBookDetailsDataHolder;

/**
 * Binds a display-only row holding the description text.
 */
public final class DescriptionBookDetailsViewHolder extends PrimeViewHolder<DescriptionBookDetailsDataHolder> {

    public DescriptionBookDetailsViewHolder(PrimeDelegate delegate) {
        // Uses its own description layout, whose textView gets the holder's text on each bind.
        super(delegate, R.layout.list_item_description_book_details);
    }

    @Override
    protected void bindDataToView(final DescriptionBookDetailsDataHolder dataHolder) {
        ((AppCompatTextView) itemView.findViewById(AppViewIds.textView)).setText(dataHolder.getText());
    }

}
