/*
 * Converts digits between scripts. toEnglishDigits maps both Arabic-Indic and Extended
 * Arabic-Indic (Persian) digit characters to ASCII 0–9, and toPersianDigits maps ASCII digits to
 * the Persian forms in persianDigits. Other characters pass through unchanged. No replacement
 * produces a character that a later replacement looks for, so the order of the replace calls does
 * not affect the result.
 */
package ir.cylabex.app.tools;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class DigitConverter {
    public static final DigitConverter instance = new DigitConverter();
    /**
     * Indexed by digit value, so persianDigits[7] is the Persian seven.
     */
    private static final char[] persianDigits = new char[]{'۰', '۱', '۲', '۳', '۴', '۵', '۶', '۷', '۸', '۹'};

    private DigitConverter() {
    }

    public final String toEnglishDigits(String input) {
        // Null input returns null instead of failing, unlike toPersianDigits, which rejects null
        // at its parameter check.
        if (input == null) {
            return null;
        } else {

            String it = input;
            // The ten Arabic-Indic digits are replaced first, then the ten Persian ones; the two
            // sets are separate code points.
            it = StringsKt.replace(it, '٠', '0', false);
            it = StringsKt.replace(it, '١', '1', false);
            it = StringsKt.replace(it, '٢', '2', false);
            it = StringsKt.replace(it, '٣', '3', false);
            it = StringsKt.replace(it, '٤', '4', false);
            it = StringsKt.replace(it, '٥', '5', false);
            it = StringsKt.replace(it, '٦', '6', false);
            it = StringsKt.replace(it, '٧', '7', false);
            it = StringsKt.replace(it, '٨', '8', false);
            it = StringsKt.replace(it, '٩', '9', false);
            it = StringsKt.replace(it, '۰', '0', false);
            it = StringsKt.replace(it, '۱', '1', false);
            it = StringsKt.replace(it, '۲', '2', false);
            it = StringsKt.replace(it, '۳', '3', false);
            it = StringsKt.replace(it, '۴', '4', false);
            it = StringsKt.replace(it, '۵', '5', false);
            it = StringsKt.replace(it, '۶', '6', false);
            it = StringsKt.replace(it, '۷', '7', false);
            it = StringsKt.replace(it, '۸', '8', false);
            it = StringsKt.replace(it, '۹', '9', false);
            return it;
        }
    }

    public final String toPersianDigits(String input) {
        Intrinsics.checkNotNullParameter(input, "input");
        String it = input;
        // Example: "105" becomes the Persian one, zero and five, with anything that is not an
        // ASCII digit left as it is.
        it = StringsKt.replace(it, '0', persianDigits[0], false);
        it = StringsKt.replace(it, '1', persianDigits[1], false);
        it = StringsKt.replace(it, '2', persianDigits[2], false);
        it = StringsKt.replace(it, '3', persianDigits[3], false);
        it = StringsKt.replace(it, '4', persianDigits[4], false);
        it = StringsKt.replace(it, '5', persianDigits[5], false);
        it = StringsKt.replace(it, '6', persianDigits[6], false);
        it = StringsKt.replace(it, '7', persianDigits[7], false);
        it = StringsKt.replace(it, '8', persianDigits[8], false);
        it = StringsKt.replace(it, '9', persianDigits[9], false);
        return it;
    }
}
