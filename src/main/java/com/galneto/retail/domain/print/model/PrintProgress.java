/*
 * Immutable snapshot of print progress: a completed count, a total count and an optional status,
 * with value-based equality.
 */
package com.galneto.retail.domain.print.model;

import com.galneto.retail.domain.print.model.PrintTaskModel.PrintStatus;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PrintProgress {
    private final int completed;
    private final PrintStatus status;
    private final int totalCount;

    public PrintProgress(int completed, int totalCount, PrintStatus printStatus) {
        this.completed = completed;
        this.totalCount = totalCount;
        this.status = printStatus;
    }

    public PrintProgress(int completed, int totalCount, PrintStatus printStatus, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // This is the synthetic defaults constructor. Bit 4 of the mask marks the third argument
        // as omitted, which gives a null status, and other bits are ignored.
        this(completed, totalCount, (mask & 4) != 0 ? null : printStatus);
    }

    public final int getCompleted() {
        return this.completed;
    }

    public final PrintStatus getStatus() {
        return this.status;
    }

    public final int getTotalCount() {
        return this.totalCount;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PrintProgress)) {
            return false;
        }
        PrintProgress printProgress = (PrintProgress) obj;
        // Status is an enum, so identity comparison matches equals and also handles null on either
        // side.
        return this.completed == printProgress.completed && this.totalCount == printProgress.totalCount && this.status == printProgress.status;
    }

    public int hashCode() {
        int completedHash = Integer.hashCode(this.completed);
        int totalCountHash = Integer.hashCode(this.totalCount);
        // Integer.hashCode returns the value itself, so completed 2 and total 5 give (2*31+5)*31 =
        // 2077 before the status hash is added.
        int result = (completedHash * 31 + totalCountHash) * 31;
        PrintStatus printStatus = this.status;
        int statusHash;
        if (printStatus == null) {
            // A missing status adds 0, so the example above hashes to exactly 2077.
            statusHash = 0;
        } else {
            statusHash = printStatus.hashCode();
        }

        return result + statusHash;
    }

    public String toString() {
        int completed = this.completed;
        int totalCount = this.totalCount;
        PrintStatus printStatus = this.status;
        return "PrintProgress(completed=" + completed + ", totalCount=" + totalCount + ", status=" + printStatus + ")";
    }
}
