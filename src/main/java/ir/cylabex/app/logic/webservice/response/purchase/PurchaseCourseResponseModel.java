package ir.cylabex.app.logic.webservice.response.purchase;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

import ir.cylabex.app.logic.webservice.response.base.BaseResponseModel;
import ir.cylabex.app.logic.webservice.response.match.Match;

/**
 * Response to a course purchase. Unlike the other purchase results, its Result also carries the
 * course as a Match.
 */
public final class PurchaseCourseResponseModel extends BaseResponseModel {
    @SerializedName(value = "result")
    private final Result result;

    public PurchaseCourseResponseModel() {
        // Mask 1 defaults the only argument, so result starts as null.
        this(null, 1, null);
    }

    public PurchaseCourseResponseModel(final Result result) {
        // Mask 3 sets the bits for the base class's first two arguments, and both are passed as
        // null.
        super(null, null, 3, null);
        this.result = result;
    }

    // Arguments whose bit is set in mask fall back to their default value
    public PurchaseCourseResponseModel(final Result result, final int mask, final DefaultConstructorMarker marker) {
        // Only bit 1 is read, so a null result and mask 1 build the same model.
        this((mask & 1) != 0 ? null : result);
    }

    /**
     * Purchase course
     *
     * @return Purchase course or null if is not available
     */
    public final Result getResult() {
        return result;
    }

    public final class Result {
        @SerializedName(value = "id")
        private final Integer id;
        @SerializedName(value = "amount")
        private final Integer amount;
        @SerializedName(value = "course")
        private final Match course;
        @SerializedName(value = "payKey")
        private final String payKey;
        @SerializedName(value = "payUrl")
        private final String payUrl;
        @SerializedName(value = "paymentState")
        private final String paymentState;
        @SerializedName(value = "date")
        private final Long date;

        public Result(
                final Integer id,
                final Integer amount,
                final Match course,
                final String payKey,
                final String payUrl,
                final String paymentState,
                final Long date
        ) {
            this.id = id;
            this.amount = amount;
            this.course = course;
            this.payKey = payKey;
            this.payUrl = payUrl;
            this.paymentState = paymentState;
            this.date = date;
        }

        // Arguments whose bit is set in mask fall back to their default value
        public Result(
                final Integer id,
                final Integer amount,
                final Match course,
                final String payKey,
                final String payUrl,
                final String paymentState,
                final Long date,
                final int mask,
                final DefaultConstructorMarker marker
        ) {
            // Because course is the third parameter, the bits differ from the other purchase
            // results: 1 id, 2 amount, 4 course, 8 payKey, 0x10 payUrl, 0x20 paymentState, 0x40
            // date. Mask 0x08 nulls payKey here but would null payUrl in the audio book result.
            this((mask & 1) != 0 ? null : id, (mask & 2) != 0 ? null : amount, (mask & 4) != 0 ? null : course,
                    (mask & 8) != 0 ? null : payKey, (mask & 0x10) != 0 ? null : payUrl,
                    (mask & 0x20) != 0 ? null : paymentState, (mask & 0x40) == 0 ? date : null);
        }

        public final Integer getAmount() {
            // Amount may be null, and unboxing a null into an int throws NullPointerException.
            return amount;
        }

        /**
         * Purchased match
         *
         * @return Purchased match or null if is not available
         */
        public final Match getCourse() {
            return course;
        }

        public final Long getDate() {
            return date;
        }

        public final Integer getId() {
            return id;
        }

        /**
         * Pay key of purchased match
         *
         * @return Pay key of purchased match or null if is not available
         */
        public final String getPayKey() {
            return payKey;
        }

        /**
         * Pay URL of purchased match
         *
         * @return Pay URL of purchased match or null if is not available
         */
        public final String getPayUrl() {
            return payUrl;
        }

        /**
         * Payment state of purchased match
         *
         * @return Payment state of purchased match or null if is not available
         */
        public final String getPaymentState() {
            return paymentState;
        }
    }
}
