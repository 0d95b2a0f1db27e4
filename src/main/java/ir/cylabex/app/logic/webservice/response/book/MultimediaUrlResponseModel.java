/*
 * Holds a single string that Gson reads from the "result" key, kept as given with no URL parsing
 * or checking, next to the fields of the shared base response. An absent key leaves result null,
 * and getResult returns it unchanged.
 */
package ir.cylabex.app.logic.webservice.response.book;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

import ir.cylabex.app.logic.webservice.response.base.BaseResponseModel;

public final class MultimediaUrlResponseModel extends BaseResponseModel {

    @SerializedName("result")
    private final String result;

    public MultimediaUrlResponseModel() {
        this(null);
    }

    public MultimediaUrlResponseModel(String result) {
        // The parent receives fixed nulls and the value 3, independent of the string passed in.
        super(null, null, 3, null);
        this.result = result;
    }

    // Default-arguments constructor: a set bit in mask means the argument is left at its default.
    public MultimediaUrlResponseModel(String result, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? null : result);
    }

    public final String getResult() {
        return this.result;
    }
}
