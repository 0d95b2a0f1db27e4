/*
 * Models one titled group of lectures with an id, mapping the JSON keys id, title and lectures,
 * and converts it to and from JSON with Gson. Parsing goes through the shared Companion's
 * fromJson, and serialising goes through toJson on an instance; each call builds a fresh Gson.
 */
package ir.cylabex.app.logic.webservice.response.lecture;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import ir.cylabex.app.logic.webservice.response.base.Lecture;

public final class LectureGroup {

    /**
     * Single shared instance, created once by the static initializer below through the marker
     * constructor.
     */
    public static final Companion Companion;

    @SerializedName("id")
    private final Integer id;

    @SerializedName("title")
    private final String title;

    @SerializedName("lectures")
    private final Lecture[] lectures;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final LectureGroup fromJson(String json) {
            // A null input gives null straight away instead of being passed to Gson.
            if (json != null) {
                return new com.google.gson.Gson().fromJson(json, LectureGroup.class);
            }
            return null;
        }
    }

    static {
        Companion = new Companion(null);
    }

    public LectureGroup() {
        // Mask 7 is 1+2+4, so all three fields become null.
        this(null, null, null, 7, null);
    }

    public LectureGroup(Integer id, String title, Lecture[] lectures) {
        this.id = id;
        this.title = title;
        this.lectures = lectures;
    }

    public LectureGroup(Integer id, String title, Lecture[] lectures, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? null : id, (mask & 2) != 0 ? null : title, (mask & 4) != 0 ? null : lectures);
    }

    public final Integer getId() {
        return this.id;
    }

    public final Lecture[] getLectures() {
        return this.lectures;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String toJson() {
        String json = new com.google.gson.Gson().toJson(this);
        // Kotlin runtime check that throws if Gson returned null, so callers always get a non-null
        // string.
        Intrinsics.checkNotNullExpressionValue(json, "Gson().toJson(this)");
        return json;
    }
}
