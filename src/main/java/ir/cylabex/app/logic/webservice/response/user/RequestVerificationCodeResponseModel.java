/*
 * Models the reply to a verification-code request: the JSON "result" object holds one integer
 * status, reached through getResult().getStatus(). The status is a boxed Integer, so both the
 * result and the status can be null and must be checked before unboxing to int.
 */
package ir.cylabex.app.logic.webservice.response.user;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

import ir.cylabex.app.logic.webservice.response.base.BaseResponseModel;

public final class RequestVerificationCodeResponseModel extends BaseResponseModel {
    @SerializedName("result")
    private final Result result;

    public RequestVerificationCodeResponseModel() {
        this((Result) null, 1, (DefaultConstructorMarker) null);
    }

    public RequestVerificationCodeResponseModel(Result result) {
        // Mask 3 flags both leading base arguments as omitted, each passed as null.
        super(null, null, 3, null);
        this.result = result;
    }

    public final Result getResult() {
        return this.result;
    }

    public RequestVerificationCodeResponseModel(Result result, int mask, DefaultConstructorMarker marker) {
        // Bit 1 of mask forces a null result. The no-argument constructor passes mask 1.
        this((mask & 1) != 0 ? null : result);
    }

    public final class Result {
        @SerializedName("status")
        private final Integer status;

        public Result(Integer status) {
            this.status = status;
        }

        public final Integer getStatus() {
            return this.status;
        }

        /**
         * Bit 1 of mask forces a null status. With mask 0 the given Integer is kept as is.
         */
        public Result(Integer status, int mask, DefaultConstructorMarker marker) {
            this((mask & 1) != 0 ? null : status);
        }
    }
}
