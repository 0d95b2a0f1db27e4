/*
 * Binds a title-and-button row of a literature details list. The holder's title fills the text
 * view and its secondary text becomes the button label. The row takes the holder's colour, and
 * each tap passes the holder to the shared button callback.
 */
package ir.cylabex.app.view.literature.details.viewholder;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.aminography.primeadapter.PrimeViewHolder;
import com.aminography.primeadapter.callback.PrimeDelegate;

import ir.cylabex.app.AppViewIds;
import ir.cylabex.app.R;
import ir.cylabex.app.view.literature.details.callback.ItemButtonClickCallback;
import ir.cylabex.app.view.literature.details.dataholder.TextButtonBookDetailsDataHolder;

import ui.view.extensions.ViewColorExtensions;

public final class TextButtonBookDetailsViewHolder extends PrimeViewHolder<TextButtonBookDetailsDataHolder> {

    /**
     * Nullable; when it is null, taps do nothing.
     */
    private final ItemButtonClickCallback callback;

    public TextButtonBookDetailsViewHolder(PrimeDelegate delegate, ItemButtonClickCallback callback) {
        super(delegate, R.layout.list_item_text_button_book_details);
        this.callback = callback;
    }

    @Override
    protected void bindDataToView(final TextButtonBookDetailsDataHolder dataHolder) {
        View itemView = this.itemView;
        ((AppCompatTextView) itemView.findViewById(AppViewIds.titleTextView)).setText(dataHolder.getTitle());
        ((AppCompatButton) itemView.findViewById(AppViewIds.button)).setText(dataHolder.getSecondary());
        // Here the secondary text is the button label, not a second text line as in the plain text
        // row.
        ViewColorExtensions.applyColor(itemView, dataHolder.getColor());
        ((AppCompatButton) itemView.findViewById(AppViewIds.button)).setOnClickListener(view -> {
            // Checked at tap time, so the row binds and shows its label even without a callback.
            if (callback == null) return;
            callback.onButtonClicked(dataHolder);
        });
    }

}
