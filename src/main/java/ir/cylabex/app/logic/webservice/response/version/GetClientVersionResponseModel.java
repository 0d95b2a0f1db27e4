/*
 * Gson fills this model from the clients/version reply. The top-level result object goes to the
 * nested Result and clientVersionType goes to the enum, while the remaining fields come from
 * BaseResponseModel. Every field is final and is set only by a constructor or by Gson.
 */
package ir.cylabex.app.logic.webservice.response.version;

import com.google.gson.annotations.SerializedName;

import ir.cylabex.app.logic.webservice.response.base.BaseResponseModel;

/**
 * Reply of clients/version: the latest version's details in result, and how this client's version
 * stands in clientVersionType. Both may be null when the keys are missing.
 */
public final class GetClientVersionResponseModel extends BaseResponseModel {

    @SerializedName("result")
    private final Result result;

    /**
     * Gson matches the enum by constant name, so only LATEST, NEW or FORCE map to a value; a name
     * that matches none of them is left null.
     */
    @SerializedName("clientVersionType")
    private final ClientVersionTypeEnum clientVersionType;

    public GetClientVersionResponseModel(Result result, ClientVersionTypeEnum clientVersionType) {
        // The base constructor receives only constants; none of this model's arguments reach it.
        super(null, null, 3, null);
        this.result = result;
        this.clientVersionType = clientVersionType;
    }

    public final Result getResult() {
        return this.result;
    }

    public final ClientVersionTypeEnum getClientVersionType() {
        return this.clientVersionType;
    }

    public static final class Result {

        @SerializedName("latestVersionName")
        private final String latestVersionName;

        /**
         * The link is kept as the raw string from the reply and is never parsed here.
         */
        @SerializedName("updateLink")
        private final String updateLink;

        @SerializedName("message")
        private final String message;

        public Result(String latestVersionName, String updateLink, String message) {
            this.latestVersionName = latestVersionName;
            this.updateLink = updateLink;
            this.message = message;
        }

        public final String getLatestVersionName() {
            return this.latestVersionName;
        }

        public final String getUpdateLink() {
            return this.updateLink;
        }

        public final String getMessage() {
            return this.message;
        }
    }
}
