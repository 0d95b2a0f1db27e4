/*
 * Models one node of a book's table of contents: an entry with id, title, page and level, plus
 * nested entries under "subTitles" that form a tree of the same type. Gson maps each JSON key to
 * its annotated field, so renaming a Java field leaves the wire format alone, but changing an
 * annotation breaks parsing. Companion.fromJson parses a node from text and toJson writes it back.
 * Children is the only field that can change after construction, through setChildren.
 */
package ir.cylabex.app.logic.webservice.response.book;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BookIndex {
    /**
     * Single shared instance through which the parse helper is reached, created once when the
     * class loads.
     */
    public static final Companion Companion = new Companion(null);
    @SerializedName("level")
    private final Integer level;
    /**
     * Nested nodes of the same type, null when the JSON omits the key, so code walking the tree
     * must check before iterating. Not final, so a subtree can be attached after construction.
     */
    @SerializedName("subTitles")
    private BookIndex[] children;
    @SerializedName("id")
    private final Integer id;
    @SerializedName("page")
    private final Integer page;
    @SerializedName("title")
    private final String title;


    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * A null input returns null without reaching Gson; otherwise a fresh Gson instance is
         * built on each call, and malformed text surfaces as Gson's exception.
         */
        public final BookIndex fromJson(String jsonString) {
            if (jsonString != null) {
                return new Gson().fromJson(jsonString, BookIndex.class);
            }
            return null;
        }
    }

    public BookIndex() {
        // Mask 31 is 1 + 2 + 4 + 8 + 16, setting all five bits, so every field starts null before
        // Gson fills in what the JSON contains.
        this(null, null, null, null, null, 31, null);
    }

    public BookIndex(Integer id, String title, Integer page, Integer level, BookIndex[] children) {
        this.id = id;
        this.title = title;
        this.page = page;
        this.level = level;
        this.children = children;
    }

    // Default-arguments constructor: a set bit in mask means the argument is left at its default.
    public BookIndex(Integer id, String title, Integer page, Integer level, BookIndex[] children, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? null : id, (mask & 2) != 0 ? null : title, (mask & 4) != 0 ? null : page, (mask & 8) != 0 ? null : level, (mask & 16) != 0 ? null : children);
    }

    public final BookIndex[] getChildren() {
        return this.children;
    }

    public final Integer getId() {
        return this.id;
    }

    public final Integer getLevel() {
        return this.level;
    }

    public final Integer getPage() {
        return this.page;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setChildren(BookIndex[] children) {
        this.children = children;
    }

    public final String toJson() {
        // Serializes this node and, recursively, its children; Gson leaves out null fields by
        // default, so a node with nothing set writes as {}.
        String json = new Gson().toJson(this);
        // Throws at this point if the library call ever yields null, so a null never reaches
        // Kotlin callers that expect a non-null String.
        Intrinsics.checkNotNullExpressionValue(json, "Gson().toJson(this)");
        return json;
    }
}
