/*
 * Wraps a comment-list reply: Gson fills "result" with Comment objects, each of which may carry
 * its own nested replies, and getResult hands that list out as stored.
 */
package ir.cylabex.app.logic.webservice.response.comment;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

import ir.cylabex.app.logic.webservice.response.base.BaseResponseModel;

import java.util.List;

public final class GetCommentListResponseModel extends BaseResponseModel {

    @SerializedName("result")
    private final List<Comment> result;

    /**
     * Mask 1 makes the masked constructor pass null, so result stays null when the JSON has no
     * "result" key.
     */
    public GetCommentListResponseModel() {
        this(null, 1, null);
    }

    public GetCommentListResponseModel(List<Comment> result) {
        super(null, null, 3, null);
        this.result = result;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public GetCommentListResponseModel(List result, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : result);
    }

    public final List<Comment> getResult() {
        return this.result;
    }
}
