/*
 * Groups courses under one category: an id, a title, a type string and the Match list under
 * "courseList". Fields are final with getters only, and instances arrive in lists through
 * GetCourseCategoryListResponseModel.
 */
package ir.cylabex.app.logic.webservice.response.course;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

import ir.cylabex.app.logic.webservice.response.match.Match;

import java.util.List;

public final class CourseCategory {

    /**
     * Holds the list reference as given; getCourseList returns that same list, so changes made
     * through it are seen by every holder.
     */
    @SerializedName("courseList")
    private final List<Match> courseList;

    @SerializedName("id")
    private final Long id;

    @SerializedName("title")
    private final String title;

    @SerializedName("type")
    private final String type;

    /**
     * Mask 15 sets bits 1, 2, 4 and 8, making all four arguments null, including courseList.
     */
    public CourseCategory() {
        this(null, null, null, null, 15, null);
    }

    public CourseCategory(Long id, String title, String type, List<Match> courseList) {
        this.id = id;
        this.title = title;
        this.type = type;
        this.courseList = courseList;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public CourseCategory(Long id, String title, String type, List courseList, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : id, (mask & 2) != 0 ? null : title, (mask & 4) != 0 ? null : type, (mask & 8) != 0 ? null : courseList);
    }

    public final List<Match> getCourseList() {
        return this.courseList;
    }

    public final Long getId() {
        return this.id;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getType() {
        return this.type;
    }
}
