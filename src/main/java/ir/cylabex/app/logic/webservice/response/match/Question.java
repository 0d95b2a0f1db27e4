/*
 * Holds one question parsed by Gson: its id, text, type and a list of Options, where each option
 * carries an id, a text and a value read from the answer key. The no-arg constructor and the
 * bitmask constructor both end in the four-argument one.
 */
package ir.cylabex.app.logic.webservice.response.match;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.List;

public final class Question {

    @SerializedName(value = "id")
    private final Long id;

    @SerializedName(value = "text")
    private final String text;

    @SerializedName(value = "type")
    private final String type;

    @SerializedName(value = "options")
    private final List<Options> options;

    /**
     * Mask 15 is binary 1111, one bit per parameter, so all four fields start null.
     */
    public Question() {
        this(null, null, null, null, 15, null);
    }

    public Question(Long id, String text, String type, List<Options> options) {
        this.id = id;
        this.text = text;
        this.type = type;
        this.options = options;
    }

    // Each set bit in i replaces the matching argument with null.
    public Question(Long id, String text, String type, List options, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 1 nulls id, 2 nulls text, 4 nulls type and 8 nulls options; for example i = 12 keeps
        // id and text and nulls the rest.
        this(
                (i & 1) != 0 ? null : id,
                (i & 2) != 0 ? null : text,
                (i & 4) != 0 ? null : type,
                (i & 8) != 0 ? null : options);
    }

    public final Long getId() {
        return this.id;
    }

    public final List<Options> getOptions() {
        return this.options;
    }

    public final String getText() {
        return this.text;
    }

    public final String getType() {
        return this.type;
    }

    /**
     * Non-static inner class, so an Options built with new needs an enclosing Question.
     */
    public final class Options {
        @SerializedName(value = "id")
        private final Long id;

        @SerializedName(value = "text")
        private final String text;

        /**
         * Read from the JSON key answer, not type, and getType returns that value.
         */
        @SerializedName(value = "answer")
        private final String type;

        public Options(Long id, String text, String type) {
            this.id = id;
            this.text = text;
            this.type = type;
        }

        // Each set bit in i replaces the matching argument with null.
        public Options(Long id, String text, String type, int i, DefaultConstructorMarker defaultConstructorMarker) {
            this(
                    (i & 1) != 0 ? null : id,
                    (i & 2) != 0 ? null : text,
                    (i & 4) != 0 ? null : type);
        }

        public final Long getId() {
            return this.id;
        }

        public final String getText() {
            return this.text;
        }

        public final String getType() {
            return this.type;
        }
    }
}
