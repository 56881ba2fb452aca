/*
 * Bundles a task's TaskStatus with three optional strings for its last successful run, last run
 * and next run. State is the only required field. A second constructor takes a bit mask that can
 * force lastSuccessfulRun to null before delegating, and equals, hashCode and toString cover all
 * four fields.
 */
package app.task2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TaskStatusModel {
    private final String lastSuccessfulRun;
    private final String lastRun;
    private final String nextRun;
    private final TaskStatus state;

    /**
     * The three run strings are stored as given, null allowed; only state is null-checked.
     */
    public TaskStatusModel(String lastSuccessfulRun, String lastRun, String nextRun, TaskStatus state) {
        Intrinsics.checkNotNullParameter(state, "state");
        this.lastSuccessfulRun = lastSuccessfulRun;
        this.lastRun = lastRun;
        this.nextRun = nextRun;
        this.state = state;
    }

    // Uses null for lastSuccessfulRun when its bit is set in mask
    public TaskStatusModel(String lastSuccessfulRun, String lastRun, String nextRun, TaskStatus state, int mask, DefaultConstructorMarker marker) {
        // Only bit 1 is read, and marker is ignored. Mask 1 or 3 yields a null lastSuccessfulRun
        // whatever was passed, while mask 0 or 2 keeps the passed value.
        this((mask & 1) != 0 ? null : lastSuccessfulRun, lastRun, nextRun, state);
    }

    public final String getLastRun() {
        return lastRun;
    }

    public final String getLastSuccessfulRun() {
        return lastSuccessfulRun;
    }

    public final String getNextRun() {
        return nextRun;
    }

    public final TaskStatus getState() {
        return state;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TaskStatusModel)) {
            return false;
        }
        TaskStatusModel other = (TaskStatusModel) o;
        if (!Intrinsics.areEqual(lastSuccessfulRun, other.lastSuccessfulRun)) {
            return false;
        }
        if (!Intrinsics.areEqual(lastRun, other.lastRun)) {
            return false;
        }
        if (!Intrinsics.areEqual(nextRun, other.nextRun)) {
            return false;
        }
        // State equality follows TaskStatus: field by field for Running, by identity for the
        // singleton states.
        if (!Intrinsics.areEqual(state, other.state)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String lastSuccessfulRun = this.lastSuccessfulRun;
        int hashCode = (lastSuccessfulRun == null ? 0 : lastSuccessfulRun.hashCode()) * 31;
        String lastRun = this.lastRun;
        int result = (hashCode + (lastRun == null ? 0 : lastRun.hashCode())) * 31;
        String nextRun = this.nextRun;
        // Each null run string contributes 0 before the next multiplication by 31. State is
        // non-null, so it is hashed directly.
        return (result + (nextRun != null ? nextRun.hashCode() : 0)) * 31 + state.hashCode();
    }

    @Override
    public String toString() {
        return "TaskStatusModel(lastSuccessfulRun=" + lastSuccessfulRun + ", lastRun=" + lastRun + ", nextRun=" + nextRun + ", state=" + state + ")";
    }
}
