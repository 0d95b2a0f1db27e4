/*
 * Carries the data for opening an online class: the nested Result holds a class URL, a cookie
 * string and a login name and password, all final strings read from the "result" object. The outer
 * model only stores and returns that Result; it neither checks nor uses any of the four values.
 */
package ir.cylabex.app.logic.webservice.response.course;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

import ir.cylabex.app.logic.webservice.response.base.BaseResponseModel;

public final class CourseOnlineClassResponseModel extends BaseResponseModel {

    @SerializedName("result")
    private final Result result;

    /**
     * Mask 1 leaves result null until Gson assigns it.
     */
    public CourseOnlineClassResponseModel() {
        this(null, 1, null);
    }

    public CourseOnlineClassResponseModel(Result result) {
        super(null, null, 3, null);
        this.result = result;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public CourseOnlineClassResponseModel(Result result, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : result);
    }

    public final Result getResult() {
        return this.result;
    }

    /**
     * Declared as an inner, non-static class, so each Result built in Java needs an enclosing
     * CourseOnlineClassResponseModel instance, and unlike the other models here it has no no-arg
     * constructor.
     */
    public final class Result {

        @SerializedName("adobeLogin")
        private final String adobeLogin;

        @SerializedName("adobePass")
        private final String adobePass;

        @SerializedName("classUrl")
        private final String classUrl;

        @SerializedName("cookie")
        private final String cookie;

        /**
         * Stores the four strings in parameter order; none is checked for null or emptiness.
         */
        public Result(String classUrl, String cookie, String adobeLogin, String adobePass) {
            this.classUrl = classUrl;
            this.cookie = cookie;
            this.adobeLogin = adobeLogin;
            this.adobePass = adobePass;
        }

        // Each set bit in mask replaces the matching argument with its default value.
        public Result(String classUrl, String cookie, String adobeLogin, String adobePass, int mask, DefaultConstructorMarker marker) {
            // Bits map in order: 1 classUrl, 2 cookie, 4 the login and 8 the password, so a mask
            // of 15 would null all four.
            this((mask & 1) != 0 ? null : classUrl, (mask & 2) != 0 ? null : cookie, (mask & 4) != 0 ? null : adobeLogin, (mask & 8) != 0 ? null : adobePass);
        }

        public final String getAdobeLogin() {
            return this.adobeLogin;
        }

        public final String getAdobePass() {
            return this.adobePass;
        }

        public final String getClassUrl() {
            return this.classUrl;
        }

        public final String getCookie() {
            return this.cookie;
        }
    }
}
