/*
 * Wraps the reply listing note subjects, mapping the JSON "result" array into a List of Subject
 * that is null when the key is absent and empty for an empty array.
 */
package ir.cylabex.app.logic.webservice.response.note.subject;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

import ir.cylabex.app.logic.webservice.response.base.BaseResponseModel;

import java.util.List;

public final class GetAllNoteSubjectResponseModel extends BaseResponseModel {
    @SerializedName("result")
    private final List<Subject> result;

    public GetAllNoteSubjectResponseModel() {
        // Mask 1 leaves the list null rather than empty.
        this(null, 1, null);
    }

    public GetAllNoteSubjectResponseModel(List<Subject> list) {
        super(null, null, 3, null);
        this.result = list;
    }

    public GetAllNoteSubjectResponseModel(List list, int mask, DefaultConstructorMarker marker) {
        // The list arrives as a raw type; mask bit 1 swaps it for null.
        this((mask & 1) != 0 ? null : list);
    }

    public final List<Subject> getResult() {
        return this.result;
    }
}
