/*
 * Three code kinds, with entries wrapping values() in declaration order as an EnumEntries list.
 */
package scanning;

import enums.EnumEntries;
import enums.EnumEntriesFactory;

public enum CodeType {
    NONE,
    GTIN,
    ARTICLE;

    private static final EnumEntries<CodeType> entries = EnumEntriesFactory.enumEntriesOf(values());
}
