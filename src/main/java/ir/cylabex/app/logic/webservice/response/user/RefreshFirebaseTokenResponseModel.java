/*
 * Holds the reply after a Firebase token is sent for refresh. Its JSON "result" is a single
 * string, returned by getResult().
 */
package ir.cylabex.app.logic.webservice.response.user;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

import ir.cylabex.app.logic.webservice.response.base.BaseResponseModel;

public final class RefreshFirebaseTokenResponseModel extends BaseResponseModel {
    @SerializedName("result")
    private final String result;

    public RefreshFirebaseTokenResponseModel() {
        this((String) null, 1, (DefaultConstructorMarker) null);
    }

    public RefreshFirebaseTokenResponseModel(String result) {
        // Mask 3 flags both leading base arguments as omitted, each passed as null.
        super(null, null, 3, null);
        this.result = result;
    }

    public final String getResult() {
        return this.result;
    }

    public RefreshFirebaseTokenResponseModel(String result, int mask, DefaultConstructorMarker marker) {
        // Bit 1 of mask substitutes null for result. The no-argument constructor passes mask 1.
        this((mask & 1) != 0 ? null : result);
    }
}
