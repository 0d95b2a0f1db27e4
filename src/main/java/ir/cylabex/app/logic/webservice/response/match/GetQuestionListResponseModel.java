/*
 * Wraps the Question objects under the response's "result" key together with the base response
 * fields; the result field is final and is exposed only through getResult.
 */
package ir.cylabex.app.logic.webservice.response.match;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

import ir.cylabex.app.logic.webservice.response.base.BaseResponseModel;

import java.util.List;

public final class GetQuestionListResponseModel extends BaseResponseModel {

    @SerializedName("result")
    private final List<Question> result;

    public GetQuestionListResponseModel() {
        this(null, 1, null);
    }

    public GetQuestionListResponseModel(List<Question> list) {
        super(null, null, 3, null);
        this.result = list;
    }

    public GetQuestionListResponseModel(List list, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // The no-argument constructor calls this with mask 1, which leaves result null.
        this((mask & 1) != 0 ? null : list);
    }

    public final List<Question> getResult() {
        return this.result;
    }
}
