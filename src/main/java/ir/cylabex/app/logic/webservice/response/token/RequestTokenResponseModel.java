/*
 * Models the reply to a token request: Gson maps the JSON "result" object onto Result and its
 * "token" string, which callers read through getResult().getToken(). Every constructor ends in the
 * one-argument form, and that form also calls the base constructor.
 */
package ir.cylabex.app.logic.webservice.response.token;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

import ir.cylabex.app.logic.webservice.response.base.BaseResponseModel;

public final class RequestTokenResponseModel extends BaseResponseModel {
    @SerializedName("result")
    private final Result result;

    public RequestTokenResponseModel() {
        this((Result) null, 1, (DefaultConstructorMarker) null);
    }

    public RequestTokenResponseModel(Result result) {
        // Mask 3 sets bits 1 and 2. It flags both leading base arguments as omitted, the same
        // convention the mask constructors here use.
        super(null, null, 3, null);
        this.result = result;
    }

    public final Result getResult() {
        return this.result;
    }

    /**
     * Only bit 1 of mask matters. Mask 1 forces a null result, as the no-argument constructor
     * does, and mask 0 keeps the argument.
     */
    public RequestTokenResponseModel(Result result, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : result);
    }

    public final class Result {
        @SerializedName("token")
        private final String token;

        public Result(String token) {
            this.token = token;
        }

        public final String getToken() {
            return this.token;
        }

        /**
         * Bit 1 of mask forces a null token, and other bits are ignored.
         */
        public Result(String token, int mask, DefaultConstructorMarker marker) {
            this((mask & 1) != 0 ? null : token);
        }
    }
}
