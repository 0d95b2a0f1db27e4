/*
 * Holds a user profile made of an id, avatar media, names, email, national code, gender and birth
 * date. Every field is final and read only through getters, so a User keeps the values Gson or a
 * constructor gave it. The no-argument constructor goes through the mask constructor, which is
 * where birthDate gets its -1 default.
 */
package ir.cylabex.app.logic.webservice.response.base;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.Nullable;

public final class User {
    @SerializedName("avatar")
    @Nullable
    private final Multimedia avatar;
    /**
     * Primitive long, so it cannot be null; if the JSON lacks "birthDate", Gson, building through
     * the no-argument constructor, leaves it at -1.
     */
    @SerializedName("birthDate")
    private final long birthDate;
    @SerializedName("email")
    @Nullable
    private final String email;
    @SerializedName("fatherName")
    @Nullable
    private final String fatherName;
    @SerializedName("firstName")
    @Nullable
    private final String firstName;
    @SerializedName("gender")
    @Nullable
    private final String gender;
    @SerializedName("id")
    @Nullable
    private final Integer id;
    @SerializedName("lastName")
    @Nullable
    private final String lastName;
    @SerializedName("nationalCode")
    @Nullable
    private final String nationalCode;

    public User() {
        // The 0L passed for birthDate is discarded because mask 511 includes bit 256, so birthDate
        // becomes -1 and the other eight fields become null.
        this(null, null, null, null, null, null, null, null, 0L, 511, null);
    }

    public User(@Nullable Integer id, @Nullable Multimedia avatar, @Nullable String firstName, @Nullable String lastName, @Nullable String fatherName, @Nullable String email, @Nullable String nationalCode, @Nullable String gender, long birthDate) {
        this.id = id;
        this.avatar = avatar;
        this.firstName = firstName;
        this.lastName = lastName;
        this.fatherName = fatherName;
        this.email = email;
        this.nationalCode = nationalCode;
        this.gender = gender;
        this.birthDate = birthDate;
    }

    public User(Integer id, Multimedia avatar, String firstName, String lastName, String fatherName, String email, String nationalCode, String gender, long birthDate, int mask, DefaultConstructorMarker marker) {
        // Bits 1 through 128 null id, avatar, firstName, lastName, fatherName, email, nationalCode
        // and gender, in that order; bit 256 replaces birthDate with -1. Mask 257, for example,
        // nulls only id and sets birthDate to -1.
        this((mask & 1) != 0 ? null : id, (mask & 2) != 0 ? null : avatar, (mask & 4) != 0 ? null : firstName, (mask & 8) != 0 ? null : lastName, (mask & 16) != 0 ? null : fatherName, (mask & 32) != 0 ? null : email, (mask & 64) != 0 ? null : nationalCode, (mask & 128) != 0 ? null : gender, (mask & 256) != 0 ? -1L : birthDate);
    }

    @Nullable
    public final Multimedia getAvatar() {
        return this.avatar;
    }

    public final long getBirthDate() {
        return this.birthDate;
    }

    @Nullable
    public final String getEmail() {
        return this.email;
    }

    @Nullable
    public final String getFatherName() {
        return this.fatherName;
    }

    @Nullable
    public final String getFirstName() {
        return this.firstName;
    }

    @Nullable
    public final String getGender() {
        return this.gender;
    }

    @Nullable
    public final Integer getId() {
        return this.id;
    }

    @Nullable
    public final String getLastName() {
        return this.lastName;
    }

    @Nullable
    public final String getNationalCode() {
        return this.nationalCode;
    }
}
