/*
 * Binds a read-button row of a literature details list. It tints the row with the holder's colour,
 * leaves the button label as the layout defines it, and sends the holder to the shared button
 * callback on each tap.
 */
package ir.cylabex.app.view.literature.details.viewholder;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.aminography.primeadapter.PrimeViewHolder;
import com.aminography.primeadapter.callback.PrimeDelegate;

import ir.cylabex.app.AppViewIds;
import ir.cylabex.app.R;
import ir.cylabex.app.view.literature.details.callback.ItemButtonClickCallback;
import ir.cylabex.app.view.literature.details.dataholder.ReadButtonBookDetailsDataHolder;

import ui.view.extensions.ViewColorExtensions;

public final class ReadButtonBookDetailsViewHolder extends PrimeViewHolder<ReadButtonBookDetailsDataHolder> {

    /**
     * Nullable; when it is null, taps are ignored.
     */
    private final ItemButtonClickCallback callback;

    public ReadButtonBookDetailsViewHolder(PrimeDelegate delegate, ItemButtonClickCallback callback) {
        super(delegate, R.layout.list_item_read_button_book_details);
        this.callback = callback;
    }

    @Override
    protected void bindDataToView(final ReadButtonBookDetailsDataHolder dataHolder) {
        View itemView = this.itemView;
        // No text is set on the button here, so it keeps whatever label the layout gives it.
        ViewColorExtensions.applyColor(itemView, dataHolder.getColor());
        ((AppCompatButton) itemView.findViewById(AppViewIds.button)).setOnClickListener(view -> {
            // Checked on each tap, so binding works even without a callback.
            if (callback == null) return;
            callback.onButtonClicked(dataHolder);
        });
    }

}
