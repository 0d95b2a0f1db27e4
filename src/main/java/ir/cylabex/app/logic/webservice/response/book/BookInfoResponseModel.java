/*
 * Wraps a single book record that Gson reads from the "result" key of a response, with the
 * inherited base model carrying the rest. A missing key leaves result null, so callers must check
 * getResult before using it.
 */
package ir.cylabex.app.logic.webservice.response.book;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

import ir.cylabex.app.logic.webservice.response.base.BaseResponseModel;

public final class BookInfoResponseModel extends BaseResponseModel {

    @SerializedName("result")
    private final BookInfo result;

    public BookInfoResponseModel() {
        this(null);
    }

    public BookInfoResponseModel(BookInfo result) {
        super(null, null, 3, null);
        this.result = result;
    }

    // Default-arguments constructor: a set bit in mask means the argument is left at its default.
    public BookInfoResponseModel(BookInfo result, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? null : result);
    }

    /**
     * Returns the record as stored, without a copy; null when the response had no result.
     */
    public final BookInfo getResult() {
        return this.result;
    }
}
