/*
 * An immutable id and title pair, used both inside note replies' subject lists and as the payload
 * of the subject replies; either value may be null.
 */
package ir.cylabex.app.logic.webservice.response.note.subject;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Subject {
    @SerializedName("id")
    private final Integer id;
    @SerializedName("title")
    private final String title;

    public Subject() {
        // Mask 3 sets both bits, so the no-argument form builds a Subject with null id and title.
        this(null, null, 3, null);
    }

    public Subject(Integer id, String title) {
        this.id = id;
        this.title = title;
    }

    public Subject(Integer id, String title, int mask, DefaultConstructorMarker marker) {
        // Bit 1 nulls id and bit 2 nulls title; mask 2 keeps the id and drops the title.
        this((mask & 1) != 0 ? null : id, (mask & 2) != 0 ? null : title);
    }

    public final Integer getId() {
        return this.id;
    }

    public final String getTitle() {
        return this.title;
    }
}
