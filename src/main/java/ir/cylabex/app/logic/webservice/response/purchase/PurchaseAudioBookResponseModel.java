package ir.cylabex.app.logic.webservice.response.purchase;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

import ir.cylabex.app.logic.webservice.response.base.BaseResponseModel;

/**
 * Response to an audio book purchase. Result and every field inside it may be null, so callers
 * check each one before use.
 */
public final class PurchaseAudioBookResponseModel extends BaseResponseModel {
    @SerializedName(value = "result")
    private final Result result;

    /**
     * Mask 1 defaults the only argument, so this builds a model whose result is null.
     */
    public PurchaseAudioBookResponseModel() {
        this(null, 1, null);
    }

    public PurchaseAudioBookResponseModel(final Result result) {
        // Mask 3 sets the bits for the base class's first two arguments, and both are passed as
        // null.
        super(null, null, 3, null);
        this.result = result;
    }

    // Arguments whose bit is set in mask fall back to their default value
    public PurchaseAudioBookResponseModel(final Result result, final int mask, final DefaultConstructorMarker marker) {
        // Only bit 1 is read and other bits are ignored. The default is null, so mask 1 and a null
        // result build the same model.
        this((mask & 1) != 0 ? null : result);
    }

    /**
     * Purchased audio book
     *
     * @return Purchased audio book or null if is not available
     */
    public final Result getResult() {
        return result;
    }

    public final class Result {
        @SerializedName(value = "id")
        private final Integer audioBookId;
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
                final Integer audioBookId,
                final Integer amount,
                final String payKey,
                final String payUrl,
                final String paymentState,
                final Long date
        ) {
            this.audioBookId = audioBookId;
            this.amount = amount;
            this.payKey = payKey;
            this.payUrl = payUrl;
            this.paymentState = paymentState;
            this.date = date;
        }

        // Arguments whose bit is set in mask fall back to their default value
        public Result(
                final Integer audioBookId,
                final Integer amount,
                final String payKey,
                final String payUrl,
                final String paymentState,
                final Long date,
                final int mask,
                final DefaultConstructorMarker marker
        ) {
            // Bits follow parameter order: 1 audioBookId, 2 amount, 4 payKey, 8 payUrl, 0x10
            // paymentState, 0x20 date. For example, mask 0x05 nulls audioBookId and payKey and
            // keeps the rest. The last test is written as == 0 but has the same effect as the
            // others.
            this((mask & 1) != 0 ? null : audioBookId, (mask & 2) != 0 ? null : amount, (mask & 4) != 0 ? null : payKey,
                    (mask & 8) != 0 ? null : payUrl, (mask & 0x10) != 0 ? null : paymentState,
                    (mask & 0x20) == 0 ? date : null);
        }

        /**
         * Purchased audio book amount
         *
         * @return Purchased audio book amount or null if is not available
         */
        public final Integer getAmount() {
            // Amount may be null, and unboxing a null into an int throws NullPointerException.
            return amount;
        }

        /**
         * Identifier of purchased audio book
         *
         * @return Identifier of purchased audio book or null if is not available
         */
        public final Integer getAudioBookId() {
            return audioBookId;
        }

        /**
         * Date of purchased audio book
         *
         * @return Date of purchased audio book or null if is not available
         */
        public final Long getDate() {
            return date;
        }

        /**
         * Pay key of purchased audio book
         *
         * @return Pay key of purchased audio book or null if is not available
         */
        public final String getPayKey() {
            return payKey;
        }

        /**
         * Pay URL of purchased audio book
         *
         * @return Pay URL of purchased audio book or null if is not available
         */
        public final String getPayUrl() {
            return payUrl;
        }

        /**
         * Payment state of purchased audio book
         *
         * @return Payment state of purchased audio book or null if is not available
         */
        public final String getPaymentState() {
            return paymentState;
        }
    }
}
