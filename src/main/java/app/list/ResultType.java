/*
 * Kinds of list result. Only EMPTY rows show their EPC and get highlighting.
 */
package app.list;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ResultType {
    EMPTY,
    GTIN,
    ARTICLE;

    private static final EnumEntries<ResultType> entries = EnumEntriesKt.enumEntries(ResultType.values());
}
