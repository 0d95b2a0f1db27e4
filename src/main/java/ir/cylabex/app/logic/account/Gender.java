/*
 * Enum with exactly two constants, MALE then FEMALE, so MALE has ordinal 0.
 */
package ir.cylabex.app.logic.account;

public enum Gender {
    MALE,
    FEMALE;
}
