/*
 * Fills one row of the book-index search results from the result's book and index entry. Each text
 * stays empty when its part of the result is missing, and the callback comes from the adapter when
 * the holder is created.
 */
package ir.cylabex.app.view.advancedsearch.bookindex.viewholder;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.aminography.primeadapter.PrimeViewHolder;
import com.aminography.primeadapter.callback.PrimeDelegate;

import ir.cylabex.app.AppViewIds;
import ir.cylabex.app.R;
import ir.cylabex.app.logic.webservice.response.advancedsearch.AdvancedSearchResponseModel;
import ir.cylabex.app.view.advancedsearch.bookindex.dataholder.BookIndexSearchDataHolder;
import ir.cylabex.app.view.advancedsearch.callback.IAdvancedSearchItemCallback;

/**
 * Binds one index hit: the book title, the index entry's title and its page. A click hands the
 * whole search result to the callback.
 */
public final class BookIndexSearchViewHolder extends PrimeViewHolder<BookIndexSearchDataHolder> {
    private final IAdvancedSearchItemCallback callback;

    public BookIndexSearchViewHolder(PrimeDelegate delegate, IAdvancedSearchItemCallback callback) {
        super(delegate, R.layout.list_item_book_index_search);
        this.callback = callback;
    }

    @Override
    protected void bindDataToView(final BookIndexSearchDataHolder dataHolder) {
        View itemView = this.itemView;
        // The book and the index entry may each be null on their own. The page line is built only
        // when both the entry and its page exist; for example, page 12 shows the title_page
        // string, a space and 12.
        AdvancedSearchResponseModel.SearchResult searchResult = dataHolder.getSearchResult();
        ((AppCompatTextView) itemView.findViewById(AppViewIds.bookTitleTextView))
                .setText(searchResult.getBook() != null ? searchResult.getBook().getTitle() : null);
        ((AppCompatTextView) itemView.findViewById(AppViewIds.titleTextView))
                .setText(searchResult.getBookIndex() != null ? searchResult.getBookIndex().getTitle() : null);
        ((AppCompatTextView) itemView.findViewById(AppViewIds.pageTextView))
                .setText(searchResult.getBookIndex() != null && searchResult.getBookIndex().getPage() != null ?
                        itemView.getContext().getString(R.string.title_page) + " " + searchResult.getBookIndex().getPage() : null);

        // Set again on every bind, so a recycled row always reports its current result. With no
        // callback, a click is ignored.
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
