package ir.cylabex.app.logic.webservice.response.note.subject;

import b.c.c.v.c_2;

import d.z.d.e_2;

/**
 * This is a top-level class, so unlike the note Result classes it needs no enclosing instance.
 * Both fields may be null.
 */
public final class Subject {
    @c_2("id")
    private final Integer id;
    @c_2("title")
    private final String title;

    /**
     * Mask 3 sets bits 1 and 2, so id and title both start null.
     */
    public Subject() {
        this(null, null, 3, null);
    }

    public Subject(Integer id, String title) {
        this.id = id;
        this.title = title;
    }

    /**
     * Bit 1 nulls id, bit 2 nulls title, and marker is never read.
     */
    public Subject(Integer id, String title, int mask, e_2 marker) {
        this((mask & 1) != 0 ? null : id, (mask & 2) != 0 ? null : title);
    }

    public final Integer getId() {
        return this.id;
    }

    public final String getTitle() {
        return this.title;
    }
}
