/*
 * Wraps the reply to a file upload: the base response fields plus one Result, read from the data
 * key, that gives an id, a url and a mime string. Every constructor ends in the one-argument form,
 * which first calls the base constructor.
 */
package ir.cylabex.app.logic.webservice.response.match;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

import ir.cylabex.app.logic.webservice.response.base.BaseResponseModel;

public final class SendFilesResponseModel extends BaseResponseModel {

    @SerializedName(value = "data")
    private final Result result;

    /**
     * Mask 1 nulls the only argument, so result starts null.
     */
    public SendFilesResponseModel() {
        this(null, 1, null);
    }

    public SendFilesResponseModel(Result result) {
        // Calls the base constructor with two nulls and mask 3, the same argument shape the
        // bitmask constructors here use.
        super(null, null, 3, null);
        this.result = result;
    }

    // A set bit 1 in i replaces the argument with null.
    public SendFilesResponseModel(Result result, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? null : result);

    }

    public final Result getResult() {
        return this.result;
    }

    /**
     * Non-static inner class, so a Result built with new needs an enclosing response instance.
     */
    public final class Result {
        @SerializedName(value = "id")
        private final String id;

        @SerializedName(value = "url")
        private final String url;

        @SerializedName(value = "mime")
        private final String mime;

        public Result(String id, String url, String mime) {
            this.id = id;
            this.url = url;
            this.mime = mime;
        }

        // Each set bit in i replaces the matching argument with null.
        public Result(String id, String url, String mime, int i, DefaultConstructorMarker defaultConstructorMarker) {
            // Bit 1 nulls id, 2 nulls url and 4 nulls mime; for example i = 6 keeps only id.
            this(
                    (i & 1) != 0 ? null : id,
                    (i & 2) != 0 ? null : url,
                    (i & 4) != 0 ? null : mime);
        }

        public final String getId() {
            return this.id;
        }

        public final String getMime() {
            return this.mime;
        }

        public final String getUrl() {
            return this.url;
        }
    }
}
