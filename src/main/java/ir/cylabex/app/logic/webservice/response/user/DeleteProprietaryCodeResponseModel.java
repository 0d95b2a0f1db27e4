/*
 * Holds the reply to deleting a proprietary code. Its JSON "result" is a single string, returned
 * by getResult().
 */
package ir.cylabex.app.logic.webservice.response.user;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

import ir.cylabex.app.logic.webservice.response.base.BaseResponseModel;

public final class DeleteProprietaryCodeResponseModel extends BaseResponseModel {
    @SerializedName("result")
    private final String result;

    public DeleteProprietaryCodeResponseModel() {
        this((String) null, 1, (DefaultConstructorMarker) null);
    }

    public DeleteProprietaryCodeResponseModel(String result) {
        // Both base arguments are passed as null under mask 3, whose bits 1 and 2 flag them as
        // omitted.
        super(null, null, 3, null);
        this.result = result;
    }

    public final String getResult() {
        return this.result;
    }

    public DeleteProprietaryCodeResponseModel(String result, int mask, DefaultConstructorMarker marker) {
        // Bit 1 of mask substitutes null for result. The no-argument constructor passes mask 1.
        this((mask & 1) != 0 ? null : result);
    }
}
