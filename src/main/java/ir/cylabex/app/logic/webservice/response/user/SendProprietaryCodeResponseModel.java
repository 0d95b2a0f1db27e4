/*
 * Holds the reply to sending a proprietary code. Its JSON "result" is a single string, returned by
 * getResult().
 */
package ir.cylabex.app.logic.webservice.response.user;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

import ir.cylabex.app.logic.webservice.response.base.BaseResponseModel;

public final class SendProprietaryCodeResponseModel extends BaseResponseModel {
    @SerializedName("result")
    private final String result;

    public SendProprietaryCodeResponseModel() {
        this((String) null, 1, (DefaultConstructorMarker) null);
    }

    public SendProprietaryCodeResponseModel(String result) {
        // Mask 3 flags both leading base arguments as omitted, each passed as null.
        super(null, null, 3, null);
        this.result = result;
    }

    public final String getResult() {
        return this.result;
    }

    public SendProprietaryCodeResponseModel(String result, int mask, DefaultConstructorMarker marker) {
        // Bit 1 of mask substitutes null for result. The no-argument constructor passes mask 1.
        this((mask & 1) != 0 ? null : result);
    }
}
