/*
 * Carries the pages of a book that Gson reads from the "result" array of a response, each page
 * modeled by the inner BookPage. A page holds its text under the JSON key "page" and its footer
 * under "foot", both stored under Java names that differ from the keys, plus ids, a page number
 * and a visibility flag. UpdateBookPageResponseModel reuses BookPage for a single page, so a
 * change to its fields or keys affects both responses.
 */
package ir.cylabex.app.logic.webservice.response.book;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

import ir.cylabex.app.logic.webservice.response.base.BaseResponseModel;

public final class BookPagesResponseModel extends BaseResponseModel {

    @SerializedName("result")
    private final BookPage[] result;

    /**
     * Result stays null until Gson assigns it, which happens only if the key is present.
     */
    public BookPagesResponseModel() {
        this(null);
    }

    public BookPagesResponseModel(BookPage[] result) {
        super(null, null, 3, null);
        this.result = result;
    }

    // Default-arguments constructor: a set bit in mask means the argument is left at its default.
    public BookPagesResponseModel(BookPage[] result, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? null : result);
    }

    public final BookPage[] getResult() {
        return this.result;
    }

    /**
     * Non-static inner class, so direct construction in Java needs an enclosing
     * BookPagesResponseModel instance, as in model.new BookPage(...).
     */
    public final class BookPage {
        /**
         * The Java name footer maps to the JSON key "foot"; renaming the field is harmless, but
         * changing the annotation breaks parsing.
         */
        @SerializedName("foot")
        private final String footer;
        /**
         * Boxed, so a missing "show" key gives null rather than false.
         */
        @SerializedName("show")
        private final Boolean show;
        @SerializedName("bookId")
        private final Integer bookId;
        /**
         * The page body arrives under the key "page" and is exposed as content; it is a String,
         * unlike the Integer pageNumber.
         */
        @SerializedName("page")
        private final String content;
        @SerializedName("pageNumber")
        private final Integer pageNumber;
        @SerializedName("id")
        private final Integer id;

        public BookPage(Integer id, Integer bookId, Integer pageNumber, String content, String footer, Boolean show) {
            this.id = id;
            this.bookId = bookId;
            this.pageNumber = pageNumber;
            this.content = content;
            this.footer = footer;
            this.show = show;
        }

        // Default-arguments constructor: a set bit in mask means the argument is left at its default.
        public BookPage(Integer id, Integer bookId, Integer pageNumber, String content, String footer, Boolean show, int mask, DefaultConstructorMarker defaultConstructorMarker) {
            // Mask 24 = 8 + 16 leaves content and footer null while id, bookId, pageNumber and
            // show keep the passed values.
            this((mask & 1) != 0 ? null : id, (mask & 2) != 0 ? null : bookId, (mask & 4) != 0 ? null : pageNumber, (mask & 8) != 0 ? null : content, (mask & 16) != 0 ? null : footer, (mask & 32) != 0 ? null : show);
        }

        public final Integer getBookId() {
            return this.bookId;
        }

        public final String getContent() {
            return this.content;
        }

        public final String getFooter() {
            return this.footer;
        }

        public final Integer getId() {
            return this.id;
        }

        public final Integer getPageNumber() {
            return this.pageNumber;
        }

        public final Boolean getShow() {
            return this.show;
        }
    }
}
