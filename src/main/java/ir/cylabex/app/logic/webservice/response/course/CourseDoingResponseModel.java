/*
 * Wraps a response whose "result" is a single CourseAdd record; getResult returns it unchanged, or
 * null if the key was absent.
 */
package ir.cylabex.app.logic.webservice.response.course;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

import ir.cylabex.app.logic.webservice.response.base.BaseResponseModel;

public final class CourseDoingResponseModel extends BaseResponseModel {

    @SerializedName("result")
    private final CourseAdd result;

    /**
     * Mask 1 defaults the CourseAdd argument to null.
     */
    public CourseDoingResponseModel() {
        this(null, 1, null);
    }

    public CourseDoingResponseModel(CourseAdd result) {
        super(null, null, 3, null);
        this.result = result;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public CourseDoingResponseModel(CourseAdd courseAdd, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : courseAdd);
    }

    public final CourseAdd getResult() {
        return this.result;
    }
}
