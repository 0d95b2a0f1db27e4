/*
 * Holds the reply to an add-comment request: Gson fills the single "result" key with one Comment,
 * and getResult returns it as stored, while the remaining response fields come from
 * BaseResponseModel.
 */
package ir.cylabex.app.logic.webservice.response.comment;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

import ir.cylabex.app.logic.webservice.response.base.BaseResponseModel;

public final class AddCommentResponseModel extends BaseResponseModel {

    @SerializedName("result")
    private final Comment result;

    /**
     * Mask 1 makes the masked constructor pass null for result, so a freshly built instance holds
     * no comment until Gson sets the field.
     */
    public AddCommentResponseModel() {
        this(null,1,null);
    }

    public AddCommentResponseModel(Comment result) {
        super(null,null,3,null);
        this.result = result;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public AddCommentResponseModel(Comment result, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : result);
    }

    public final Comment getResult() {
        return this.result;
    }
}
