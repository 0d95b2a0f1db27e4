/*
 * Carries a list of Match objects from the "result" key of a response on top of the base response
 * model; the list reference is stored as passed and returned unchanged by getResult.
 */
package ir.cylabex.app.logic.webservice.response.match;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

import ir.cylabex.app.logic.webservice.response.base.BaseResponseModel;

import java.util.List;

public final class GetMatchListResponseModel extends BaseResponseModel {

    @SerializedName("result")
    private final List<Match> result;

    public GetMatchListResponseModel() {
        this(null, 1, null);
    }

    public GetMatchListResponseModel(List<Match> list) {
        super(null, null, 3, null);
        this.result = list;
    }

    public GetMatchListResponseModel(List list, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Takes a raw List for the mask form; mask 1 replaces it with null.
        this((mask & 1) != 0 ? null : list);
    }

    public final List<Match> getResult() {
        return this.result;
    }
}
