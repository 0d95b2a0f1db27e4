/*
 * Models the reply to submitting a verification code: the JSON "result" object carries a token
 * string and a nested user profile, reached as getResult().getToken() and getResult().getUser().
 * That profile uses this file's own User class, not the base User type other models import, and
 * its avatar reuses the base Multimedia type. Each class pairs a plain constructor with a bitmask
 * variant that swaps flagged arguments for defaults and then delegates to the plain one.
 */
package ir.cylabex.app.logic.webservice.response.user;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

import ir.cylabex.app.logic.webservice.response.base.BaseResponseModel;
import ir.cylabex.app.logic.webservice.response.base.Multimedia;

public final class SubmitVerificationCodeResponseModel extends BaseResponseModel {
    @SerializedName("result")
    private final Result result;

    public SubmitVerificationCodeResponseModel() {
        this((Result) null, 1, (DefaultConstructorMarker) null);
    }

    public SubmitVerificationCodeResponseModel(Result result) {
        // Mask 3 flags both leading base arguments as omitted, each passed as null.
        super(null, null, 3, null);
        this.result = result;
    }

    public final Result getResult() {
        return this.result;
    }

    public SubmitVerificationCodeResponseModel(Result result, int mask, DefaultConstructorMarker marker) {
        // Bit 1 of mask forces a null result. The no-argument constructor passes mask 1.
        this((mask & 1) != 0 ? null : result);
    }

    public final class Result {
        @SerializedName("token")
        private final String token;
        @SerializedName("user")
        private final User user;

        public Result(String token, User user) {
            this.token = token;
            this.user = user;
        }

        public final String getToken() {
            return this.token;
        }

        public final User getUser() {
            return this.user;
        }

        public Result(String token, User user, int mask, DefaultConstructorMarker marker) {
            // Bit 1 nulls token and bit 2 nulls user. Mask 3 therefore yields a Result with both
            // null.
            this((mask & 1) != 0 ? null : token, (mask & 2) != 0 ? null : user);
        }
    }

    /**
     * The profile as sent inside this response. Reference fields may be null. birthDate,
     * totalRate, monthRate, invited and editable are primitives, so they always hold a value even
     * when no real data backs it.
     */
    public final class User {
        @SerializedName("avatar")
        private final Multimedia avatar;
        @SerializedName("birthDate")
        private final long birthDate;
        @SerializedName("editable")
        private final boolean editable;
        @SerializedName("email")
        private final String email;
        @SerializedName("fatherName")
        private final String fatherName;
        @SerializedName("firstName")
        private final String firstName;
        @SerializedName("gender")
        private final String gender;
        @SerializedName("id")
        private final Integer id;
        @SerializedName("invitationCode")
        private final String invitationCode;
        @SerializedName("invited")
        private final boolean invited;
        @SerializedName("lastName")
        private final String lastName;
        @SerializedName("mobile")
        private final String mobile;
        @SerializedName("monthRate")
        private final int monthRate;
        @SerializedName("nationalCode")
        private final String nationalCode;
        @SerializedName("password")
        private final String password;
        @SerializedName("totalRate")
        private final int totalRate;

        /**
         * Arguments run id, firstName, lastName, fatherName, nationalCode, mobile, email,
         * password, avatar, invitationCode, birthDate, gender, totalRate, monthRate, invited,
         * editable. This is not the alphabetical field order, so positional callers must follow
         * this list.
         */
        public User(Integer id, String firstName, String lastName, String fatherName, String nationalCode, String mobile, String email, String password, Multimedia avatar, String invitationCode, long birthDate, String gender, int totalRate, int monthRate, boolean invited, boolean editable) {
            this.id = id;
            this.firstName = firstName;
            this.lastName = lastName;
            this.fatherName = fatherName;
            this.nationalCode = nationalCode;
            this.mobile = mobile;
            this.email = email;
            this.password = password;
            this.avatar = avatar;
            this.invitationCode = invitationCode;
            this.birthDate = birthDate;
            this.gender = gender;
            this.totalRate = totalRate;
            this.monthRate = monthRate;
            this.invited = invited;
            this.editable = editable;
        }

        public final Multimedia getAvatar() {
            return this.avatar;
        }

        /**
         * When the mask constructor is used with bit 1024 set, this returns -1, not 0. On that
         * path -1 marks a date that was not supplied.
         */
        public final long getBirthDate() {
            return this.birthDate;
        }

        public final boolean getEditable() {
            return this.editable;
        }

        public final String getEmail() {
            return this.email;
        }

        public final String getFatherName() {
            return this.fatherName;
        }

        public final String getFirstName() {
            return this.firstName;
        }

        public final String getGender() {
            return this.gender;
        }

        public final Integer getId() {
            return this.id;
        }

        public final String getInvitationCode() {
            return this.invitationCode;
        }

        public final boolean getInvited() {
            return this.invited;
        }

        public final String getLastName() {
            return this.lastName;
        }

        public final String getMobile() {
            return this.mobile;
        }

        public final int getMonthRate() {
            return this.monthRate;
        }

        public final String getNationalCode() {
            return this.nationalCode;
        }

        public final String getPassword() {
            return this.password;
        }

        public final int getTotalRate() {
            return this.totalRate;
        }

        /**
         * Each power of two from 1 to 32768 stands for one parameter in declaration order and
         * replaces it with a default: null for objects, -1 for birthDate, 0 for the two rates and
         * false for the two flags. For example, mask 5120 (1024 + 4096) keeps everything except
         * birthDate, which becomes -1, and totalRate, which becomes 0. Mask 65535 resets all
         * sixteen.
         */
        public User(Integer id, String firstName, String lastName, String fatherName, String nationalCode, String mobile, String email, String password, Multimedia avatar, String invitationCode, long birthDate, String gender, int totalRate, int monthRate, boolean invited, boolean editable, int mask, DefaultConstructorMarker marker) {
            this((mask & 1) != 0 ? null : id, (mask & 2) != 0 ? null : firstName, (mask & 4) != 0 ? null : lastName, (mask & 8) != 0 ? null : fatherName, (mask & 16) != 0 ? null : nationalCode, (mask & 32) != 0 ? null : mobile, (mask & 64) != 0 ? null : email, (mask & 128) != 0 ? null : password, (mask & 256) != 0 ? null : avatar, (mask & 512) != 0 ? null : invitationCode, (mask & 1024) != 0 ? -1 : birthDate, (mask & 2048) != 0 ? null : gender, (mask & 4096) != 0 ? 0 : totalRate, (mask & 8192) != 0 ? 0 : monthRate, (mask & 16384) != 0 ? false : invited, (mask & 32768) != 0 ? false : editable);
        }
    }
}
