/*
 * Wraps the reply to adding a note subject, mapping the JSON "result" object into one Subject,
 * which is null when the key is absent.
 */
package ir.cylabex.app.logic.webservice.response.note.subject;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

import ir.cylabex.app.logic.webservice.response.base.BaseResponseModel;

public final class AddNoteSubjectResponseModel extends BaseResponseModel {
    @SerializedName("result")
    private final Subject result;

    public AddNoteSubjectResponseModel() {
        // Mask 1 makes the no-argument form store a null subject.
        this(null, 1, null);
    }

    public AddNoteSubjectResponseModel(Subject subject) {
        super(null, null, 3, null);
        this.result = subject;
    }

    public AddNoteSubjectResponseModel(Subject subject, int mask, DefaultConstructorMarker marker) {
        // Bit 1 of mask discards the given subject; marker is unused.
        this((mask & 1) != 0 ? null : subject);
    }

    public final Subject getResult() {
        return this.result;
    }
}
