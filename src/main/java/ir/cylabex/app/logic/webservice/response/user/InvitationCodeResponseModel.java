/*
 * Holds the reply to an invitation-code request. Its JSON "result" is a plain string, returned by
 * getResult().
 */
package ir.cylabex.app.logic.webservice.response.user;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

import ir.cylabex.app.logic.webservice.response.base.BaseResponseModel;

public final class InvitationCodeResponseModel extends BaseResponseModel {
    @SerializedName("result")
    private final String result;

    public InvitationCodeResponseModel() {
        this((String) null, 1, (DefaultConstructorMarker) null);
    }

    public InvitationCodeResponseModel(String result) {
        // Mask 3 flags both leading base arguments as omitted, each passed as null.
        super(null, null, 3, null);
        this.result = result;
    }

    public final String getResult() {
        return this.result;
    }

    public InvitationCodeResponseModel(String result, int mask, DefaultConstructorMarker marker) {
        // Bit 1 of mask substitutes null for result. The no-argument constructor passes mask 1.
        this((mask & 1) != 0 ? null : result);
    }
}
