package ir.cylabex.app.logic.webservice.response.rate;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

import ir.cylabex.app.logic.webservice.response.base.BaseResponseModel;

import java.util.List;

/**
 * Response with two ranking lists, the top users and the users near this user. Result and each
 * list may be null independently.
 */
public final class RankingResponseModel extends BaseResponseModel {
    @SerializedName(value = "result")
    private final Result result;

    public RankingResponseModel() {
        // Mask 1 defaults the only argument, so result starts as null.
        this(null, 1, null);
    }

    public RankingResponseModel(final Result result) {
        // Mask 3 sets the bits for the base class's first two arguments, and both are passed as
        // null.
        super(null, null, 3, null);
        this.result = result;
    }

    // Arguments whose bit is set in mask fall back to their default value
    public RankingResponseModel(final Result result, final int mask, final DefaultConstructorMarker marker) {
        // Only bit 1 is read, so a null result and mask 1 build the same model.
        this((mask & 1) != 0 ? null : result);
    }

    /**
     * Ranking lists
     *
     * @return Ranking lists or null if is not available
     */
    public final Result getResult() {
        return result;
    }

    public final class Result {
        @SerializedName(value = "nearList")
        private final List<UserRank> nearList;
        @SerializedName(value = "topList")
        private final List<UserRank> topList;

        /**
         * Both lists are stored as given and not copied, and either may be null.
         */
        public Result(final List<UserRank> nearList, final List<UserRank> topList) {
            this.nearList = nearList;
            this.topList = topList;
        }

        // Arguments whose bit is set in mask fall back to their default value
        public Result(
                final List<UserRank> nearList,
                final List<UserRank> topList,
                final int mask,
                final DefaultConstructorMarker marker
        ) {
            // Bit 1 nulls nearList and bit 2 nulls topList, so mask 3 nulls both.
            this((mask & 1) != 0 ? null : nearList, (mask & 2) != 0 ? null : topList);
        }

        /**
         * Ranking list of users near this user
         *
         * @return Ranking list of users near this user or null if is not available
         */
        public final List<UserRank> getNearList() {
            return nearList;
        }

        /**
         * Top user ranking list
         *
         * @return Top user ranking list or null if is not available
         */
        public final List<UserRank> getTopList() {
            return topList;
        }
    }

    /**
     * One entry in a ranking list. The userId is a Long while rank and rate are Integer, so
     * compare ids as Long values.
     */
    public final class UserRank {
        @SerializedName(value = "rank")
        private final Integer rank;
        @SerializedName(value = "userId")
        private final Long userId;
        @SerializedName(value = "firstName")
        private final String firstName;
        @SerializedName(value = "lastName")
        private final String lastName;
        @SerializedName(value = "fatherName")
        private final String fatherName;
        @SerializedName(value = "rate")
        private final Integer rate;
        @SerializedName(value = "mobileEncoded")
        private final String mobileEncoded;

        public UserRank(
                final Integer rank,
                final Long userId,
                final String firstName,
                final String lastName,
                final String fatherName,
                final Integer rate,
                final String mobileEncoded
        ) {
            this.rank = rank;
            this.userId = userId;
            this.firstName = firstName;
            this.lastName = lastName;
            this.fatherName = fatherName;
            this.rate = rate;
            this.mobileEncoded = mobileEncoded;
        }

        // Arguments whose bit is set in mask fall back to their default value
        public UserRank(
                final Integer rank,
                final Long userId,
                final String firstName,
                final String lastName,
                final String fatherName,
                final Integer rate,
                final String mobileEncoded,
                final int mask,
                final DefaultConstructorMarker marker
        ) {
            // Bits follow parameter order: 1 rank, 2 userId, 4 firstName, 8 lastName, 0x10
            // fatherName, 0x20 rate, 0x40 mobileEncoded. For example, mask 0x1C nulls the three
            // name fields.
            this((mask & 1) != 0 ? null : rank, (mask & 2) != 0 ? null : userId, (mask & 4) != 0 ? null : firstName,
                    (mask & 8) != 0 ? null : lastName, (mask & 0x10) != 0 ? null : fatherName,
                    (mask & 0x20) != 0 ? null : rate, (mask & 0x40) == 0 ? mobileEncoded : null);
        }

        /**
         * Father name of user
         *
         * @return Father name of user or null if is not available
         */
        public final String getFatherName() {
            return fatherName;
        }

        /**
         * First name of user
         *
         * @return First name of user or null if is not available
         */
        public final String getFirstName() {
            return firstName;
        }

        /**
         * Last name of user
         *
         * @return Last name of user or null if is not available
         */
        public final String getLastName() {
            return lastName;
        }

        /**
         * Encoded phone number of user
         *
         * @return Encoded phone number of user or null if is not available
         */
        public final String getMobileEncoded() {
            // The value is returned as received, and no decoding happens here.
            return mobileEncoded;
        }

        /**
         * Rank of user in ranking list
         *
         * @return Rank of user in ranking list or null if is not available
         */
        public final Integer getRank() {
            // Rank may be null, and unboxing a null into an int throws NullPointerException.
            return rank;
        }

        /**
         * Rate of user in ranking list
         *
         * @return Rate of user in ranking list or null if is not available
         */
        public final Integer getRate() {
            return rate;
        }

        /**
         * Identifier of user
         *
         * @return Identifier of user or null if is not available
         */
        public final Long getUserId() {
            return userId;
        }
    }
}
