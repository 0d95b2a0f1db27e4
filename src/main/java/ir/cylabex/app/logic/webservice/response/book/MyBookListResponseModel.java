/*
 * Holds an array of BookInfo records that Gson reads from the "result" key. It has the same shape
 * as AllBookListResponseModel, so both parse book JSON through BookInfo's annotations. A missing
 * key leaves the array null rather than empty.
 */
package ir.cylabex.app.logic.webservice.response.book;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

import ir.cylabex.app.logic.webservice.response.base.BaseResponseModel;

public final class MyBookListResponseModel extends BaseResponseModel {

    @SerializedName("result")
    private final BookInfo[] result;

    public MyBookListResponseModel() {
        this(null);
    }

    public MyBookListResponseModel(BookInfo[] result) {
        super(null, null, 3, null);
        this.result = result;
    }

    // Default-arguments constructor: a set bit in mask means the argument is left at its default.
    public MyBookListResponseModel(BookInfo[] result, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? null : result);
    }

    /**
     * Returns the stored array itself, not a copy, or null when the key was absent.
     */
    public final BookInfo[] getResult() {
        return this.result;
    }
}
