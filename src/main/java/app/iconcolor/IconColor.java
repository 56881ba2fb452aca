/*
 * Defines the three colour options an icon can be shown in.
 */
package app.iconcolor;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum IconColor {
    BLUE,
    GRAY,
    WHITE;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}
