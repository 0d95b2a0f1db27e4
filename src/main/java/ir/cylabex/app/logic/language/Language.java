/*
 * Pairs each supported language with the short code used for locale setup.
 */
package ir.cylabex.app.logic.language;

public enum Language {
    EN("en"),
    FA("fa");

    private final String code;

    Language(String code) {
        this.code = code;
    }

    public final String getCode() {
        return code;
    }
}
