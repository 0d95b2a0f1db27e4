package ir.cylabex.app.logic.webservice.response.note.subject;

import b.c.c.v.c_2;

import d.z.d.e_2;

import ir.cylabex.app.logic.webservice.response.base.BaseResponseModel;

import java.util.List;

/**
 * The response holds the subject list. It is null, not empty, after the no-argument constructor,
 * so callers check before iterating.
 */
public final class GetAllNoteSubjectResponseModel extends BaseResponseModel {
    @c_2("result")
    private final List<Subject> result;

    public GetAllNoteSubjectResponseModel() {
        this(null, 1, null);
    }

    public GetAllNoteSubjectResponseModel(List<Subject> list) {
        super(null, null, 3, null);
        this.result = list;
    }

    /**
     * Bit 1 of mask turns the list into null, and marker is never read.
     */
    public GetAllNoteSubjectResponseModel(List list, int mask, e_2 marker) {
        this((mask & 1) != 0 ? null : list);
    }

    public final List<Subject> getResult() {
        return this.result;
    }
}
