/*
 * Maps a reply whose JSON "result" object carries two strings, a class URL and a second value,
 * into an inner Result read only through getters. All fields are final and nullable, so absent
 * keys surface as null and nothing changes after construction.
 */
package ir.cylabex.app.logic.webservice.response.note;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import ir.cylabex.app.logic.webservice.response.base.BaseResponseModel;

public final class DeleteNoteResponseModel extends BaseResponseModel {
    @SerializedName("result")
    private final Result result;

    public DeleteNoteResponseModel() {
        this(null, 1, null);
    }

    public DeleteNoteResponseModel(Result result) {
        super(null, null, 3, null);
        this.result = result;
    }

    public DeleteNoteResponseModel(Result result, int mask, DefaultConstructorMarker marker) {
        // Mask bit 1 discards the given Result, so the no-argument constructor above yields a null
        // result.
        this((mask & 1) != 0 ? null : result);
    }

    public final Result getResult() {
        return this.result;
    }

    public final class Result {
        @SerializedName("classUrl")
        private final String classUrl;
        @SerializedName("adobePass")
        private final String adobePass;

        public Result(String classUrl, String adobePass) {
            // Throws NullPointerException when the enclosing instance is null, before either
            // string is stored.
            Intrinsics.checkNotNullParameter(DeleteNoteResponseModel.this, "this$0");
            this.classUrl = classUrl;
            this.adobePass = adobePass;
        }

        public final String getAdobePass() {
            return this.adobePass;
        }

        public final String getClassUrl() {
            return this.classUrl;
        }

        public Result(String classUrl, String adobePass, int mask, DefaultConstructorMarker marker) {
            // Bit 1 nulls classUrl and bit 2 nulls the second string; mask 3 nulls both.
            this((mask & 1) != 0 ? null : classUrl, (mask & 2) != 0 ? null : adobePass);
        }
    }
}
