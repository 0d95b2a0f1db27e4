package ir.cylabex.app.logic.webservice.response.purchase;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

import ir.cylabex.app.logic.webservice.response.base.BaseResponseModel;

/**
 * Response to a certificate purchase. Result and every field inside it may be null.
 */
public final class PurchaseCertificateResponseModel extends BaseResponseModel {
    @SerializedName(value = "result")
    private final Result result;

    public PurchaseCertificateResponseModel() {
        // Mask 1 defaults the only argument, so result starts as null.
        this(null, 1, null);
    }

    public PurchaseCertificateResponseModel(final Result result) {
        // Mask 3 sets the bits for the base class's first two arguments, and both are passed as
        // null.
        super(null, null, 3, null);
        this.result = result;
    }

    // Arguments whose bit is set in mask fall back to their default value
    public PurchaseCertificateResponseModel(final Result result, final int mask, final DefaultConstructorMarker marker) {
        // Only bit 1 is read. The default is null, so mask 1 and a null result build the same
        // model.
        this((mask & 1) != 0 ? null : result);
    }

    /**
     * Purchased certificate
     *
     * @return Purchased certificate or null if is not available
     */
    public final Result getResult() {
        return result;
    }

    public final class Result {
        /**
         * The field is named bookId but is mapped from the "id" key, and renaming the field leaves
         * that key unchanged.
         */
        @SerializedName(value = "id")
        private final Integer bookId;
        @SerializedName(value = "amount")
        private final Integer amount;
        @SerializedName(value = "payKey")
        private final String payKey;
        @SerializedName(value = "payUrl")
        private final String payUrl;
        @SerializedName(value = "paymentState")
        private final String paymentState;
        @SerializedName(value = "date")
        private final Long date;

        public Result(
                final Integer bookId,
                final Integer amount,
                final String payKey,
                final String payUrl,
                final String paymentState,
                final Long date
        ) {
            this.bookId = bookId;
            this.amount = amount;
            this.payKey = payKey;
            this.payUrl = payUrl;
            this.paymentState = paymentState;
            this.date = date;
        }

        // Arguments whose bit is set in mask fall back to their default value
        public Result(
                final Integer bookId,
                final Integer amount,
                final String payKey,
                final String payUrl,
                final String paymentState,
                final Long date,
                final int mask,
                final DefaultConstructorMarker marker
        ) {
            // Bit order is 1 bookId, 2 amount, 4 payKey, 8 payUrl, 0x10 paymentState, 0x20 date.
            // For example, mask 0x30 nulls paymentState and date and keeps the other four.
            this((mask & 1) != 0 ? null : bookId, (mask & 2) != 0 ? null : amount, (mask & 4) != 0 ? null : payKey,
                    (mask & 8) != 0 ? null : payUrl, (mask & 0x10) != 0 ? null : paymentState,
                    (mask & 0x20) == 0 ? date : null);
        }

        /**
         * Purchased certificate amount
         *
         * @return Purchased certificate amount or null if is not available
         */
        public final Integer getAmount() {
            return amount;
        }

        /**
         * Identifier of purchased certificate
         *
         * @return Identifier of purchased certificate or null if is not available
         */
        public final Integer getBookId() {
            return bookId;
        }

        /**
         * Date of purchased certificate
         *
         * @return Date of purchased certificate or null if is not available
         */
        public final Long getDate() {
            // Date may be null, and unboxing a null into a long throws NullPointerException.
            return date;
        }

        /**
         * Pay key of purchased certificate
         *
         * @return Pay key of purchased certificate or null if is not available
         */
        public final String getPayKey() {
            return payKey;
        }

        /**
         * Pay URL of purchased certificate
         *
         * @return Pay URL of purchased certificate or null if is not available
         */
        public final String getPayUrl() {
            return payUrl;
        }

        /**
         * Payment state of purchased certificate
         *
         * @return Payment state of purchased certificate or null if is not available
         */
        public final String getPaymentState() {
            return paymentState;
        }
    }
}
