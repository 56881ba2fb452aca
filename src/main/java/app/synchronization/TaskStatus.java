/*
 * Three outcome states of a task item: running, failed or finished.
 */
package app.synchronization;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TaskStatus {
    RUNNING,
    FAILED,
    FINISHED;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}
