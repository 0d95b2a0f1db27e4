/*
 * Carries an array of lecture groups from the "result" key of a response, alongside the base
 * response fields; getResult returns the same array reference that was stored.
 */
package ir.cylabex.app.logic.webservice.response.lecture;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

import ir.cylabex.app.logic.webservice.response.base.BaseResponseModel;

public final class AllLectureListResponseModel extends BaseResponseModel {

    @SerializedName("result")
    private final LectureGroup[] result;

    public AllLectureListResponseModel() {
        this(null, 1, null);
    }

    public AllLectureListResponseModel(LectureGroup[] lectureGroups) {
        super(null, null, 3, null);
        this.result = lectureGroups;
    }

    public AllLectureListResponseModel(LectureGroup[] lectureGroups, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // A mask of 1 means the groups were left out, so null is stored; the no-argument
        // constructor takes this path.
        this((mask & 1) != 0 ? null : lectureGroups);
    }

    public final LectureGroup[] getResult() {
        return this.result;
    }
}
