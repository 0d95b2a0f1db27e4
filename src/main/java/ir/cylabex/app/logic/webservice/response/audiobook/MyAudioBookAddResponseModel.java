/*
 * Wraps a response whose "result" key is a single string, next to the inherited status code and
 * message.
 */
package ir.cylabex.app.logic.webservice.response.audiobook;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

import ir.cylabex.app.logic.webservice.response.base.BaseResponseModel;

import org.jetbrains.annotations.Nullable;

public final class MyAudioBookAddResponseModel extends BaseResponseModel {
    @SerializedName("result")
    @Nullable
    private final String result;

    public MyAudioBookAddResponseModel() {
        this(null, 1, null);
    }

    public MyAudioBookAddResponseModel(@Nullable String result) {
        // Mask 3 sets both base bits, so statusCode and message start null until Gson overwrites
        // them from the JSON.
        super(null, null, 3, null);
        this.result = result;
    }

    public MyAudioBookAddResponseModel(String result, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : result);
    }

    @Nullable
    public final String getResult() {
        return this.result;
    }
}
