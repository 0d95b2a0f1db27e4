/*
 * Wraps the reply to setting answers: the base response fields plus one Answer, read from the
 * result key rather than data.
 */
package ir.cylabex.app.logic.webservice.response.match;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

import ir.cylabex.app.logic.webservice.response.base.BaseResponseModel;

public final class SetAnswerListResponseModel extends BaseResponseModel {

    @SerializedName(value = "result")
    private final Answer result;

    /**
     * Mask 1 nulls the only argument, so result starts null.
     */
    public SetAnswerListResponseModel() {
        this(null, 1, null);
    }

    public SetAnswerListResponseModel(Answer answer) {
        // Base fields get two nulls with mask 3, matching the sibling response models.
        super(null, null, 3, null);
        this.result = answer;
    }


    // A set bit 1 in i replaces the argument with null.
    public SetAnswerListResponseModel(Answer answer, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? null : answer);
    }

    public final Answer getResult() {
        return this.result;
    }

}
