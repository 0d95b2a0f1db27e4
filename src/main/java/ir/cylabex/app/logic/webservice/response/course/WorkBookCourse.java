/*
 * Models a scored entry with a name, type, point, coefficient, final point and rate, plus a list
 * of WorkBook children. Each WorkBook has the same score fields except rate and may hold its own
 * WorkBook list, so the data forms a tree of any depth. The class only stores what Gson decodes
 * and computes nothing, so finalPoint is whatever the JSON carries and is not derived here from
 * point or coefficient. All fields are final, with getters only.
 */
package ir.cylabex.app.logic.webservice.response.course;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.List;

public final class WorkBookCourse {

    @SerializedName("coefficient")
    private final Double coefficient;

    @SerializedName("finalPoint")
    private final Double finalPoint;

    @SerializedName("name")
    private final String name;

    @SerializedName("point")
    private final Double point;

    /**
     * Only the top level has rate; WorkBook has no such field, so Gson skips a "rate" key found
     * inside a child.
     */
    @SerializedName("rate")
    private final Integer rate;

    @SerializedName("type")
    private final String type;

    /**
     * Each child may carry its own "workBooks" list, and the no-arg constructors leave these null,
     * so code walking the tree has to handle a null list at any level.
     */
    @SerializedName("workBooks")
    private final List<WorkBook> workBooks;

    /**
     * Mask 127 sets bits 1 through 64, one per argument, so all seven, including workBooks, start
     * null.
     */
    public WorkBookCourse() {
        this(null, null, null, null, null, null, null, 127, null);
    }

    /**
     * Parameter order puts workBooks first and rate fourth, which differs from the field
     * declaration order; positional calls must follow this list.
     */
    public WorkBookCourse(List<WorkBook> workBooks, String name, Double point, Integer rate, Double coefficient, String type, Double finalPoint) {
        this.workBooks = workBooks;
        this.name = name;
        this.point = point;
        this.rate = rate;
        this.coefficient = coefficient;
        this.type = type;
        this.finalPoint = finalPoint;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public WorkBookCourse(List workBooks, String name, Double point, Integer rate, Double coefficient, String type, Double finalPoint, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : workBooks, (mask & 2) != 0 ? null : name, (mask & 4) != 0 ? null : point, (mask & 8) != 0 ? null : rate, (mask & 16) != 0 ? null : coefficient, (mask & 32) != 0 ? null : type, (mask & 64) != 0 ? null : finalPoint);
    }

    public final Double getCoefficient() {
        return this.coefficient;
    }

    public final Double getFinalPoint() {
        return this.finalPoint;
    }

    public final String getName() {
        return this.name;
    }

    public final Double getPoint() {
        return this.point;
    }

    public final Integer getRate() {
        return this.rate;
    }

    public final String getType() {
        return this.type;
    }

    public final List<WorkBook> getWorkBooks() {
        return this.workBooks;
    }

    /**
     * Static nested node type that mirrors the outer fields without rate and refers to itself
     * through workBooks.
     */
    public static final class WorkBook {

        @SerializedName("coefficient")
        private final Double coefficient;

        @SerializedName("finalPoint")
        private final Double finalPoint;

        @SerializedName("name")
        private final String name;

        @SerializedName("point")
        private final Double point;

        @SerializedName("type")
        private final String type;

        @SerializedName("workBooks")
        private final List<WorkBook> workBooks;

        /**
         * Mask 63 nulls all six arguments, one bit per parameter from 1 to 32.
         */
        public WorkBook() {
            this(null, null, null, null, null, null, 63, null);
        }

        /**
         * Coefficient follows point directly here, while the outer constructor puts rate between
         * them, so the two argument lists are not interchangeable.
         */
        public WorkBook(List<WorkBook> workBooks, String name, Double point, Double coefficient, String type, Double finalPoint) {
            this.workBooks = workBooks;
            this.name = name;
            this.point = point;
            this.coefficient = coefficient;
            this.type = type;
            this.finalPoint = finalPoint;
        }

        // Each set bit in mask replaces the matching argument with its default value.
        public WorkBook(List workBooks, String name, Double point, Double coefficient, String type, Double finalPoint, int mask, DefaultConstructorMarker marker) {
            // Bit 8 selects coefficient here but rate in the outer class, and bit 16 selects type
            // here but coefficient there, so masks cannot be copied between the two constructors.
            this((mask & 1) != 0 ? null : workBooks, (mask & 2) != 0 ? null : name, (mask & 4) != 0 ? null : point, (mask & 8) != 0 ? null : coefficient, (mask & 16) != 0 ? null : type, (mask & 32) != 0 ? null : finalPoint);
        }

        public final Double getCoefficient() {
            return this.coefficient;
        }

        public final Double getFinalPoint() {
            return this.finalPoint;
        }

        public final String getName() {
            return this.name;
        }

        public final Double getPoint() {
            return this.point;
        }

        public final String getType() {
            return this.type;
        }

        public final List<WorkBook> getWorkBooks() {
            return this.workBooks;
        }
    }
}
