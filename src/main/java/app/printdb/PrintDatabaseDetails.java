/*
 * Holds seven counts describing a print database: total tasks, total jobs, and tasks that are
 * queued, printing, paused, stopped and finished. Nothing checks the counts against each other, so
 * the per-state counts need not add up to totalTaskCount, and negative values are accepted.
 * Getters exist for five of the counts; printingTaskCount and pausedTaskCount are read only by
 * equals, hashCode and toString. Instances compare by value across all seven counts.
 */
package app.printdb;

public final class PrintDatabaseDetails {

    private final int totalTaskCount;
    private final int totalJobCount;
    private final int queuedTaskCount;
    private final int printingTaskCount;
    private final int pausedTaskCount;
    private final int stoppedTaskCount;
    private final int finishedTaskCount;

    public PrintDatabaseDetails(int totalTaskCount, int totalJobCount, int queuedTaskCount, int printingTaskCount, int pausedTaskCount, int stoppedTaskCount, int finishedTaskCount) {
        this.totalTaskCount = totalTaskCount;
        this.totalJobCount = totalJobCount;
        this.queuedTaskCount = queuedTaskCount;
        this.printingTaskCount = printingTaskCount;
        this.pausedTaskCount = pausedTaskCount;
        this.stoppedTaskCount = stoppedTaskCount;
        this.finishedTaskCount = finishedTaskCount;
    }

    public final int getFinishedTaskCount() {
        return this.finishedTaskCount;
    }

    public final int getQueuedTaskCount() {
        return this.queuedTaskCount;
    }

    public final int getStoppedTaskCount() {
        return this.stoppedTaskCount;
    }

    public final int getTotalJobCount() {
        return this.totalJobCount;
    }

    public final int getTotalTaskCount() {
        return this.totalTaskCount;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PrintDatabaseDetails)) {
            return false;
        }
        PrintDatabaseDetails that = (PrintDatabaseDetails) other;
        // Fields are compared in constructor order, and the first mismatch returns false, so
        // equality needs all seven counts to match.
        if (this.totalTaskCount != that.totalTaskCount) {
            return false;
        }
        if (this.totalJobCount != that.totalJobCount) {
            return false;
        }
        if (this.queuedTaskCount != that.queuedTaskCount) {
            return false;
        }
        if (this.printingTaskCount != that.printingTaskCount) {
            return false;
        }
        if (this.pausedTaskCount != that.pausedTaskCount) {
            return false;
        }
        if (this.stoppedTaskCount != that.stoppedTaskCount) {
            return false;
        }
        return this.finishedTaskCount == that.finishedTaskCount;
    }

    @Override
    public int hashCode() {
        // Integer.hashCode returns the value itself, so the result starts from totalTaskCount and
        // folds each later count as h = h*31 + count; seven counts of 1 give 917087137, all zeros
        // give 0, and larger counts wrap around on int overflow without error.
        return (((((((((((Integer.hashCode(this.totalTaskCount) * 31) + Integer.hashCode(this.totalJobCount)) * 31) + Integer.hashCode(this.queuedTaskCount)) * 31) + Integer.hashCode(this.printingTaskCount)) * 31) + Integer.hashCode(this.pausedTaskCount)) * 31) + Integer.hashCode(this.stoppedTaskCount)) * 31) + Integer.hashCode(this.finishedTaskCount);
    }

    @Override
    public String toString() {
        return "PrintDatabaseDetails(totalTaskCount=" + this.totalTaskCount + ", totalJobCount=" + this.totalJobCount + ", queuedTaskCount=" + this.queuedTaskCount + ", printingTaskCount=" + this.printingTaskCount + ", pausedTaskCount=" + this.pausedTaskCount + ", stoppedTaskCount=" + this.stoppedTaskCount + ", finishedTaskCount=" + this.finishedTaskCount + ')';
    }
}
