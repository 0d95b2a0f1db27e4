/*
 * Stores the user's profile, login state, version-update data and reader settings in one private
 * SharedPreferences file, exposing each value as a typed getter and setter pair over the single
 * sharedPreferences field. Getters return a default when the key is absent. Setters commit with
 * apply(), so a new value is visible to later reads at once while the disk write runs in the
 * background. The private constructor opens the file and is reached through the public marker
 * constructor, which the Companion's factory calls with the Context it is given.
 */
package ir.cylabex.app.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.content.ContextCompat;

import d.c.b.DefaultConstructorMarker;
import d.c.b.Intrinsics;

import ir.cylabex.app.R;
import ir.cylabex.app.logic.SingletonHolder;
import ir.cylabex.app.logic.c.j.Gender;
import ir.cylabex.app.logic.webservice.response.version.ClientVersionTypeEnum;

public final class PreferenceManager {

    /**
     * Shared companion; building it registers PreferenceManager$Companion$1 with SingletonHolder
     * as the function that makes an instance from a Context.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Kept after construction because the book colour getters resolve their default colours from
     * resources on each call.
     */
    private final Context context;
    private final SharedPreferences sharedPreferences;

    public static final class Companion extends SingletonHolder<PreferenceManager, Context> {
        private Companion() {
            super(PreferenceManager$Companion$1.INSTANCE);
        }

        public /* synthetic */ Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    private PreferenceManager(Context context) {
        this.context = context;
        // Mode 0 is Context.MODE_PRIVATE, so only this app can read the file; the name comes from
        // PreferenceManagerKt, and changing it would leave previously saved values behind in the
        // old file.
        SharedPreferences sharedPreferences = this.context.getSharedPreferences(PreferenceManagerKt.getFILE_NAME(), 0);
        Intrinsics.a(sharedPreferences, "context.getSharedPrefere…ME, Context.MODE_PRIVATE)");
        this.sharedPreferences = sharedPreferences;
    }

    // Entry point for the companion's factory function.
    public /* synthetic */ PreferenceManager(Context context, DefaultConstructorMarker $constructor_marker) {
        this(context);
    }

    /**
     * String getters pass null as the default, so they return null until a value is set; each key
     * must keep the type its setter writes, because SharedPreferences throws ClassCastException
     * when a key is read back as another type.
     */
    public final String getMobile() {
        return this.sharedPreferences.getString("KEY_MOBILE", null);
    }

    public final void setMobile(String value) {
        this.sharedPreferences.edit().putString("KEY_MOBILE", value).apply();
    }

    /**
     * -1 means no user is stored; isLogin depends on it, so writing -1 through setUserId reads
     * back as logged out.
     */
    public final int getUserId() {
        return this.sharedPreferences.getInt("KEY_USER_ID", -1);
    }

    public final void setUserId(int value) {
        this.sharedPreferences.edit().putInt("KEY_USER_ID", value).apply();
    }

    public final String getPassword() {
        return this.sharedPreferences.getString("KEY_PASSWORD", null);
    }

    public final void setPassword(String value) {
        this.sharedPreferences.edit().putString("KEY_PASSWORD", value).apply();
    }

    /**
     * True for any stored id except -1, so an id of 0 still counts as logged in.
     */
    public final boolean isLogin() {
        return getUserId() != -1;
    }

    public final String getFirstName() {
        return this.sharedPreferences.getString("KEY_FIRST_NAME", null);
    }

    public final void setFirstName(String value) {
        this.sharedPreferences.edit().putString("KEY_FIRST_NAME", value).apply();
    }

    public final String getLastName() {
        return this.sharedPreferences.getString("KEY_LAST_NAME", null);
    }

    public final void setLastName(String value) {
        this.sharedPreferences.edit().putString("KEY_LAST_NAME", value).apply();
    }

    /**
     * Converts the stored constant name with Gender.valueOf; a missing key gives null, and a
     * stored string that matches no Gender constant makes valueOf throw IllegalArgumentException.
     */
    public final Gender getGender() {
        return this.sharedPreferences.getString("KEY_GENDER", null) != null ? Gender.valueOf(this.sharedPreferences.getString("KEY_GENDER", null)) : null;
    }

    /**
     * Stores the enum name rather than its ordinal, so reordering Gender keeps old values
     * readable; passing null puts a null string, which SharedPreferences treats as removing the
     * key, so getGender then returns null.
     */
    public final void setGender(Gender value) {
        this.sharedPreferences.edit().putString("KEY_GENDER", value != null ? value.name() : null).apply();
    }

    public final String getNationalCode() {
        return this.sharedPreferences.getString("KEY_NATIONAL_CODE", null);
    }

    public final void setNationalCode(String value) {
        this.sharedPreferences.edit().putString("KEY_NATIONAL_CODE", value).apply();
    }

    public final long getBirthDate() {
        return this.sharedPreferences.getLong("KEY_BIRTH_DATE", -1);
    }

    public final void setBirthDate(long value) {
        this.sharedPreferences.edit().putLong("KEY_BIRTH_DATE", value).apply();
    }

    public final String getEmail() {
        return this.sharedPreferences.getString("KEY_EMAIL", null);
    }

    public final void setEmail(String value) {
        this.sharedPreferences.edit().putString("KEY_EMAIL", value).apply();
    }

    public final String getFatherName() {
        return this.sharedPreferences.getString("KEY_FATHER_NAME", null);
    }

    public final void setFatherName(String value) {
        this.sharedPreferences.edit().putString("KEY_FATHER_NAME", value).apply();
    }

    public final boolean getEditable() {
        return this.sharedPreferences.getBoolean("KEY_IS_EDITABLE", false);
    }

    public final void setEditable(boolean value) {
        this.sharedPreferences.edit().putBoolean("KEY_IS_EDITABLE", value).apply();
    }

    public final boolean getInvited() {
        return this.sharedPreferences.getBoolean("KEY_IS_INVITED", false);
    }

    public final void setInvited(boolean value) {
        this.sharedPreferences.edit().putBoolean("KEY_IS_INVITED", value).apply();
    }

    public final String getInvitationCode() {
        return this.sharedPreferences.getString("KEY_INVITATION_CODE", null);
    }

    public final void setInvitationCode(String value) {
        this.sharedPreferences.edit().putString("KEY_INVITATION_CODE", value).apply();
    }

    public final String getAvatar() {
        return this.sharedPreferences.getString("KEY_AVATAR", null);
    }

    public final void setAvatar(String value) {
        this.sharedPreferences.edit().putString("KEY_AVATAR", value).apply();
    }

    /**
     * Both rate getters return 0 until a value is stored.
     */
    public final int getUserMonthRate() {
        return this.sharedPreferences.getInt("KEY_USER_MONTH_RATE", 0);
    }

    public final void setUserMonthRate(int value) {
        this.sharedPreferences.edit().putInt("KEY_USER_MONTH_RATE", value).apply();
    }

    public final int getUserTotalRate() {
        return this.sharedPreferences.getInt("KEY_USER_TOTAL_RATE", 0);
    }

    public final void setUserTotalRate(int value) {
        this.sharedPreferences.edit().putInt("KEY_USER_TOTAL_RATE", value).apply();
    }

    public final String getLatestVersionUpdateLink() {
        return this.sharedPreferences.getString("KEY_LATEST_VERSION_UPDATE_LINK", null);
    }

    public final void setLatestVersionUpdateLink(String value) {
        this.sharedPreferences.edit().putString("KEY_LATEST_VERSION_UPDATE_LINK", value).apply();
    }

    public final String getLatestVersionName() {
        return this.sharedPreferences.getString("KEY_LATEST_VERSION_NAME", null);
    }

    public final void setLatestVersionName(String value) {
        this.sharedPreferences.edit().putString("KEY_LATEST_VERSION_NAME", value).apply();
    }

    public final String getVersionMessage() {
        return this.sharedPreferences.getString("KEY_VERSION_MESSAGE", null);
    }

    public final void setVersionMessage(String value) {
        this.sharedPreferences.edit().putString("KEY_VERSION_MESSAGE", value).apply();
    }

    /**
     * The stored int is used as an index into values(), so reordering or removing
     * ClientVersionTypeEnum constants changes what old values mean, and an index outside the array
     * throws ArrayIndexOutOfBoundsException. With nothing stored, LATEST's ordinal is the default,
     * so the result is LATEST.
     */
    public final ClientVersionTypeEnum getClientVersionType() {
        return ClientVersionTypeEnum.values()[this.sharedPreferences.getInt("KEY_MINIMUM_VERSION_CODE", ClientVersionTypeEnum.LATEST.ordinal())];
    }

    /**
     * Saves the enum position under the key getClientVersionType reads, e.g. 0 for the first
     * declared constant.
     */
    public final void setClientVersionType(ClientVersionTypeEnum value) {
        Intrinsics.b(value, "value");
        this.sharedPreferences.edit().putInt("KEY_MINIMUM_VERSION_CODE", value.ordinal()).apply();
    }

    /**
     * Unlike the other string getters this one defaults to an empty string, so callers get a
     * non-null value when nothing is stored.
     */
    public final String getMyFriendInvitationCode() {
        return this.sharedPreferences.getString("KEY_FRIEND_INVITATION_CODE", "");
    }

    public final void setMyFriendInvitationCode(String value) {
        this.sharedPreferences.edit().putString("KEY_FRIEND_INVITATION_CODE", value).apply();
    }

    public final void setShowcaseShown(boolean value) {
        this.sharedPreferences.edit().putBoolean("KEY_SHOWCASE_SHOWN", value).apply();
    }

    public final boolean getShowcaseShown() {
        return this.sharedPreferences.getBoolean("KEY_SHOWCASE_SHOWN", false);
    }

    public final void setShownIntro(boolean value) {
        this.sharedPreferences.edit().putBoolean("KEY_SHOWN_INTRO", value).apply();
    }

    public final boolean getShownIntro() {
        return this.sharedPreferences.getBoolean("KEY_SHOWN_INTRO", false);
    }

    /**
     * When unset, the default comes from the textColorDay resource on every call; nothing is
     * written to the file until setBookTextColor runs.
     */
    public final int getBookTextColor() {
        return this.sharedPreferences.getInt("KEY_BOOK_TEXT_COLOR", ContextCompat.getColor(this.context, R.color.textColorDay));
    }

    public final void setBookTextColor(int value) {
        this.sharedPreferences.edit().putInt("KEY_BOOK_TEXT_COLOR", value).apply();
    }

    /**
     * Same pattern as getBookTextColor, falling back to the backgroundDay colour resource.
     */
    public final int getBookBackgroundColor() {
        return this.sharedPreferences.getInt("KEY_BOOK_BACKGROUND_COLOR", ContextCompat.getColor(this.context, R.color.backgroundDay));
    }

    public final void setBookBackgroundColor(int value) {
        this.sharedPreferences.edit().putInt("KEY_BOOK_BACKGROUND_COLOR", value).apply();
    }

    /**
     * Returns 15 until a size is stored.
     */
    public final int getBookTextSize() {
        return this.sharedPreferences.getInt("KEY_BOOK_TEXT_SIZE", 15);
    }

    public final void setBookTextSize(int value) {
        this.sharedPreferences.edit().putInt("KEY_BOOK_TEXT_SIZE", value).apply();
    }

    public final void setBookFont(String value) {
        Intrinsics.b(value, "value");
        this.sharedPreferences.edit().putString("KEY_BOOK_FONT", value).apply();
    }

    public final String getBookFont() {
        // Falls back to the fonts path given here when no font has been stored.
        String string = this.sharedPreferences.getString("KEY_BOOK_FONT", "fonts/IRANSansFaNum.ttf");
        Intrinsics.a(string, "sharedPreferences.getStr… MyApplication.FONT_PATH)");
        return string;
    }

    public final void setBookLineHeight(float value) {
        this.sharedPreferences.edit().putFloat("KEY_BOOK_LINE_HEIGHT", value).apply();
    }

    /**
     * Returns 1.75f until a value is stored; the key is written only with putFloat, matching this
     * read.
     */
    public final float getBookLineHeight() {
        return this.sharedPreferences.getFloat("KEY_BOOK_LINE_HEIGHT", 1.75f);
    }
}
