/*
 * Carries the response to a certificate build request, where "result" is a plain String rather
 * than an object; Gson sets it after the no-arg constructor runs.
 */
package ir.cylabex.app.logic.webservice.response.course;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

import ir.cylabex.app.logic.webservice.response.base.BaseResponseModel;

public final class CertificateBuildResponseModel extends BaseResponseModel {

    @SerializedName("result")
    private final String result;

    /**
     * Mask 1 turns the result argument into null, so getResult returns null when the response has
     * no "result" key.
     */
    public CertificateBuildResponseModel() {
        this(null, 1, null);
    }

    public CertificateBuildResponseModel(String result) {
        super(null, null, 3, null);
        this.result = result;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public CertificateBuildResponseModel(String result, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : result);
    }

    public final String getResult() {
        return this.result;
    }
}
