/*
 * Holds one workbook course read from the "result" key of a response, on top of the base response
 * fields; the field is final, so the course is fixed once built.
 */
package ir.cylabex.app.logic.webservice.response.course;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

import ir.cylabex.app.logic.webservice.response.base.BaseResponseModel;

public final class WorkBookResponseModel extends BaseResponseModel {

    @SerializedName("result")
    private final WorkBookCourse result;

    public WorkBookResponseModel() {
        this(null, 1, null);
    }

    public WorkBookResponseModel(WorkBookCourse workbookCourse) {
        super(null, null, 3, null);
        this.result = workbookCourse;
    }

    public WorkBookResponseModel(WorkBookCourse workbookCourse, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 1 of mask picks the default: mask 1 replaces workbookCourse with null, while mask 0
        // keeps the argument.
        this((mask & 1) != 0 ? null : workbookCourse);
    }

    public final WorkBookCourse getResult() {
        return this.result;
    }
}
