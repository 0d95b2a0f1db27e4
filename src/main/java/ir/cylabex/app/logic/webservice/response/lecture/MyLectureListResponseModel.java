/*
 * Holds the array of Lecture objects from the response's "result" key plus the base response
 * fields; getResult hands back the same array reference passed in, so every holder sees changes to
 * its elements.
 */
package ir.cylabex.app.logic.webservice.response.lecture;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

import ir.cylabex.app.logic.webservice.response.base.BaseResponseModel;
import ir.cylabex.app.logic.webservice.response.base.Lecture;

public final class MyLectureListResponseModel extends BaseResponseModel {

    @SerializedName("result")
    private final Lecture[] result;

    public MyLectureListResponseModel() {
        this(null, 1, null);
    }

    public MyLectureListResponseModel(Lecture[] lectures) {
        super(null, null, 3, null);
        this.result = lectures;
    }

    public MyLectureListResponseModel(Lecture[] lectures, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Mask 1 discards lectures and stores null; mask 0 keeps the argument.
        this((mask & 1) != 0 ? null : lectures);
    }

    public final Lecture[] getResult() {
        return this.result;
    }
}
