/*
 * Gson model for an advanced search response. result holds an array of hits plus separate counts
 * of matching books, book indexes and book pages. Each SearchResult has fields for a book, an
 * index entry and a page, any of which may be null. Constructors taking an int mask and a
 * DefaultConstructorMarker follow Kotlin's default-argument form: each set bit replaces the
 * matching argument with null. Both nested types are inner classes, so each instance is tied to an
 * enclosing model.
 */
package ir.cylabex.app.logic.webservice.response.advancedsearch;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import ir.cylabex.app.logic.webservice.response.base.BaseResponseModel;
import ir.cylabex.app.logic.webservice.response.book.BookIndex;
import ir.cylabex.app.logic.webservice.response.book.BookInfo;
import ir.cylabex.app.logic.webservice.response.book.BookPagesResponseModel;

public final class AdvancedSearchResponseModel extends BaseResponseModel {
    @SerializedName("result")
    private final AdvancedSearch result;

    public AdvancedSearchResponseModel() {
        // Mask 1 sets bit 0, so result starts as null.
        this(null, 1, null);
    }

    public AdvancedSearchResponseModel(AdvancedSearch advancedSearch, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? null : advancedSearch);
    }

    public AdvancedSearchResponseModel(AdvancedSearch advancedSearch) {
        // Passes null for the parent's two leading arguments, with mask 3 marking both as
        // defaulted.
        super(null, null, 3, null);
        this.result = advancedSearch;
    }

    public final AdvancedSearch getResult() {
        return this.result;
    }

    /**
     * Inner rather than static, so constructing one needs an enclosing AdvancedSearchResponseModel
     * instance.
     */
    public final class AdvancedSearch {
        @SerializedName("searchResponse")
        private final SearchResult[] searchResponse;
        @SerializedName("bookCount")
        private final Integer bookCount;
        @SerializedName("bookIndexCount")
        private final Integer bookIndexCount;
        @SerializedName("bookPageCount")
        private final Integer bookPageCount;

        public AdvancedSearch(SearchResult[] searchResponse, Integer bookCount, Integer bookIndexCount, Integer bookPageCount) {
            Intrinsics.checkNotNullParameter(AdvancedSearchResponseModel.this, "this$0");
            this.searchResponse = searchResponse;
            this.bookCount = bookCount;
            this.bookIndexCount = bookIndexCount;
            this.bookPageCount = bookPageCount;
        }

        public AdvancedSearch(SearchResult[] searchResponse, Integer bookCount, Integer bookIndexCount, Integer bookPageCount, int mask, DefaultConstructorMarker defaultConstructorMarker) {
            // Bit 1 maps to searchResponse, 2 to bookCount, 4 to bookIndexCount and 8 to
            // bookPageCount. For example, mask 6 (binary 0110) nulls bookCount and bookIndexCount
            // and keeps the other two arguments.
            this((mask & 1) != 0 ? null : searchResponse,
                    (mask & 2) != 0 ? null : bookCount,
                    (mask & 4) != 0 ? null : bookIndexCount,
                    (mask & 8) != 0 ? null : bookPageCount);
        }

        public final SearchResult[] getSearchResponse() {
            return this.searchResponse;
        }

        public final Integer getBookCount() {
            return this.bookCount;
        }

        public final Integer getBookIndexCount() {
            return this.bookIndexCount;
        }

        public final Integer getBookPageCount() {
            return this.bookPageCount;
        }
    }

    /**
     * Inner class like AdvancedSearch, so it also carries a reference to its enclosing model.
     */
    public final class SearchResult {
        @SerializedName("book")
        private final BookInfo book;
        @SerializedName("bookIndex")
        private final BookIndex bookIndex;
        @SerializedName("bookPage")
        private final BookPagesResponseModel.BookPage bookPage;

        public SearchResult(BookInfo book, BookIndex bookIndex, BookPagesResponseModel.BookPage bookPage) {
            Intrinsics.checkNotNullParameter(AdvancedSearchResponseModel.this, "this$0");
            this.book = book;
            this.bookIndex = bookIndex;
            this.bookPage = bookPage;
        }

        public SearchResult(BookInfo book, BookIndex bookIndex, BookPagesResponseModel.BookPage bookPage, int mask, DefaultConstructorMarker defaultConstructorMarker) {
            // Mask 5 (binary 101) nulls book and bookPage and keeps only bookIndex.
            this((mask & 1) != 0 ? null : book,
                    (mask & 2) != 0 ? null : bookIndex,
                    (mask & 4) != 0 ? null : bookPage);
        }

        public final BookInfo getBook() {
            return this.book;
        }

        public final BookIndex getBookIndex() {
            return this.bookIndex;
        }

        public final BookPagesResponseModel.BookPage getBookPage() {
            return this.bookPage;
        }
    }
}
