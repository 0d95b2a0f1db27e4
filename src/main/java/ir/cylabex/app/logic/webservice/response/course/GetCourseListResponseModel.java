/*
 * Wraps a flat list of courses under "result", each decoded as a Match, the same type
 * CourseCategory uses for its courseList.
 */
package ir.cylabex.app.logic.webservice.response.course;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

import ir.cylabex.app.logic.webservice.response.base.BaseResponseModel;
import ir.cylabex.app.logic.webservice.response.match.Match;

import java.util.List;

public final class GetCourseListResponseModel extends BaseResponseModel {

    @SerializedName("result")
    private final List<Match> result;

    /**
     * With mask 1 the list argument is replaced by null.
     */
    public GetCourseListResponseModel() {
        this(null, 1, null);
    }

    public GetCourseListResponseModel(List<Match> result) {
        super(null, null, 3, null);
        this.result = result;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public GetCourseListResponseModel(List list, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : list);
    }

    public final List<Match> getResult() {
        return this.result;
    }
}
