/*
 * Wraps the category listing: "result" holds CourseCategory objects, each carrying its own list of
 * Match courses, so the data has two levels, categories and then courses.
 */
package ir.cylabex.app.logic.webservice.response.course;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

import ir.cylabex.app.logic.webservice.response.base.BaseResponseModel;

import java.util.List;

public final class GetCourseCategoryListResponseModel extends BaseResponseModel {

    @SerializedName("result")
    private final List<CourseCategory> result;

    /**
     * Mask 1 defaults the list argument to null, so getResult can return null.
     */
    public GetCourseCategoryListResponseModel() {
        this(null, 1, null);
    }

    public GetCourseCategoryListResponseModel(List<CourseCategory> result) {
        super(null, null, 3, null);
        this.result = result;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public GetCourseCategoryListResponseModel(List list, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : list);
    }

    public final List<CourseCategory> getResult() {
        return this.result;
    }
}
