/*
 * Severity levels that ReportingLogger maps onto the matching LogNotifier calls; allLevels holds
 * them as Kotlin enum entries.
 */
package app.crashreporting;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LogLevel {
    DEBUG,
    INFO,
    WARNING,
    ERROR;
    
    private static final EnumEntries allLevels = EnumEntriesKt.enumEntries(values());
}
