/*
 * Media kind of a theme resource, filled one-to-one by ThemeMapper.
 */
package themes.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ResourceMimeType {
   IMAGE,
   VIDEO,
   UNKNOWN;

   private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
