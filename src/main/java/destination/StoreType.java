/*
 * Fixed set of store categories, including UNKNOWN; $ENTRIES holds them as a Kotlin EnumEntries
 * list in declaration order.
 */
package destination;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum StoreType {
    DIY_SHOP,
    ELECTRONICS,
    FASHION,
    HEALTH_AND_BEAUTY,
    OFFICE,
    PRINT_SHOP,
    PRODUCTION_FACILITY,
    SHOPPING_MALL,
    DISTRIBUTION_CENTRE,
    SPORT,
    SUPERMARKET,
    UNKNOWN;

    private static final EnumEntries<StoreType> $ENTRIES = EnumEntriesKt.enumEntries(values());
}
