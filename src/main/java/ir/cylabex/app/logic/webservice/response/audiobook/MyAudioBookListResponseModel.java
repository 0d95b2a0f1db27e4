/*
 * Holds a response whose "result" key lists BookInfo entries as an array; status code and message
 * come from BaseResponseModel.
 */
package ir.cylabex.app.logic.webservice.response.audiobook;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

import ir.cylabex.app.logic.webservice.response.base.BaseResponseModel;
import ir.cylabex.app.logic.webservice.response.book.BookInfo;

import org.jetbrains.annotations.Nullable;

public final class MyAudioBookListResponseModel extends BaseResponseModel {
    @SerializedName("result")
    @Nullable
    private final BookInfo[] result;

    public MyAudioBookListResponseModel() {
        this(null, 1, null);
    }

    public MyAudioBookListResponseModel(@Nullable BookInfo[] result) {
        super(null, null, 3, null);
        this.result = result;
    }

    public MyAudioBookListResponseModel(BookInfo[] result, int mask, DefaultConstructorMarker marker) {
        // With bit 1 set the given array is dropped and result is null; mask 0 keeps the array as
        // passed.
        this((mask & 1) != 0 ? null : result);
    }

    @Nullable
    public final BookInfo[] getResult() {
        return this.result;
    }
}
