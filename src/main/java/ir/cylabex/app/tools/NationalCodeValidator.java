/*
 * Checks a ten-digit code. It rejects any other length and codes made of one repeated digit, then
 * compares the last digit with a check value computed from the first nine; failing input returns
 * false. A character that Integer.parseInt cannot read as a digit throws NumberFormatException
 * instead.
 */
package ir.cylabex.app.tools;

import kotlin.jvm.internal.Intrinsics;

public final class NationalCodeValidator {

    private NationalCodeValidator() {
    }

    public static final NationalCodeValidator instance = new NationalCodeValidator();

    private int digitValue(char digit) {
        String string = String.valueOf(digit);
        int integer = Integer.parseInt(string);
        return integer;
    }

    public final boolean isValid(String code) {
        Intrinsics.checkNotNullParameter(code, "code");
        boolean valid = false;

        if (code.length() == 10 && !code.equals("1111111111") && !code.equals("0000000000") && !code.equals("2222222222") && !code.equals("3333333333") && !code.equals("4444444444") && !code.equals("5555555555") && !code.equals("6666666666") && !code.equals("7777777777") && !code.equals("8888888888") && !code.equals("9999999999")) {

            int checkDigit = digitValue(code.charAt(9));

            // Weighted sum of the first nine digits, checked modulo 11 against the last digit
            int digitSum = (
                    digitValue(code.charAt(0)) * 10 +
                            digitValue(code.charAt(1)) * 9 +
                            digitValue(code.charAt(2)) * 8 +
                            digitValue(code.charAt(3)) * 7 +
                            digitValue(code.charAt(4)) * 6 +
                            digitValue(code.charAt(5)) * 5 +
                            digitValue(code.charAt(6)) * 4 +
                            digitValue(code.charAt(7)) * 3 +
                            digitValue(code.charAt(8)) * 2);
            // This is digitSum mod 11. Remainders 0 and 1 require the last digit to equal the
            // remainder, and larger ones require 11 minus it; a sum of 112 leaves 2 and needs a
            // last digit of 9.
            int remainder = digitSum - digitSum / 11 * 11;
            if (remainder == 0 && remainder == checkDigit
                    || remainder == 1 && checkDigit == 1) {
                valid = true;
            } else if (remainder > 1 && checkDigit == 11 - remainder) {
                valid = true;
            }

        }

        return valid;
    }
}
