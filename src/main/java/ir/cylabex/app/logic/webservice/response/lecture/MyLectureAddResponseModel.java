/*
 * Wraps the string under the "result" key of the response to an add-lecture call, extending the
 * base response model; the value is fixed at construction and read through getResult.
 */
package ir.cylabex.app.logic.webservice.response.lecture;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

import ir.cylabex.app.logic.webservice.response.base.BaseResponseModel;

public final class MyLectureAddResponseModel extends BaseResponseModel {

    @SerializedName("result")
    private final String result;

    public MyLectureAddResponseModel() {
        this(null, 1, null);
    }

    public MyLectureAddResponseModel(String result) {
        super(null, null, 3, null);
        this.result = result;
    }

    public MyLectureAddResponseModel(String result, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // With mask bit 1 set, the string argument is ignored and null is stored.
        this((mask & 1) != 0 ? null : result);
    }

    public final String getResult() {
        return this.result;
    }
}
