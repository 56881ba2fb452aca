/*
 * Three print choices in declaration order, plus a private entries list built once from values().
 */
package app.print4;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum PrintOption {
    NEW_PRINT,
    CONTINUE,
    NONE;

    @NotNull
    private static final EnumEntries<PrintOption> ENTRIES = EnumEntriesKt.enumEntries(values());

}
