/*
 * Enumerates the kinds of identifier a search list item can use: GTIN, option code, SKU code or
 * UNKNOWN, with an entries list and an empty Companion.
 */
package searchlist;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum SearchItemIdentifierType {
    GTIN,
    OPTION_CODE,
    SKU_CODE,
    UNKNOWN;

    private static final EnumEntries ENTRIES;
    public static final Companion Companion = new Companion(null);

    static {
        ENTRIES = EnumEntriesKt.enumEntries(values());
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        private Companion() {
        }
    }
}
