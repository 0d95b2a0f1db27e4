/*
 * Builds the text of a page-content search row. The page HTML becomes one line of plain text, is
 * cut to start shortly before the first pattern word, and then every case-insensitive occurrence
 * of each pattern word gets an accent-colored background. The adapter hands the callback in when
 * the holder is created.
 */
package ir.cylabex.app.view.advancedsearch.bookcontent.viewholder;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;

import com.aminography.primeadapter.PrimeViewHolder;
import com.aminography.primeadapter.callback.PrimeDelegate;

import ir.cylabex.app.AppViewIds;
import ir.cylabex.app.R;
import ir.cylabex.app.logic.webservice.response.advancedsearch.AdvancedSearchResponseModel;
import ir.cylabex.app.view.advancedsearch.bookcontent.dataholder.BookContentSearchDataHolder;
import ir.cylabex.app.view.advancedsearch.callback.IAdvancedSearchItemCallback;

import java.util.Locale;

/**
 * Binds one page hit: the book title, the page text from a little before the first match with
 * every word of the pattern highlighted, and the page number. A click hands the whole search
 * result to the callback.
 */
public final class BookContentSearchViewHolder extends PrimeViewHolder<BookContentSearchDataHolder> {
    /**
     * Number of characters kept in front of the first match when the page text is cut.
     */
    private static final int LEAD = 40;
    private final IAdvancedSearchItemCallback callback;

    public BookContentSearchViewHolder(PrimeDelegate delegate, IAdvancedSearchItemCallback callback) {
        super(delegate, R.layout.list_item_book_content_search);
        this.callback = callback;
    }

    @Override
    protected void bindDataToView(final BookContentSearchDataHolder dataHolder) {
        View itemView = this.itemView;
        AdvancedSearchResponseModel.SearchResult searchResult = dataHolder.getSearchResult();
        ((AppCompatTextView) itemView.findViewById(AppViewIds.bookTitleTextView))
                .setText(searchResult.getBook() != null ? searchResult.getBook().getTitle() : null);

        String content = searchResult.getBookPage() != null && searchResult.getBookPage().getContent() != null ?
                searchResult.getBookPage().getContent() : "";
        // Every run of whitespace, newlines included, collapses to one space, so the snippet reads
        // as one line and all match offsets below refer to this flattened string.
        String text = HtmlCompat.fromHtml(content, HtmlCompat.FROM_HTML_MODE_LEGACY).toString().replaceAll("\\s+", " ").trim();
        // A blank pattern gives a single empty word. Its indexOf is 0, so nothing is cut, and the
        // loop below skips it.
        String[] words = dataHolder.getSearchPattern().toLowerCase(Locale.ROOT).trim().split("\\s+");
        // Only the first word decides the cut. If it is absent, indexOf gives -1 and the whole
        // text is kept.
        int first = text.toLowerCase(Locale.ROOT).indexOf(words[0]);
        // Example: a first match at 100 keeps the text from index 60, so 40 characters lead into
        // the match after the ellipsis.
        if (first > LEAD) {
            text = "…" + text.substring(first - LEAD);
        }
        SpannableString spannable = new SpannableString(text);
        // Lowercased after the cut, so match indexes point into the final text, ellipsis included.
        String lower = text.toLowerCase(Locale.ROOT);
        int color = ContextCompat.getColor(itemView.getContext(), R.color.colorAccent);
        for (String word : words) {
            if (word.isEmpty()) continue;
            // Each search resumes after the previous match, so overlapping occurrences are not
            // painted twice. For example, "aa" in "aaa" is found only at 0.
            for (int i = lower.indexOf(word); i >= 0; i = lower.indexOf(word, i + word.length())) {
                // A new span is made for each match, because setting the same span object again
                // moves it instead of adding a second highlight.
                spannable.setSpan(new BackgroundColorSpan(color), i, i + word.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        ((AppCompatTextView) itemView.findViewById(AppViewIds.textView)).setText(spannable);
        ((AppCompatTextView) itemView.findViewById(AppViewIds.pageTextView))
                .setText(searchResult.getBookPage() != null && searchResult.getBookPage().getPageNumber() != null ?
                        itemView.getContext().getString(R.string.title_page) + " " + searchResult.getBookPage().getPageNumber() : null);

        // The listener is replaced on every bind, so a recycled row reports the result it now
        // shows. With no callback, a click does nothing.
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
