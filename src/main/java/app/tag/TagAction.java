/*
 * Two tag actions, ACCESS and KILL, with cached entries.
 */
package app.tag;

import enums.EnumEntries;
import enums.EnumEntriesFactory;

public enum TagAction {
   ACCESS,
   KILL;

   private static final EnumEntries<TagAction> ENTRIES = EnumEntriesFactory.enumEntriesOf(values());
}
