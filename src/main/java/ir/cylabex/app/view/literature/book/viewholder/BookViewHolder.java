/*
 * Binds one full book row from the holder's book entity: the title, a page count formatted with
 * the default locale, and a thumbnail loaded from a URL. The read and buy-printed buttons hand the
 * same data holder back through an optional callback. Touches on the two inner cards are passed on
 * to the row view.
 */
package ir.cylabex.app.view.literature.book.viewholder;

import androidx.core.view.ViewCompat;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.aminography.primeadapter.PrimeViewHolder;
import com.aminography.primeadapter.callback.PrimeDelegate;

import ir.cylabex.app.AppViewIds;
import ir.cylabex.app.R;
import ir.cylabex.app.tools.KeyboardUtils;
import ir.cylabex.app.tools.util.ImageLoaderKt;
import ir.cylabex.app.view.literature.book.callback.IBookItemCallback;
import ir.cylabex.app.view.literature.book.dataholder.BookDataHolder;

import java.util.Locale;

public final class BookViewHolder extends PrimeViewHolder<BookDataHolder> {

    /**
     * May be null, in which case both button handlers do nothing.
     */
    private final IBookItemCallback callback;

    public BookViewHolder(PrimeDelegate delegate, IBookItemCallback callback) {
        super(delegate, R.layout.list_item_book);
        this.callback = callback;
    }

    @Override
    protected void bindDataToView(@NonNull BookDataHolder dataHolder) {
        // The elevation is given in dp and converted to pixels for the screen density, so 8 dp
        // becomes 16 px at a density of 2.
        ViewCompat.setElevation(itemView.findViewById(AppViewIds.infoLayout),
                KeyboardUtils.dpConverter.dpToPx(itemView.getContext(), 8.0F));

        ((AppCompatTextView) itemView.findViewById(AppViewIds.titleTextView))
                .setText(dataHolder.getBookEntity().getTitle());

        ((AppCompatTextView) itemView.findViewById(AppViewIds.pageCountTextView))
                .setText(String.format(Locale.getDefault(),
                        itemView.getContext().getString(R.string.container_page_count),
                        dataHolder.getBookEntity().getPageCount()));

        ImageLoaderKt.loadImageFromUrlWithDefaults(itemView.findViewById(AppViewIds.imageView),
                dataHolder.getBookEntity().getThumbnail(), false, 0, 6, null);

        // Listeners are set again on every bind and replace the previous ones. A recycled row
        // therefore reports the data holder it shows now, not one from an earlier bind.
        itemView.findViewById(AppViewIds.readBookButton)
                .setOnClickListener(view -> {
                    if (this.callback != null) {
                        this.callback.onReadBookClick(dataHolder);
                    }
                });

        itemView.findViewById(AppViewIds.buyPrintedButton)
                .setOnClickListener(view -> {
                    if (this.callback != null) {
                        this.callback.onBuyPrintedClick(dataHolder);
                    }
                });

        // As with the image card below, the event goes to the row view. Returning false still lets
        // the card handle the touch itself.
        itemView.findViewById(AppViewIds.cardView).setOnTouchListener((view, motionEvent) -> {
            itemView.onTouchEvent(motionEvent);
            return false;
        });

        itemView.findViewById(AppViewIds.imageViewCardView).setOnTouchListener((view, motionEvent) -> {
            itemView.onTouchEvent(motionEvent);
            return false;
        });
    }
}
