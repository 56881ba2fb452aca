package app.task2;

/**
 * Describes task state
 */
public enum TaskRunState {
    /**
     * Adding a constant affects every exhaustive switch over this enum.
     */
    RUNNING,
    FAILED,
    FINISHED
}
