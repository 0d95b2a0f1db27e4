/*
 * Holds the array of book records that Gson reads from the "result" key of a response, alongside
 * whatever the shared base response model carries. The no-argument constructor leaves the array
 * null, and Gson only replaces it when the key is present, so an absent key is seen by callers as
 * null, not as an empty array.
 */
package ir.cylabex.app.logic.webservice.response.book;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

import ir.cylabex.app.logic.webservice.response.base.BaseResponseModel;

public final class AllBookListResponseModel extends BaseResponseModel {

    @SerializedName("result")
    private final BookInfo[] result;

    public AllBookListResponseModel() {
        this(null);
    }

    public AllBookListResponseModel(BookInfo[] result) {
        // Only the result array is stored here; the parent is given two nulls and the value 3, so
        // nothing from this constructor's argument reaches it.
        super(null, null, 3, null);
        this.result = result;
    }

    // Default-arguments constructor: a set bit in mask means the argument is left at its default.
    public AllBookListResponseModel(BookInfo[] result, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? null : result);
    }

    /**
     * Returns the stored array itself, so changes a caller makes to its elements are visible
     * through this model.
     */
    public final BookInfo[] getResult() {
        return this.result;
    }
}
