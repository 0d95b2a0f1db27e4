package ir.cylabex.app.logic.webservice.response.base;

import b.c.c.v.c_2;

import d.z.d.e_2;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

/**
 * Serializable pair of a nullable id and title. The no-argument path leaves both null.
 */
public final class LectureSubject implements Serializable {
    @c_2("id")
    @Nullable
    private final Integer id;
    @c_2("title")
    @Nullable
    private final String title;

    public LectureSubject() {
        // 3 sets both mask bits, which nulls id and title.
        this(null, null, 3, null);
    }

    public LectureSubject(Integer id, String title, int mask, e_2 marker) {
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
