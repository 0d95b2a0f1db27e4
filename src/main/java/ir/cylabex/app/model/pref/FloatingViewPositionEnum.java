/*
 * Three vertical placements for a floating view, saved in preferences by constant name.
 */
package ir.cylabex.app.model.pref;

public enum FloatingViewPositionEnum {
    TOP,
    CENTER,
    BOTTOM
}
