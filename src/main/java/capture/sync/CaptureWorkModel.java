/*
 * Immutable snapshot of capture work scheduling: three optional run timestamps held as strings,
 * plus a required task status. Equality, hashing and the string form include all four fields,
 * though only lastRun, nextRun and state have getters.
 */
package capture.sync;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.task2.TaskStatus;

public final class CaptureWorkModel {

    /**
     * Nullable; the defaults constructor sets it to null, which lets callers build a model without
     * a known successful run.
     */
    private final String lastSuccessfulRun;

    private final String lastRun;

    private final String nextRun;

    private final TaskStatus state;

    public CaptureWorkModel(final String lastSuccessfulRun, final String lastRun, final String nextRun, final TaskStatus state) {
        Intrinsics.checkNotNullParameter(state, "state");
        this.lastSuccessfulRun = lastSuccessfulRun;
        this.lastRun = lastRun;
        this.nextRun = nextRun;
        this.state = state;
    }

    /**
     * Mask bit 1 replaces lastSuccessfulRun with null, and the other arguments pass through
     * unchanged.
     */
    public CaptureWorkModel(final String lastSuccessfulRun, final String lastRun, final String nextRun, final TaskStatus state, final int mask, final DefaultConstructorMarker $constructor_marker) {
        this((mask & 1) != 0 ? null : lastSuccessfulRun, lastRun, nextRun, state);
    }

    public final String getLastRun() {
        return this.lastRun;
    }

    public final String getNextRun() {
        return this.nextRun;
    }

    public final TaskStatus getState() {
        return this.state;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CaptureWorkModel)) {
            return false;
        }
        final CaptureWorkModel that = (CaptureWorkModel) other;

        // All three timestamps use null-aware comparison, so null on both sides counts as equal.
        if (!Intrinsics.areEqual(this.lastSuccessfulRun, that.lastSuccessfulRun)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lastRun, that.lastRun)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.nextRun, that.nextRun)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.state, that.state)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        final String last_successful_run = this.lastSuccessfulRun;
        // Folds as ((h(lastSuccessfulRun) * 31 + h(lastRun)) * 31 + h(nextRun)) * 31 + h(state),
        // with null strings hashing to 0. With all three timestamps null, the result is just
        // state.hashCode().
        int result = (last_successful_run == null ? 0 : last_successful_run.hashCode()) * 31;

        final String last_run = this.lastRun;
        result = (result + (last_run == null ? 0 : last_run.hashCode())) * 31;

        final String next_run = this.nextRun;
        result = result + (next_run != null ? next_run.hashCode() : 0);
        result = result * 31 + this.state.hashCode();

        return result;
    }

    @Override
    public String toString() {
        return "CaptureWorkModel(lastSuccessfulRun=" + this.lastSuccessfulRun + ", lastRun=" + this.lastRun + ", nextRun=" + this.nextRun + ", state=" + this.state + ')';
    }
}
