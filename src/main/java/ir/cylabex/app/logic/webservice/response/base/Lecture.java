/*
 * Describes a lecture with an id, title, description, subject, attached media and a download flag,
 * and converts itself to and from JSON with Gson. toJson writes the fields under their
 * @SerializedName keys, and the static fromJson, by way of Companion, reads such a string back, so
 * a Lecture can be carried as text and restored. It also implements Serializable, which holds up
 * because its nested LectureSubject and Multimedia types implement it too.
 */
package ir.cylabex.app.logic.webservice.response.base;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Lecture implements Serializable {
    /**
     * Gson skips static fields by default, so this field never appears in toJson output.
     */
    public static final Companion Companion = new Companion(null);

    // Static form for Kotlin callers that write Lecture.fromJson(json).
    public static Lecture fromJson(String json) {
        return Companion.fromJson(json);
    }

    @SerializedName("description")
    @Nullable
    private final String description;
    @SerializedName("download")
    @Nullable
    private final Boolean download;
    @SerializedName("id")
    @Nullable
    private final Integer id;
    @SerializedName("lectureSubject")
    @Nullable
    private final LectureSubject lectureSubject;
    @SerializedName("multiMedia")
    @Nullable
    private final Multimedia multimedia;
    @SerializedName("title")
    @Nullable
    private final String title;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        @Nullable
        public final Lecture fromJson(@Nullable String json) {
            // A null string returns null without calling Gson; a new Gson is built on each call,
            // so nothing is shared between calls.
            Lecture lecture = json == null ? null : (Lecture) new com.google.gson.Gson().fromJson(json, Lecture.class);
            return lecture == null ? null : lecture;
        }
    }

    public Lecture() {
        // Mask 63 sets all six low bits, so every field starts null.
        this(null, null, null, null, null, null, 63, null);
    }

    public Lecture(@Nullable Integer id, @Nullable String title, @Nullable String description, @Nullable LectureSubject lectureSubject, @Nullable Multimedia multimedia, @Nullable Boolean download) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.lectureSubject = lectureSubject;
        this.multimedia = multimedia;
        this.download = download;
    }

    public Lecture(Integer id, String title, String description, LectureSubject lectureSubject, Multimedia multimedia, Boolean download, int mask, DefaultConstructorMarker marker) {
        // Bits follow parameter order: 1 id, 2 title, 4 description, 8 lectureSubject, 16
        // multimedia, 32 download.
        this((mask & 1) != 0 ? null : id, (mask & 2) != 0 ? null : title, (mask & 4) != 0 ? null : description, (mask & 8) != 0 ? null : lectureSubject, (mask & 16) != 0 ? null : multimedia, (mask & 32) != 0 ? null : download);
    }

    @Nullable
    public final String getDescription() {
        return this.description;
    }

    @Nullable
    public final Boolean getDownload() {
        return this.download;
    }

    @Nullable
    public final Integer getId() {
        return this.id;
    }

    @Nullable
    public final LectureSubject getLectureSubject() {
        return this.lectureSubject;
    }

    @Nullable
    public final Multimedia getMultimedia() {
        return this.multimedia;
    }

    @Nullable
    public final String getTitle() {
        return this.title;
    }

    @NotNull
    public final String toJson() {
        String json = new com.google.gson.Gson().toJson(this);
        // Throws if Gson returned null, so the non-null return type holds.
        Intrinsics.checkNotNullExpressionValue(json, "Gson().toJson(this)");
        return json;
    }
}
