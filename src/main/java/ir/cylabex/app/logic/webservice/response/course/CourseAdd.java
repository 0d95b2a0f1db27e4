/*
 * Holds a record pairing a User with a course, stored as a Match under the "course" key, plus its
 * id and two Long time values, "time" and "startTime". All five fields are final and reached only
 * through getters, so a built instance does not change; CourseDoingResponseModel carries one as
 * its result.
 */
package ir.cylabex.app.logic.webservice.response.course;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

import ir.cylabex.app.logic.webservice.response.base.User;
import ir.cylabex.app.logic.webservice.response.match.Match;

public final class CourseAdd {

    @SerializedName("course")
    private final Match course;

    @SerializedName("id")
    private final Long id;

    /**
     * Kept apart from time; nothing here converts or compares the two values, and no unit is fixed
     * by this class.
     */
    @SerializedName("startTime")
    private final Long startTime;

    @SerializedName("time")
    private final Long time;

    @SerializedName("user")
    private final User user;

    /**
     * Mask 31 is 1+2+4+8+16, one bit per argument, so all five come out null.
     */
    public CourseAdd() {
        this(null, null, null, null, null, 31, null);
    }

    public CourseAdd(Long id, Long time, Long startTime, User user, Match course) {
        this.id = id;
        this.time = time;
        this.startTime = startTime;
        this.user = user;
        this.course = course;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public CourseAdd(Long id, Long time, Long startTime, User user, Match course, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : id, (mask & 2) != 0 ? null : time, (mask & 4) != 0 ? null : startTime, (mask & 8) != 0 ? null : user, (mask & 16) != 0 ? null : course);
    }

    public final Match getCourse() {
        return this.course;
    }

    public final Long getId() {
        return this.id;
    }

    public final Long getStartTime() {
        return this.startTime;
    }

    public final Long getTime() {
        return this.time;
    }

    public final User getUser() {
        return this.user;
    }
}
