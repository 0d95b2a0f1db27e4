/*
 * Pairs a subject id with its title and is embedded in Lecture under "lectureSubject". It is
 * Serializable, so a Lecture that holds it stays serializable.
 */
package ir.cylabex.app.logic.webservice.response.base;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

public final class LectureSubject implements Serializable {
    @SerializedName("id")
    @Nullable
    private final Integer id;
    @SerializedName("title")
    @Nullable
    private final String title;

    public LectureSubject() {
        this(null, null, 3, null);
    }

    public LectureSubject(Integer id, String title, int mask, DefaultConstructorMarker marker) {
        // Mask bit 1 nulls id and bit 2 nulls title; the no-argument constructor's mask 3 nulls
        // both.
        this((mask & 1) != 0 ? null : id, (mask & 2) != 0 ? null : title);
    }

    @Nullable
    public final Integer getId() {
        return this.id;
    }

    @Nullable
    public final String getTitle() {
        return this.title;
    }

    public LectureSubject(@Nullable Integer id, @Nullable String title) {
        this.id = id;
        this.title = title;
    }
}
