/*
 * Seven named payment states, and declaration order gives each its ordinal.
 */
package ir.cylabex.app.logic.status;

public enum PaymentStatus {
    PEND,
    SUCCESSFUL,
    FAILED,
    SUCCESSFUL_BEFORE,
    CANCELLED,
    NOTDONE,
    OTHER
}
