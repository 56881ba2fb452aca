/*
 * Names the reader kinds, including UNSUPPORTED; the entries field keeps them in declaration
 * order.
 */
package app.reader3;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ReaderType {
    IDHAND,
    SIMULATED,
    ZEBRA_SDK_RFDXXXX,
    ZEBRA_ZETI_RFD8500,
    TSL,
    BLUEBIRD_RFR90X,
    UNSUPPORTED,
    ;

    private static final EnumEntries<ReaderType> entries = EnumEntriesKt.enumEntries(ReaderType.values());
}
