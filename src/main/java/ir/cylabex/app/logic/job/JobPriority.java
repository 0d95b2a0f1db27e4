/*
 * Job priority levels; getValue gives the number the queue's Params receive.
 */
package ir.cylabex.app.logic.job;

public enum JobPriority {
    LOW(1),
    NORMAL(2),
    HIGH(3);
    
    private final int value;

    JobPriority(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
