/*
 * Describes one certificate entry decoded by Gson: an id, a Long time, the owning User, a Match
 * stored under the "course" key, a bought flag and a url. Every field except url is final after
 * construction; url alone has a setter, so it can be filled in or replaced after decoding.
 */
package ir.cylabex.app.logic.webservice.response.course;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

import ir.cylabex.app.logic.webservice.response.base.User;
import ir.cylabex.app.logic.webservice.response.match.Match;

public final class Certificate {

    @SerializedName("bought")
    private final Boolean bought;

    /**
     * Typed as Match although the JSON key is "course"; CourseAdd and CourseCategory also hold
     * course data as Match.
     */
    @SerializedName("course")
    private final Match course;

    @SerializedName("id")
    private final Long id;

    @SerializedName("time")
    private final Long time;

    @SerializedName("user")
    private final User user;

    /**
     * The one mutable field: setUrl replaces it after construction while the other five stay
     * fixed.
     */
    @SerializedName("url")
    private String url;

    /**
     * Mask 63 sets the six low bits, 1 through 32, so all six arguments become null.
     */
    public Certificate() {
        this(null, null, null, null, null, null, 63, null);
    }

    public Certificate(Long id, Long time, User user, Match course, Boolean bought, String url) {
        this.id = id;
        this.time = time;
        this.user = user;
        this.course = course;
        this.bought = bought;
        this.url = url;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public Certificate(Long id, Long time, User user, Match course, Boolean bought, String url, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : id, (mask & 2) != 0 ? null : time, (mask & 4) != 0 ? null : user, (mask & 8) != 0 ? null : course, (mask & 16) != 0 ? null : bought, (mask & 32) != 0 ? null : url);
    }

    public final Boolean getBought() {
        return this.bought;
    }

    public final Match getCourse() {
        return this.course;
    }

    public final Long getId() {
        return this.id;
    }

    public final Long getTime() {
        return this.time;
    }

    public final String getUrl() {
        return this.url;
    }

    public final User getUser() {
        return this.user;
    }

    public final void setUrl(String url) {
        this.url = url;
    }
}
