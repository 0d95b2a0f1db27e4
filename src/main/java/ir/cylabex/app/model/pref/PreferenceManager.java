/*
 * Keeps the signed-in user's profile, app version notice fields, reader display settings and
 * one-time flags in one private SharedPreferences file, one key per value. The constructor is
 * private, so instances come only from the nested Companion, a SingletonHolder given that
 * constructor as its factory, and every caller shares one manager and one file. Each getter reads
 * its key and falls back to a fixed default when the key is absent. Each setter opens an editor
 * and applies a single change. Enums are stored either by ordinal or by constant name, and getUser
 * assembles a User from the stored profile fields.
 */
package ir.cylabex.app.model.pref;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.core.content.ContextCompat;

import java.util.Objects;

import ir.cylabex.app.R;
import ir.cylabex.app.logic.SingletonHolder;
import ir.cylabex.app.logic.account.Gender;
import ir.cylabex.app.logic.webservice.response.base.Multimedia;
import ir.cylabex.app.logic.webservice.response.base.User;
import ir.cylabex.app.logic.webservice.response.version.ClientVersionTypeEnum;

public final class PreferenceManager {
    /**
     * The shared holder of the single instance; the lowercase alias on the next line points at
     * this same object, so both names return the same manager.
     */
    public static final Companion Companion = new Companion();
    public static final Companion companion = Companion;

    // Static form for callers that write PreferenceManager.getInstance(context).
    public static PreferenceManager getInstance(Context context) {
        return Companion.getInstance(context);
    }

    /**
     * Each key's stored text equals its constant name; changing a value orphans data already saved
     * under the old text, and lookups then return defaults.
     */
    private static final String KEY_USER_ID = "KEY_USER_ID";
    private static final String KEY_FIRST_NAME = "KEY_FIRST_NAME";
    private static final String KEY_LAST_NAME = "KEY_LAST_NAME";
    private static final String KEY_FATHER_NAME = "KEY_FATHER_NAME";
    private static final String KEY_GENDER = "KEY_GENDER";
    private static final String KEY_EMAIL = "KEY_EMAIL";
    private static final String KEY_PASSWORD = "KEY_PASSWORD";
    private static final String KEY_AVATAR = "KEY_AVATAR";
    private static final String KEY_MOBILE = "KEY_MOBILE";
    private static final String KEY_INVITATION_CODE = "KEY_INVITATION_CODE";
    private static final String KEY_BIRTH_DATE = "KEY_BIRTH_DATE";
    private static final String KEY_NATIONAL_CODE = "KEY_NATIONAL_CODE";
    private static final String KEY_LATEST_VERSION_NAME = "KEY_LATEST_VERSION_NAME";
    private static final String KEY_VERSION_MESSAGE = "KEY_VERSION_MESSAGE";
    private static final String KEY_LATEST_VERSION_UPDATE_LINK = "KEY_LATEST_VERSION_UPDATE_LINK";
    /**
     * Despite its name, this key holds the ordinal of ClientVersionTypeEnum written by
     * setClientVersionType.
     */
    private static final String KEY_MINIMUM_VERSION_CODE = "KEY_MINIMUM_VERSION_CODE";
    private static final String KEY_SHOWCASE_SHOWN = "KEY_SHOWCASE_SHOWN";
    private static final String KEY_SHOWN_INTRO = "KEY_SHOWN_INTRO";
    private static final String KEY_PLAYER_LANDSCAPE = "KEY_PLAYER_LANDSCAPE";
    private static final String KEY_READ_BOOKS_WITHOUT_LOGIN = "KEY_READ_BOOKS_WITHOUT_LOGIN";
    private static final String KEY_DOWNLOADED_ALL_BOOKS = "KEY_DOWNLOADED_ALL_BOOKS";
    private static final String KEY_BOOK_TEXT_SIZE = "KEY_BOOK_TEXT_SIZE";
    private static final String KEY_BOOK_TEXT_COLOR = "KEY_BOOK_TEXT_COLOR";
    private static final String KEY_BOOK_BACKGROUND_COLOR = "KEY_BOOK_BACKGROUND_COLOR";
    private static final String KEY_BOOK_FONT = "KEY_BOOK_FONT";
    private static final String KEY_BOOK_LINE_HEIGHT = "KEY_BOOK_LINE_HEIGHT";
    private static final String KEY_HIGHLIGHT_COLOR_INT = "KEY_HIGHLIGHT_COLOR_INT";
    private static final String KEY_IS_INVITED = "KEY_IS_INVITED";
    private static final String KEY_IS_EDITABLE = "KEY_IS_EDITABLE";
    private static final String KEY_USER_TOTAL_RATE = "KEY_USER_TOTAL_RATE";
    private static final String KEY_USER_MONTH_RATE = "KEY_USER_MONTH_RATE";
    private static final String KEY_USER_TOTAL_RANK = "KEY_USER_TOTAL_RANK";
    private static final String KEY_HIGHLIGHT_COLOR = "KEY_HIGHLIGHT_COLOR";
    private static final String KEY_FRIEND_INVITATION_CODE = "KEY_FRIEND_INVITATION_CODE";
    private static final String KEY_FLOATING_VIEW_POSITION = "KEY_FLOATING_VIEW_POSITION";

    /**
     * Kept so the reader color getters can resolve their default color resources.
     */
    private final Context context;
    private final SharedPreferences sharedPreferences;

    /**
     * Opened in MODE_PRIVATE, so the file is readable only by this app.
     */
    private PreferenceManager(Context context) {
        this.context = context;
        // The file name comes from PreferenceManagerKt, so every instance opens the same file;
        // changing that name starts from an empty file.
        this.sharedPreferences = context.getSharedPreferences(PreferenceManagerKt.getFILE_NAME(), Context.MODE_PRIVATE);
    }

    /**
     * -1 is the sentinel for no stored user id.
     */
    public final int getUserId() {
        return sharedPreferences.getInt(KEY_USER_ID, -1);
    }

    /**
     * apply() updates the in-memory values at once and writes to disk in the background without
     * reporting failure; every setter here follows this pattern.
     */
    public final void setUserId(int userId) {
        sharedPreferences.edit().putInt(KEY_USER_ID, userId).apply();
    }

    /**
     * Logged in means any stored id other than -1; storing -1 through setUserId makes this false
     * again.
     */
    public final boolean isLogin() {
        return getUserId() != -1;
    }

    /**
     * One-time flags default to false, so each reads as not done until its setter stores true.
     */
    public final boolean getShownIntro() {
        return sharedPreferences.getBoolean(KEY_SHOWN_INTRO, false);
    }

    public final void setShownIntro(boolean shown) {
        sharedPreferences.edit().putBoolean(KEY_SHOWN_INTRO, shown).apply();
    }

    public final boolean getShowcaseShown() {
        return sharedPreferences.getBoolean(KEY_SHOWCASE_SHOWN, false);
    }

    public final void setShowcaseShown(boolean shown) {
        sharedPreferences.edit().putBoolean(KEY_SHOWCASE_SHOWN, shown).apply();
    }

    public final boolean getDownloadedAllBooks() {
        return sharedPreferences.getBoolean(KEY_DOWNLOADED_ALL_BOOKS, false);
    }

    public final void setDownloadedAllBooks(boolean downloaded) {
        sharedPreferences.edit().putBoolean(KEY_DOWNLOADED_ALL_BOOKS, downloaded).apply();
    }

    /**
     * Indexes values() with the stored ordinal, defaulting to LATEST's ordinal when unset. A
     * stored number outside the enum's range throws ArrayIndexOutOfBoundsException, and reordering
     * the constants changes which constant an old stored number maps to.
     */
    public final ClientVersionTypeEnum getClientVersionType() {
        return ClientVersionTypeEnum.values()[sharedPreferences.getInt(KEY_MINIMUM_VERSION_CODE,
                ClientVersionTypeEnum.LATEST.ordinal())];
    }

    /**
     * Stores the position, not the name; value must be non-null or ordinal() throws.
     */
    public final void setClientVersionType(ClientVersionTypeEnum value) {
        sharedPreferences.edit().putInt(KEY_MINIMUM_VERSION_CODE, value.ordinal()).apply();
    }

    /**
     * The version text getters return null until a value is stored.
     */
    public final String getLatestVersionName() {
        return sharedPreferences.getString(KEY_LATEST_VERSION_NAME, null);
    }

    public final void setLatestVersionName(String versionName) {
        sharedPreferences.edit().putString(KEY_LATEST_VERSION_NAME, versionName).apply();
    }

    public final String getVersionMessage() {
        return sharedPreferences.getString(KEY_VERSION_MESSAGE, null);
    }

    public final void setVersionMessage(String message) {
        sharedPreferences.edit().putString(KEY_VERSION_MESSAGE, message).apply();
    }

    public final String getLatestVersionUpdateLink() {
        return sharedPreferences.getString(KEY_LATEST_VERSION_UPDATE_LINK, null);
    }

    public final void setLatestVersionUpdateLink(String link) {
        sharedPreferences.edit().putString(KEY_LATEST_VERSION_UPDATE_LINK, link).apply();
    }

    /**
     * Profile string getters return null until their key has been stored.
     */
    public final String getFirstName() {
        return sharedPreferences.getString(KEY_FIRST_NAME, null);
    }

    public final void setFirstName(String firstName) {
        sharedPreferences.edit().putString(KEY_FIRST_NAME, firstName).apply();
    }

    public final String getLastName() {
        return sharedPreferences.getString(KEY_LAST_NAME, null);
    }

    public final void setLastName(String lastName) {
        sharedPreferences.edit().putString(KEY_LAST_NAME, lastName).apply();
    }

    public final String getFatherName() {
        return sharedPreferences.getString(KEY_FATHER_NAME, null);
    }

    public final void setFatherName(String fatherName) {
        sharedPreferences.edit().putString(KEY_FATHER_NAME, fatherName).apply();
    }

    /**
     * Unset gives null; a stored name that no longer matches a Gender constant makes valueOf throw
     * IllegalArgumentException.
     */
    public final Gender getGender() {
        String string = sharedPreferences.getString(KEY_GENDER, null);
        return string != null ? Gender.valueOf(string) : null;
    }

    /**
     * A null gender writes null, which SharedPreferences treats as removing the key, so getGender
     * then returns null.
     */
    public final void setGender(Gender gender) {
        sharedPreferences.edit().putString(KEY_GENDER, gender == null ? null : gender.name()).apply();
    }

    public final String getEmail() {
        return sharedPreferences.getString(KEY_EMAIL, null);
    }

    public final void setEmail(String email) {
        sharedPreferences.edit().putString(KEY_EMAIL, email).apply();
    }

    public final String getPassword() {
        return sharedPreferences.getString(KEY_PASSWORD, null);
    }

    public final void setPassword(String password) {
        sharedPreferences.edit().putString(KEY_PASSWORD, password).apply();
    }

    public final String getAvatar() {
        return sharedPreferences.getString(KEY_AVATAR, null);
    }

    public final void setAvatar(String avatar) {
        sharedPreferences.edit().putString(KEY_AVATAR, avatar).apply();
    }

    public final String getMobile() {
        return sharedPreferences.getString(KEY_MOBILE, null);
    }

    public final void setMobile(String mobile) {
        sharedPreferences.edit().putString(KEY_MOBILE, mobile).apply();
    }

    public final String getInvitationCode() {
        return sharedPreferences.getString(KEY_INVITATION_CODE, null);
    }

    public final void setInvitationCode(String invitationCode) {
        sharedPreferences.edit().putString(KEY_INVITATION_CODE, invitationCode).apply();
    }

    /**
     * -1 marks an unset birth date; getUser passes it through as is, sentinel included.
     */
    public final long getBirthDate() {
        return sharedPreferences.getLong(KEY_BIRTH_DATE, -1L);
    }

    public final void setBirthDate(long birthDate) {
        sharedPreferences.edit().putLong(KEY_BIRTH_DATE, birthDate).apply();
    }

    public final String getNationalCode() {
        return sharedPreferences.getString(KEY_NATIONAL_CODE, null);
    }

    public final void setNationalCode(String nationalCode) {
        sharedPreferences.edit().putString(KEY_NATIONAL_CODE, nationalCode).apply();
    }

    /**
     * Defaults to true, so landscape is assumed until false is stored.
     */
    public final boolean isPlayerLandscape() {
        return sharedPreferences.getBoolean(KEY_PLAYER_LANDSCAPE, true);
    }

    public final void setPlayerLandscape(boolean landscape) {
        sharedPreferences.edit().putBoolean(KEY_PLAYER_LANDSCAPE, landscape).apply();
    }

    /**
     * Held as one string; this class neither parses nor checks its content.
     */
    public final String getReadBooksWithoutLogin() {
        return sharedPreferences.getString(KEY_READ_BOOKS_WITHOUT_LOGIN, null);
    }

    public final void setReadBooksWithoutLogin(String books) {
        sharedPreferences.edit().putString(KEY_READ_BOOKS_WITHOUT_LOGIN, books).apply();
    }

    /**
     * Defaults to 15; no range is enforced, so any stored int is returned unchanged.
     */
    public final int getBookTextSize() {
        return sharedPreferences.getInt(KEY_BOOK_TEXT_SIZE, 15);
    }

    public final void setBookTextSize(int size) {
        sharedPreferences.edit().putInt(KEY_BOOK_TEXT_SIZE, size).apply();
    }

    /**
     * When unset, the default is resolved from the day text color resource on each call; a stored
     * value always takes precedence.
     */
    public final int getBookTextColor() {
        return sharedPreferences.getInt(KEY_BOOK_TEXT_COLOR, ContextCompat.getColor(context, R.color.textColorDay));
    }

    /**
     * The argument is stored as the text color int.
     */
    public final void setBookTextColor(int size) {
        sharedPreferences.edit().putInt(KEY_BOOK_TEXT_COLOR, size).apply();
    }

    /**
     * Same scheme as the text color, falling back to the day background color resource.
     */
    public final int getBookBackgroundColor() {
        return sharedPreferences.getInt(KEY_BOOK_BACKGROUND_COLOR, ContextCompat.getColor(context, R.color.backgroundDay));
    }

    public final void setBookBackgroundColor(int size) {
        sharedPreferences.edit().putInt(KEY_BOOK_BACKGROUND_COLOR, size).apply();
    }

    /**
     * The default asset path is non-null, and setBookFont(null) removes the key rather than
     * storing null, so requireNonNull does not throw through this class's own setters.
     */
    public final String getBookFont() {
        return Objects.requireNonNull(sharedPreferences.getString(KEY_BOOK_FONT, "fonts/IRANSansFaNum.ttf"));
    }

    public final void setBookFont(String value) {
        sharedPreferences.edit().putString(KEY_BOOK_FONT, value).apply();
    }

    /**
     * Defaults to 1.75 when unset.
     */
    public final float getBookLineHeight() {
        return sharedPreferences.getFloat(KEY_BOOK_LINE_HEIGHT, 1.75f);
    }

    public final void setBookLineHeight(float value) {
        sharedPreferences.edit().putFloat(KEY_BOOK_LINE_HEIGHT, value).apply();
    }

    /**
     * Integer highlight color, stored apart from the string highlight color further down; this
     * class does not keep the two in step.
     */
    public final int getHighlightColorInt() {
        return sharedPreferences.getInt(KEY_HIGHLIGHT_COLOR_INT, -4446268);
    }

    public final void setHighlightColorInt(int value) {
        sharedPreferences.edit().putInt(KEY_HIGHLIGHT_COLOR_INT, value).apply();
    }

    /**
     * The invited and editable flags both default to false.
     */
    public final boolean getInvited() {
        return sharedPreferences.getBoolean(KEY_IS_INVITED, false);
    }

    public final void setInvited(boolean value) {
        sharedPreferences.edit().putBoolean(KEY_IS_INVITED, value).apply();
    }

    public final boolean getEditable() {
        return sharedPreferences.getBoolean(KEY_IS_EDITABLE, false);
    }

    public final void setEditable(boolean value) {
        sharedPreferences.edit().putBoolean(KEY_IS_EDITABLE, value).apply();
    }

    /**
     * Rates and rank default to 0 when nothing has been stored.
     */
    public final int getUserTotalRate() {
        return sharedPreferences.getInt(KEY_USER_TOTAL_RATE, 0);
    }

    public final void setUserTotalRate(int value) {
        sharedPreferences.edit().putInt(KEY_USER_TOTAL_RATE, value).apply();
    }

    public final int getUserMonthRate() {
        return sharedPreferences.getInt(KEY_USER_MONTH_RATE, 0);
    }

    public final void setUserMonthRate(int value) {
        sharedPreferences.edit().putInt(KEY_USER_MONTH_RATE, value).apply();
    }

    public final int getUserTotalRank() {
        return sharedPreferences.getInt(KEY_USER_TOTAL_RANK, 0);
    }

    public final void setUserTotalRank(int value) {
        sharedPreferences.edit().putInt(KEY_USER_TOTAL_RANK, value).apply();
    }

    /**
     * String form of the highlight color with a fixed default; as with the font, a null write
     * removes the key, so the default comes back.
     */
    public final String getHighlightColor() {
        return Objects.requireNonNull(sharedPreferences.getString(KEY_HIGHLIGHT_COLOR, "#82D77D"));
    }

    public final void setHighlightColor(String value) {
        sharedPreferences.edit().putString(KEY_HIGHLIGHT_COLOR, value).apply();
    }

    /**
     * Unlike the other string getters, this one defaults to an empty string instead of null.
     */
    public final String getMyFriendInvitationCode() {
        return sharedPreferences.getString(KEY_FRIEND_INVITATION_CODE, "");
    }

    public final void setMyFriendInvitationCode(String value) {
        sharedPreferences.edit().putString(KEY_FRIEND_INVITATION_CODE, value).apply();
    }

    /**
     * Stored by constant name, with TOP as the default; renaming a constant makes valueOf throw
     * IllegalArgumentException for values saved under the old name.
     */
    public final FloatingViewPositionEnum getFloatingViewPosition() {
        String string = Objects.requireNonNull(
                sharedPreferences.getString(KEY_FLOATING_VIEW_POSITION, FloatingViewPositionEnum.TOP.name()));
        return FloatingViewPositionEnum.valueOf(string);
    }

    /**
     * value must be non-null because name() is called on it.
     */
    public final void setFloatingViewPosition(FloatingViewPositionEnum value) {
        sharedPreferences.edit().putString(KEY_FLOATING_VIEW_POSITION, value.name()).apply();
    }

    /**
     * Builds a new User from the stored fields on each call; with no one logged in it carries id
     * -1, birth date -1 and null text fields.
     */
    public final User getUser() {
        // Only the id and avatar of the multimedia are set; 508 marks the remaining arguments as defaults.
        Gender gender = getGender();
        // The multimedia gets id 0 and the stored avatar; gender is passed as its string form, or
        // as null when unset.
        return new User(Integer.valueOf(getUserId()),
                new Multimedia(Long.valueOf(0L), getAvatar(), null, null, null, null, null, null, false, 508, null),
                getFirstName(), getLastName(), getFatherName(), getEmail(), getNationalCode(),
                gender == null ? null : String.valueOf(gender), getBirthDate());
    }

    // Holds the single instance, created from the first Context passed in.
    public static final class Companion extends SingletonHolder<PreferenceManager, Context> {
        private Companion() {
            // Passes the private constructor as the factory that receives the Context.
            super(PreferenceManager::new);
        }
    }
}
