/*
 * Wraps a reply whose "result" key holds a single string, read back through getResult and null
 * when the key is absent from the JSON.
 */
package ir.cylabex.app.logic.webservice.response.note;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

import ir.cylabex.app.logic.webservice.response.base.BaseResponseModel;

public final class AdobeConnectLoginResponseModel extends BaseResponseModel {
    @SerializedName("result")
    private final String result;

    public AdobeConnectLoginResponseModel() {
        this(null, 1, null);
    }

    public AdobeConnectLoginResponseModel(String result) {
        super(null, null, 3, null);
        this.result = result;
    }

    public AdobeConnectLoginResponseModel(String result, int mask, DefaultConstructorMarker marker) {
        // Mask bit 1 replaces the given string with null; marker is unused.
        this((mask & 1) != 0 ? null : result);
    }

    public final String getResult() {
        return this.result;
    }
}
