/*
 * Models the reply that grants an upload: the JSON "result" object carries an uploadToken and a
 * fileName, read through getResult(). Outer and nested classes follow the same constructor
 * pattern, where a bitmask picks which arguments become null before the plain constructor runs.
 */
package ir.cylabex.app.logic.webservice.response.user;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

import ir.cylabex.app.logic.webservice.response.base.BaseResponseModel;

public final class GetUploadTokenResponseModel extends BaseResponseModel {
    @SerializedName("result")
    private final Result result;

    public GetUploadTokenResponseModel() {
        this((Result) null, 1, (DefaultConstructorMarker) null);
    }

    public GetUploadTokenResponseModel(Result result) {
        // Mask 3 flags both leading base arguments as omitted, passed here as null.
        super(null, null, 3, null);
        this.result = result;
    }

    public final Result getResult() {
        return this.result;
    }

    public GetUploadTokenResponseModel(Result result, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : result);
    }

    public final class Result {
        @SerializedName("fileName")
        private final String fileName;
        @SerializedName("uploadToken")
        private final String uploadToken;

        /**
         * The parameters run uploadToken first, then fileName, the reverse of the field
         * declarations. Positional callers must follow this order, not the field order.
         */
        public Result(String uploadToken, String fileName) {
            this.uploadToken = uploadToken;
            this.fileName = fileName;
        }

        public final String getFileName() {
            return this.fileName;
        }

        public final String getUploadToken() {
            return this.uploadToken;
        }

        /**
         * Bit 1 nulls uploadToken and bit 2 nulls fileName. For instance, mask 2 keeps the token
         * and drops the file name, while mask 3 drops both.
         */
        public Result(String uploadToken, String fileName, int mask, DefaultConstructorMarker marker) {
            this((mask & 1) != 0 ? null : uploadToken, (mask & 2) != 0 ? null : fileName);
        }
    }
}
