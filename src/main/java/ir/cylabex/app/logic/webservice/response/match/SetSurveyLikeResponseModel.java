/*
 * Wraps a reply that holds a like record and a total: the base response fields plus a Result read
 * from the data key. Like holds four Long values, namely its id, a user id, a multimedia id and a
 * date. Each class chains its bitmask constructor into its plain one.
 */
package ir.cylabex.app.logic.webservice.response.match;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

import ir.cylabex.app.logic.webservice.response.base.BaseResponseModel;

public final class SetSurveyLikeResponseModel extends BaseResponseModel {

    @SerializedName(value = "data")
    private final Result result;

    /**
     * Mask 1 nulls the only argument, so result starts null; the base constructor then gets two
     * nulls and mask 3.
     */
    public SetSurveyLikeResponseModel() {
        this(null, 1, null);
    }

    public SetSurveyLikeResponseModel(Result result) {
        super(null, null, 3, null);
        this.result = result;
    }

    // A set bit 1 in i replaces the argument with null.
    public SetSurveyLikeResponseModel(Result result, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? null : result);
    }

    public final Result getResult() {
        return this.result;
    }

    /**
     * Non-static inner class, so a Like built with new needs an enclosing
     * SetSurveyLikeResponseModel.
     */
    public final class Like {

        @SerializedName(value = "id")
        private final Long id;

        @SerializedName(value = "userId")
        private final Long userId;

        @SerializedName(value = "multiMediaId")
        private final Long multiMediaId;


        @SerializedName(value = "date")
        private final Long date;

        public Like(Long id, Long userId, Long multiMediaId, Long date) {
            this.id = id;
            this.userId = userId;
            this.multiMediaId = multiMediaId;
            this.date = date;

        }

        // Each set bit in i replaces the matching argument with null.
        public Like(Long id, Long userId, Long multiMediaId, Long date, int i, DefaultConstructorMarker defaultConstructorMarker) {
            // Bit 1 nulls id, 2 nulls userId, 4 nulls multiMediaId and 8 nulls date; for example i
            // = 9 keeps only userId and multiMediaId.
            this(
                    (i & 1) != 0 ? null : id,
                    (i & 2) != 0 ? null : userId,
                    (i & 4) != 0 ? null : multiMediaId,
                   (i & 8) != 0 ? null : date);

        }

        public final Long getDate() {
            return this.date;
        }

        public final Long getId() {
            return this.id;
        }

        public final Long getMultiMediaId() {
            return this.multiMediaId;
        }

        public final Long getUserId() {
            return this.userId;
        }
    }

    /**
     * Pairs the like record with the total read from the total key; either one stays null when its
     * key is absent.
     */
    public final class Result {

        @SerializedName(value = "like")
        private final Like like;

        @SerializedName(value = "total")
        private final Integer total;

        public Result(Like like, Integer total) {
            this.like = like;
            this.total = total;
        }

        // Each set bit in i replaces the matching argument with null.
        public Result(Like like, Integer total, int i, DefaultConstructorMarker defaultConstructorMarker) {
            // Bit 1 nulls like and bit 2 nulls total, so i = 3 nulls both.
            this(
                    (i & 1) != 0 ? null : like,
                    (i & 2) != 0 ? null : total
            );
        }

        public final Like getLike() {
            return this.like;
        }

        public final Integer getTotal() {
            return this.total;
        }
    }
}
