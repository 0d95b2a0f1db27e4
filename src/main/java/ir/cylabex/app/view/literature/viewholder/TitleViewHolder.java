/*
 * Binds a title row. It loads the holder's image resource into the image view through the shared
 * image loader and sets the title text. Touches on the card are also handed to the row view, so
 * the row reacts to presses made on the card as well as on itself.
 */
package ir.cylabex.app.view.literature.viewholder;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.aminography.primeadapter.PrimeViewHolder;
import com.aminography.primeadapter.callback.PrimeDelegate;

import ir.cylabex.app.AppViewIds;
import ir.cylabex.app.R;
import ir.cylabex.app.tools.util.ImageLoaderKt;
import ir.cylabex.app.view.literature.dataholder.TitleDataHolder;

public final class TitleViewHolder extends PrimeViewHolder<TitleDataHolder> {

    public TitleViewHolder(PrimeDelegate delegate) {
        super(delegate, R.layout.list_item_title);
    }

    @Override
    protected void bindDataToView(TitleDataHolder dataHolder) {
        final View itemView = this.itemView;
        ImageLoaderKt.loadImageWithDefaults(((AppCompatImageView) itemView.findViewById(AppViewIds.imageView)),
                dataHolder.getImageResId(), false, 0, 6, null);
        ((AppCompatTextView) itemView.findViewById(AppViewIds.textView)).setText(dataHolder.getTitle());

        // Touches on the card are passed on to the item view
        ((CardView) itemView.findViewById(AppViewIds.cardView)).setOnTouchListener((v, event) -> {
            // Each card touch goes to the row view's own touch handling; returning false leaves
            // the event unconsumed here, so the card still processes it too.
            itemView.onTouchEvent(event);
            return false;
        });
    }
}
