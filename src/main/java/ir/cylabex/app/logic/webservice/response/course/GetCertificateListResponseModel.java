/*
 * Wraps a list of Certificate entries under "result"; the list reference is final, but because
 * Certificate.url has a setter, items inside the returned list can still be changed in place.
 */
package ir.cylabex.app.logic.webservice.response.course;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

import ir.cylabex.app.logic.webservice.response.base.BaseResponseModel;

import java.util.List;

public final class GetCertificateListResponseModel extends BaseResponseModel {

    @SerializedName("result")
    private final List<Certificate> result;

    /**
     * Mask 1 makes the list null, the state that remains when the JSON omits "result".
     */
    public GetCertificateListResponseModel() {
        this(null, 1, null);
    }

    public GetCertificateListResponseModel(List<Certificate> result) {
        super(null, null, 3, null);
        this.result = result;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public GetCertificateListResponseModel(List list, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : list);
    }

    public final List<Certificate> getResult() {
        return this.result;
    }
}
