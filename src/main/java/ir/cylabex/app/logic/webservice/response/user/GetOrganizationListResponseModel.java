/*
 * Carries the list of organizations sent by the server: the JSON "result" array becomes a List of
 * Result entries, each holding a numeric id, a name and a code. The list and each entry field can
 * end up null, since the mask constructors substitute null for any flagged argument.
 */
package ir.cylabex.app.logic.webservice.response.user;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

import ir.cylabex.app.logic.webservice.response.base.BaseResponseModel;

import java.util.List;

public final class GetOrganizationListResponseModel extends BaseResponseModel {
    @SerializedName("result")
    private final List<Result> result;

    public GetOrganizationListResponseModel() {
        this((List) null, 1, (DefaultConstructorMarker) null);
    }

    public GetOrganizationListResponseModel(List<Result> list) {
        // Mask 3 flags both leading base arguments as omitted, and each is passed as null.
        super(null, null, 3, null);
        this.result = list;
    }

    public final List<Result> getResult() {
        return this.result;
    }

    /**
     * Bit 1 of mask replaces the list with null. Otherwise the raw List argument is handed on
     * unchanged.
     */
    public GetOrganizationListResponseModel(List list, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : list);
    }

    public final class Result {
        @SerializedName("code")
        private final String code;
        @SerializedName("id")
        private final Long id;
        @SerializedName("name")
        private final String name;

        public Result(Long id, String name, String code) {
            this.id = id;
            this.name = name;
            this.code = code;
        }

        public final String getCode() {
            return this.code;
        }

        public final Long getId() {
            return this.id;
        }

        public final String getName() {
            return this.name;
        }

        /**
         * Each bit picks one argument to replace with null: 1 for id, 2 for name, 4 for code. For
         * example, mask 5 (1 + 4) keeps only name, leaving id and code null.
         */
        public Result(Long id, String name, String code, int mask, DefaultConstructorMarker marker) {
            this((mask & 1) != 0 ? null : id, (mask & 2) != 0 ? null : name, (mask & 4) != 0 ? null : code);
        }
    }
}
