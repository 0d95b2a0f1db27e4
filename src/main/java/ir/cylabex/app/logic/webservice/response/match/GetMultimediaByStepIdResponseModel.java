/*
 * Holds the Multimedia items found under the response's "result" key, extending the base response
 * model; getResult returns null when the no-argument constructor was used and nothing else filled
 * the field.
 */
package ir.cylabex.app.logic.webservice.response.match;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

import ir.cylabex.app.logic.webservice.response.base.BaseResponseModel;
import ir.cylabex.app.logic.webservice.response.base.Multimedia;

import java.util.List;

public final class GetMultimediaByStepIdResponseModel extends BaseResponseModel {

    @SerializedName("result")
    private final List<Multimedia> result;

    public GetMultimediaByStepIdResponseModel() {
        this(null, 1, null);
    }

    public GetMultimediaByStepIdResponseModel(List<Multimedia> list) {
        super(null, null, 3, null);
        this.result = list;
    }

    public GetMultimediaByStepIdResponseModel(List list, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Mask 1 drops the list and stores null, which is how the no-argument constructor builds
        // an empty model.
        this((mask & 1) != 0 ? null : list);
    }

    public final List<Multimedia> getResult() {
        return this.result;
    }
}
