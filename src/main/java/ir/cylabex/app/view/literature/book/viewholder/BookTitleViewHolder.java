/*
 * Binds a header row: an image resource and a title from the data holder, plus a download card
 * that is hidden once the stored preference reports that all books were downloaded.
 */
package ir.cylabex.app.view.literature.book.viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.aminography.primeadapter.PrimeViewHolder;
import com.aminography.primeadapter.callback.PrimeDelegate;

import ir.cylabex.app.AppViewIds;
import ir.cylabex.app.R;
import ir.cylabex.app.model.pref.PreferenceManager;
import ir.cylabex.app.tools.util.ImageLoaderKt;
import ir.cylabex.app.view.literature.book.dataholder.BookTitleDataHolder;

public final class BookTitleViewHolder extends PrimeViewHolder<BookTitleDataHolder> {

    public BookTitleViewHolder(PrimeDelegate delegate) {
        super(delegate, R.layout.list_item_book_title);
    }

    @Override
    protected void bindDataToView(@NonNull BookTitleDataHolder dataHolder) {
        ImageLoaderKt.loadImageWithDefaults(itemView.findViewById(AppViewIds.imageView), dataHolder.getImageResId(),
                false, 0, 6, null);
        ((AppCompatTextView) itemView.findViewById(AppViewIds.textView)).setText(dataHolder.getTitle());
        // The flag is read from the shared PreferenceManager instance on every bind. When it is
        // false nothing is changed here, so the card keeps the visibility the layout or an earlier
        // bind gave it.
        if (((PreferenceManager) PreferenceManager.Companion.getInstance(itemView.getContext())).getDownloadedAllBooks()){
            itemView.findViewById(AppViewIds.downloadBooksCardView).setVisibility(View.GONE);
        }
        // Passing the event to the root item view lets the whole row react to touches on the card.
        // Returning false leaves the card's own touch handling in place.
        itemView.findViewById(AppViewIds.downloadBooksCardView).setOnTouchListener((view, motionEvent) -> {
            itemView.onTouchEvent(motionEvent);
            return false;
        });
    }
}
