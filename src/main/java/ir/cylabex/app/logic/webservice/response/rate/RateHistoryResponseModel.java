package ir.cylabex.app.logic.webservice.response.rate;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

import ir.cylabex.app.logic.webservice.response.base.BaseResponseModel;

/**
 * Response with a user's rate history as an array. The array and each field of an entry may be
 * null.
 */
public final class RateHistoryResponseModel extends BaseResponseModel {
    @SerializedName(value = "result")
    private final Rate[] result;

    public RateHistoryResponseModel() {
        // Mask 1 defaults result, so the array is null rather than zero length.
        this(null, 1, null);
    }

    public RateHistoryResponseModel(final Rate[] result) {
        // Mask 3 sets the bits for the base class's first two arguments, and both are passed as
        // null.
        super(null, null, 3, null);
        this.result = result;
    }

    // Arguments whose bit is set in mask fall back to their default value
    public RateHistoryResponseModel(final Rate[] result, final int mask, final DefaultConstructorMarker marker) {
        // Only bit 1 is read, so a null result and mask 1 build the same model.
        this((mask & 1) != 0 ? null : result);
    }

    /**
     * List of user rate history
     *
     * @return List of user rate history or null if is not available
     */
    public final Rate[] getResult() {
        // Returns the stored array itself, so writing into it changes this model's contents.
        return result;
    }

    /**
     * One history entry. It has its own rate and also holds a RateModel with a separate rate
     * field, and the two are read independently.
     */
    public final class Rate {
        @SerializedName(value = "id")
        private final Integer id;
        @SerializedName(value = "rateModel")
        private final RateModel rateModel;
        @SerializedName(value = "rate")
        private final Integer rate;
        @SerializedName(value = "time")
        private final Long time;
        @SerializedName(value = "description")
        private final String description;

        public Rate(
                final Integer id,
                final RateModel rateModel,
                final Integer rate,
                final Long time,
                final String description
        ) {
            this.id = id;
            this.rateModel = rateModel;
            this.rate = rate;
            this.time = time;
            this.description = description;
        }

        // Arguments whose bit is set in mask fall back to their default value
        public Rate(
                final Integer id,
                final RateModel rateModel,
                final Integer rate,
                final Long time,
                final String description,
                final int mask,
                final DefaultConstructorMarker marker
        ) {
            // Bits follow parameter order: 1 id, 2 rateModel, 4 rate, 8 time, 0x10 description.
            // For example, mask 0x06 nulls rateModel and rate.
            this((mask & 1) != 0 ? null : id, (mask & 2) != 0 ? null : rateModel, (mask & 4) != 0 ? null : rate,
                    (mask & 8) != 0 ? null : time, (mask & 0x10) == 0 ? description : null);
        }

        /**
         * User rate history description
         *
         * @return User rate history description or null if is not available
         */
        public final String getDescription() {
            return description;
        }

        /**
         * Rate history identifier
         *
         * @return Rate history identifier or null if is not available
         */
        public final Integer getId() {
            return id;
        }

        /**
         * Rate of rate history
         *
         * @return Rate of rate history or null if is not available
         */
        public final Integer getRate() {
            // Rate may be null, and unboxing a null into an int throws NullPointerException.
            return rate;
        }

        /**
         * Rate model information of user rate history
         *
         * @return Rate model information of user rate history or null if is not available
         */
        public final RateModel getRateModel() {
            return rateModel;
        }

        /**
         * Time of rate history
         *
         * @return Time of rate history or null if is not available
         */
        public final Long getTime() {
            return time;
        }
    }

    /**
     * Details read from an entry's "rateModel" key. Its id, description and rate are separate from
     * the entry's own fields of the same names.
     */
    public final class RateModel {
        @SerializedName(value = "id")
        private final Integer id;
        @SerializedName(value = "text")
        private final String text;
        @SerializedName(value = "description")
        private final String description;
        @SerializedName(value = "rateType")
        private final String rateType;
        @SerializedName(value = "rate")
        private final Integer rate;

        public RateModel(
                final Integer id,
                final String text,
                final String description,
                final String rateType,
                final Integer rate
        ) {
            this.id = id;
            this.text = text;
            this.description = description;
            this.rateType = rateType;
            this.rate = rate;
        }

        // Arguments whose bit is set in mask fall back to their default value
        public RateModel(
                final Integer id,
                final String text,
                final String description,
                final String rateType,
                final Integer rate,
                final int mask,
                final DefaultConstructorMarker marker
        ) {
            // Bits are 1 id, 2 text, 4 description, 8 rateType, 0x10 rate. Rate also uses five
            // bits, but from bit 2 up they stand for other fields, so a mask value cannot be
            // reused between the two.
            this((mask & 1) != 0 ? null : id, (mask & 2) != 0 ? null : text, (mask & 4) != 0 ? null : description,
                    (mask & 8) != 0 ? null : rateType, (mask & 0x10) == 0 ? rate : null);
        }

        /**
         * Rate model description
         *
         * @return Rate model description or null if is not available
         */
        public final String getDescription() {
            return description;
        }

        /**
         * Rate model identifier
         *
         * @return Rate model identifier or null if is not available
         */
        public final Integer getId() {
            return id;
        }

        /**
         * Rate of rate model
         *
         * @return Rate of rate model or null if is not available
         */
        public final Integer getRate() {
            return rate;
        }

        /**
         * Rate model type
         *
         * @return Rate model type or null if is not available
         */
        public final String getRateType() {
            return rateType;
        }

        /**
         * Rate model title or text
         *
         * @return Rate model title or text or null if is not available
         */
        public final String getText() {
            return text;
        }
    }
}
