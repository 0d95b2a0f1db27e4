package ir.cylabex.app.logic.webservice.response.course;

import b.c.c.v.c_2;

import d.z.d.e_2;

import ir.cylabex.app.logic.webservice.response.base.BaseResponseModel;

import java.util.List;

public final class GetCourseCategoryListResponseModel extends BaseResponseModel {

    @c_2("result")
    private final List<CourseCategory> result;

    /**
     * Mask 1 defaults the single argument, so result is null rather than an empty list.
     */
    public GetCourseCategoryListResponseModel() {
        this(null, 1, null);
    }

    public GetCourseCategoryListResponseModel(List<CourseCategory> result) {
        super(null, null, 3, null);
        this.result = result;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public GetCourseCategoryListResponseModel(List list, int mask, e_2 marker) {
        this((mask & 1) != 0 ? null : list);
    }

    /**
     * May be null; check before iterating the categories.
     */
    public final List<CourseCategory> getResult() {
        return this.result;
    }
}
