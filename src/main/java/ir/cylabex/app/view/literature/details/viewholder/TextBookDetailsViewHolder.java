/*
 * Binds a plain two-line row of a literature details list. The holder's title and secondary text
 * fill their text views and the row takes the holder's colour. It has no button and no click
 * handling.
 */
package ir.cylabex.app.view.literature.details.viewholder;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.aminography.primeadapter.PrimeViewHolder;
import com.aminography.primeadapter.callback.PrimeDelegate;

import ir.cylabex.app.AppViewIds;
import ir.cylabex.app.R;
import ir.cylabex.app.view.literature.details.dataholder.TextBookDetailsDataHolder;

import ui.view.extensions.ViewColorExtensions;

public final class TextBookDetailsViewHolder extends PrimeViewHolder<TextBookDetailsDataHolder> {

    public TextBookDetailsViewHolder(PrimeDelegate delegate) {
        super(delegate, R.layout.list_item_text_book_details);
    }

    @Override
    protected void bindDataToView(final TextBookDetailsDataHolder dataHolder) {
        View itemView = this.itemView;
        ((AppCompatTextView) itemView.findViewById(AppViewIds.titleTextView)).setText(dataHolder.getTitle());
        ((AppCompatTextView) itemView.findViewById(AppViewIds.secondaryTextView)).setText(dataHolder.getSecondary());
        // Applied on every bind, so a recycled row takes the current holder's colour rather than
        // keeping an old one.
        ViewColorExtensions.applyColor(itemView, dataHolder.getColor());
    }

}
