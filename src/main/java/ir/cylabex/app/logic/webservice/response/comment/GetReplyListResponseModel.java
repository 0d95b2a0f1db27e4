/*
 * Wraps a reply-list response whose "result" holds Comment objects in an ArrayList, the same
 * concrete type that Comment.setReplyComments takes, so the returned list fits that setter without
 * conversion.
 */
package ir.cylabex.app.logic.webservice.response.comment;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

import ir.cylabex.app.logic.webservice.response.base.BaseResponseModel;

import java.util.ArrayList;

public final class GetReplyListResponseModel extends BaseResponseModel {

    @SerializedName("result")
    private final ArrayList<Comment> result;

    /**
     * Mask 1 selects the null default for result, which is what getResult returns if the JSON
     * omits the key.
     */
    public GetReplyListResponseModel() {
        this(null, 1, null);
    }

    public GetReplyListResponseModel(ArrayList<Comment> result) {
        super(null, null, 3, null);
        this.result = result;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public GetReplyListResponseModel(ArrayList result, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : result);
    }

    public final ArrayList<Comment> getResult() {
        return this.result;
    }
}
