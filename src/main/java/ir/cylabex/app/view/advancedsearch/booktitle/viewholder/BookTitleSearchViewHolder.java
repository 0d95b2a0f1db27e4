/*
 * Binds one advanced-search result into a list row: it shows the book's title and thumbnail, and a
 * tap on the row becomes a read-book request on the callback given at construction. The delegate
 * and callback stay fixed for the holder's life. Each bind reads the data holder's search result
 * again, so a recycled row always shows the result it was last bound to.
 */
package ir.cylabex.app.view.advancedsearch.booktitle.viewholder;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.aminography.primeadapter.PrimeViewHolder;
import com.aminography.primeadapter.callback.PrimeDelegate;

import ir.cylabex.app.AppViewIds;
import ir.cylabex.app.R;
import ir.cylabex.app.tools.util.ImageLoaderKt;
import ir.cylabex.app.view.advancedsearch.booktitle.dataholder.BookTitleSearchDataHolder;
import ir.cylabex.app.view.advancedsearch.callback.IAdvancedSearchItemCallback;

public final class BookTitleSearchViewHolder extends PrimeViewHolder<BookTitleSearchDataHolder> {
    private final IAdvancedSearchItemCallback callback;

    public BookTitleSearchViewHolder(PrimeDelegate delegate, IAdvancedSearchItemCallback callback) {
        super(delegate, R.layout.list_item_book_title_search);
        this.callback = callback;
    }

    @Override
    protected void bindDataToView(final BookTitleSearchDataHolder dataHolder) {
        // When the result has no book, the title and the image URL are passed on as null rather
        // than being read from a missing book.
        View itemView = this.itemView;
        ((AppCompatTextView)itemView.findViewById(AppViewIds.bookTitleTextView))
                .setText(dataHolder.getSearchResult().getBook() != null ?
                        dataHolder.getSearchResult().getBook().getTitle() : null);

        // Mask 6 leaves the last two parameters at their default values
        ImageLoaderKt.loadImageFromUrlWithDefaults(
                (AppCompatImageView) itemView.findViewById(AppViewIds.bookIconImageView),
                dataHolder.getSearchResult().getBook() != null && dataHolder.getSearchResult().getBook().getThumbnail() != null ?
                        dataHolder.getSearchResult().getBook().getThumbnail().getUrl() : null,
                false, 0, 6, null
        );

        // The listener is replaced on every bind and captures this bind's data holder, so a tap on
        // a recycled row reports the result it now shows. With a null callback the tap does
        // nothing.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback != null) {
                    callback.onReadBookClick(dataHolder.getSearchResult());
                }
            }
        });
    }

}
