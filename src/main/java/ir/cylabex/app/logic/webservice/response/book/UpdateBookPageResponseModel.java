/*
 * Holds one page that Gson reads from the "result" key as a BookPagesResponseModel.BookPage, so
 * its JSON keys ("foot", "page", "show" and the rest) are the ones defined there. A missing key
 * leaves result null.
 */
package ir.cylabex.app.logic.webservice.response.book;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

import ir.cylabex.app.logic.webservice.response.base.BaseResponseModel;

public final class UpdateBookPageResponseModel extends BaseResponseModel {

    @SerializedName("result")
    private final BookPagesResponseModel.BookPage result;

    public UpdateBookPageResponseModel() {
        this(null);
    }

    public UpdateBookPageResponseModel(BookPagesResponseModel.BookPage result) {
        super(null, null, 3, null);
        // The page is stored as given; the parent receives fixed nulls and the value 3, not the
        // page.
        this.result = result;
    }

    // Default-arguments constructor: a set bit in mask means the argument is left at its default.
    public UpdateBookPageResponseModel(BookPagesResponseModel.BookPage result, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? null : result);
    }

    public final BookPagesResponseModel.BookPage getResult() {
        return this.result;
    }
}
