package app.iconcolor;

import enums.EnumEntries;
import enums.EnumEntriesKt;

/**
 * Declaration order sets ordinal(): BLUE 0, GRAY 1, WHITE 2.
 */
public enum IconColor {
    BLUE,
    GRAY,
    WHITE;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}
