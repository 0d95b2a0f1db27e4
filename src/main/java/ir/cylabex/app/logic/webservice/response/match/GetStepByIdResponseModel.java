/*
 * Holds a single Step from the "result" key of a response plus the base response fields; the step
 * is set once through the constructor and read with getResult.
 */
package ir.cylabex.app.logic.webservice.response.match;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

import ir.cylabex.app.logic.webservice.response.base.BaseResponseModel;

public final class GetStepByIdResponseModel extends BaseResponseModel {

    @SerializedName("result")
    private final Step result;

    public GetStepByIdResponseModel() {
        this(null, 1, null);
    }

    public GetStepByIdResponseModel(Step step) {
        super(null, null, 3, null);
        this.result = step;
    }

    public GetStepByIdResponseModel(Step step, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Mask 1 stores null in place of step.
        this((mask & 1) != 0 ? null : step);
    }

    public final Step getResult() {
        return this.result;
    }
}
