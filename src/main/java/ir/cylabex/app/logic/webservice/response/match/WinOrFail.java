/*
 * Immutable holder of three boolean flags, each read through its own getter and set only by the
 * constructors.
 */
package ir.cylabex.app.logic.webservice.response.match;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class WinOrFail {

    public final boolean getWin() {
        return Win;
    }

    public final boolean isFinalCourse() {
        return isFinalCourse;
    }

    public final boolean isLastStep() {
        return isLastStep;
    }

    private final boolean Win;

    private final boolean isFinalCourse;

    private final boolean isLastStep;

    public WinOrFail() {
        // Mask 7 has bits 1, 2 and 4 set, so the masked constructor turns all three arguments into
        // false.
        this(false, false, false, 7, null);
    }

    public WinOrFail(boolean Win, boolean isFinalCourse, boolean isLastStep) {
        this.Win = Win;
        this.isFinalCourse = isFinalCourse;
        this.isLastStep = isLastStep;
    }

    public WinOrFail(boolean win, boolean finalCourse, boolean lastStep, int mask, DefaultConstructorMarker marker) {
        // Each set mask bit replaces its argument with false: bit 1 for win, 2 for finalCourse, 4
        // for lastStep.
        this((mask & 1) != 0 ? false : win, (mask & 2) != 0 ? false : finalCourse, (mask & 4) != 0 ? false : lastStep);
    }
}
