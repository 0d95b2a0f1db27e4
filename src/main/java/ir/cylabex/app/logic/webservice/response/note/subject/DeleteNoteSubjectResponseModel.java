/*
 * Wraps the reply to deleting a note subject, whose JSON "result" object maps into one Subject
 * that is null when the key is missing.
 */
package ir.cylabex.app.logic.webservice.response.note.subject;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

import ir.cylabex.app.logic.webservice.response.base.BaseResponseModel;

public final class DeleteNoteSubjectResponseModel extends BaseResponseModel {
    @SerializedName("result")
    private final Subject result;

    public DeleteNoteSubjectResponseModel() {
        // Mask 1 means this no-argument constructor leaves result null.
        this(null, 1, null);
    }

    public DeleteNoteSubjectResponseModel(Subject subject) {
        super(null, null, 3, null);
        this.result = subject;
    }

    public DeleteNoteSubjectResponseModel(Subject subject, int mask, DefaultConstructorMarker marker) {
        // When bit 1 of mask is set, the passed subject is replaced with null; marker is ignored.
        this((mask & 1) != 0 ? null : subject);
    }

    public final Subject getResult() {
        return this.result;
    }
}
