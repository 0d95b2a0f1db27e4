package ir.cylabex.app.logic.webservice.response.match;

import b.c.c.v.c_2;

import d.z.d.e_2;

import ir.cylabex.app.logic.webservice.response.base.BaseResponseModel;
import ir.cylabex.app.logic.webservice.response.base.Multimedia;

import java.util.List;

public final class GetMultimediaByStepIdResponseModel extends BaseResponseModel {

    @c_2("result")
    private final List<Multimedia> result;

    public GetMultimediaByStepIdResponseModel() {
        this(null, 1, null);
    }

    public GetMultimediaByStepIdResponseModel(List<Multimedia> list) {
        super(null, null, 3, null);
        this.result = list;
    }

    /**
     * Bit 0 of mask set stores null in place of list; the raw List is kept as List<Multimedia>
     * without checking its elements.
     */
    public GetMultimediaByStepIdResponseModel(List list, int mask, e_2 defaultConstructorMarker) {
        this((mask & 1) != 0 ? null : list);
    }

    public final List<Multimedia> getResult() {
        return this.result;
    }
}
