/*
 * Wraps the Step objects under the response's "result" key, extending the base response model;
 * unlike the single-step model, result here is a List, which may be null.
 */
package ir.cylabex.app.logic.webservice.response.match;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

import ir.cylabex.app.logic.webservice.response.base.BaseResponseModel;

import java.util.List;

public final class GetStepListResponseModel extends BaseResponseModel {

    @SerializedName("result")
    private final List<Step> result;

    public GetStepListResponseModel() {
        this(null, 1, null);
    }

    public GetStepListResponseModel(List<Step> list) {
        super(null, null, 3, null);
        this.result = list;
    }

    public GetStepListResponseModel(List list, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Mask 1 ignores the list and stores null; the no-argument constructor takes this path.
        this((mask & 1) != 0 ? null : list);
    }

    public final List<Step> getResult() {
        return this.result;
    }
}
