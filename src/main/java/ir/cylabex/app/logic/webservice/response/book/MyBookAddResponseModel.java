/*
 * Holds the plain string that Gson reads from the "result" key, with no further structure, while
 * the base response model carries the remaining fields. If the server omits the key, result keeps
 * the null set by the no-argument constructor.
 */
package ir.cylabex.app.logic.webservice.response.book;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

import ir.cylabex.app.logic.webservice.response.base.BaseResponseModel;

public final class MyBookAddResponseModel extends BaseResponseModel {

    @SerializedName("result")
    private final String result;

    public MyBookAddResponseModel() {
        this(null);
    }

    public MyBookAddResponseModel(String result) {
        super(null, null, 3, null);
        this.result = result;
    }

    // Default-arguments constructor: a set bit in mask means the argument is left at its default.
    public MyBookAddResponseModel(String result, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? null : result);
    }

    /**
     * Returns the raw string as parsed; callers must handle null.
     */
    public final String getResult() {
        return this.result;
    }
}
