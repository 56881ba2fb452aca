/*
 * Immutable value of three nullable run texts (last successful, last and next), a required status
 * text and an int image. Two instances are equal when all five fields match, and hashCode and
 * toString use the same five fields in the same order, so instances can serve as map keys or be
 * compared to detect changes.
 */
package app.sync.tasks2;

import kotlin.jvm.internal.Intrinsics;

public final class OverviewViewState {
    private final int image;
    private final String lastRun;
    private final String lastSuccessfulRun;
    private final String nextRun;
    private final String status;

    /**
     * A null status is rejected at once by Kotlin's parameter check; the three run texts may be
     * null.
     */
    public OverviewViewState(String lastSuccessfulRun, String lastRun, String nextRun, String status, int image) {
        Intrinsics.checkNotNullParameter(status, "status");
        this.lastSuccessfulRun = lastSuccessfulRun;
        this.lastRun = lastRun;
        this.nextRun = nextRun;
        this.status = status;
        this.image = image;
    }

    public final int getImage() {
        return this.image;
    }

    public final String getLastRun() {
        return this.lastRun;
    }

    public final String getLastSuccessfulRun() {
        return this.lastSuccessfulRun;
    }

    public final String getNextRun() {
        return this.nextRun;
    }

    public final String getStatus() {
        return this.status;
    }

    /**
     * Compares field by field and stops at the first difference; areEqual counts two nulls as
     * equal, so states whose run texts are all null still match when status and image match.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OverviewViewState)) {
            return false;
        }
        OverviewViewState that = (OverviewViewState) other;
        if (!Intrinsics.areEqual(this.lastSuccessfulRun, that.lastSuccessfulRun)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lastRun, that.lastRun)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.nextRun, that.nextRun)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.status, that.status)) {
            return false;
        }
        return this.image == that.image;
    }

    public int hashCode() {
        String lastSuccessfulRun = this.lastSuccessfulRun;
        // A null run text adds 0, and status is hashed directly because the constructor forbids
        // null. The fields combine as ((a*31 + b)*31 + c)*31 ..., over the same fields equals
        // compares, so equal states hash alike.
        int result = lastSuccessfulRun == null ? 0 : lastSuccessfulRun.hashCode();
        int result2 = result * 31;
        String lastRun = this.lastRun;
        int result3 = result2 + (lastRun == null ? 0 : lastRun.hashCode());
        int result4 = result3 * 31;
        String nextRun = this.nextRun;
        return ((((result4 + (nextRun != null ? nextRun.hashCode() : 0)) * 31) + this.status.hashCode()) * 31) + Integer.hashCode(this.image);
    }

    public String toString() {
        // Prints every field, writing a null run text as "null".
        return "OverviewViewState(lastSuccessfulRun=" + this.lastSuccessfulRun + ", lastRun=" + this.lastRun + ", nextRun=" + this.nextRun + ", status=" + this.status + ", image=" + this.image + ")";
    }
}
