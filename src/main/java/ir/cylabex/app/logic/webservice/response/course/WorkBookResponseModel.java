package ir.cylabex.app.logic.webservice.response.course;

import b.c.c.v.c_2;

import d.z.d.e_2;

import ir.cylabex.app.logic.webservice.response.base.BaseResponseModel;

/**
 * Response whose result holds a single WorkBookCourse; the no-argument constructor leaves it null.
 */
public final class WorkBookResponseModel extends BaseResponseModel {

    @c_2("result")
    private final WorkBookCourse result;

    public WorkBookResponseModel() {
        this(null, 1, null);
    }

    public WorkBookResponseModel(WorkBookCourse workbookCourse) {
        super(null, null, 3, null);
        this.result = workbookCourse;
    }

    /**
     * Bit 0 of mask set replaces workbookCourse with null, so mask 1 always yields a null result.
     */
    public WorkBookResponseModel(WorkBookCourse workbookCourse, int mask, e_2 defaultConstructorMarker) {
        this((mask & 1) != 0 ? null : workbookCourse);
    }

    public final WorkBookCourse getResult() {
        return this.result;
    }
}
