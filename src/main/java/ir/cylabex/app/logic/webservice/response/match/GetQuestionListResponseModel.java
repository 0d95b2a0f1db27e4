package ir.cylabex.app.logic.webservice.response.match;

import b.c.c.v.c_2;

import d.z.d.e_2;

import ir.cylabex.app.logic.webservice.response.base.BaseResponseModel;

import java.util.List;

public final class GetQuestionListResponseModel extends BaseResponseModel {

    @c_2("result")
    private final List<Question> result;

    public GetQuestionListResponseModel() {
        this(null, 1, null);
    }

    public GetQuestionListResponseModel(List<Question> list) {
        super(null, null, 3, null);
        this.result = list;
    }

    /**
     * Mask 1 replaces list with null; otherwise the raw List is assigned as List<Question>, so
     * element types surface only when read.
     */
    public GetQuestionListResponseModel(List list, int mask, e_2 defaultConstructorMarker) {
        this((mask & 1) != 0 ? null : list);
    }

    public final List<Question> getResult() {
        return this.result;
    }
}
