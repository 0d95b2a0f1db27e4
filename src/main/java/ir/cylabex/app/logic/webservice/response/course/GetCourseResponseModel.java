/*
 * Wraps a single course, decoded as a Match under "result"; getResult returns that instance, or
 * null when the response lacks it.
 */
package ir.cylabex.app.logic.webservice.response.course;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

import ir.cylabex.app.logic.webservice.response.base.BaseResponseModel;
import ir.cylabex.app.logic.webservice.response.match.Match;

public final class GetCourseResponseModel extends BaseResponseModel {

    @SerializedName("result")
    private final Match result;

    /**
     * Mask 1 swaps the match argument for null.
     */
    public GetCourseResponseModel() {
        this(null, 1, null);
    }

    public GetCourseResponseModel(Match result) {
        super(null, null, 3, null);
        this.result = result;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public GetCourseResponseModel(Match match, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : match);
    }

    public final Match getResult() {
        return this.result;
    }
}
