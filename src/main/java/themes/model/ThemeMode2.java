/*
 * Theme display mode, mapped one-to-one from the data ThemeMode by ThemeMapper.
 */
package themes.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ThemeMode2 {
   LIGHT,
   DARK,
   BOTH,
   UNKNOWN;

   private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
