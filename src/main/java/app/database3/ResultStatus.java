/*
 * Three result outcomes: OK, ERROR and UNKNOWN, with a cached entries list.
 */
package app.database3;

import enums.EnumEntries;
import enums.EnumEntriesFactory;

public enum ResultStatus {
   OK,
   ERROR,
   UNKNOWN;

   private static final EnumEntries<ResultStatus> ENTRIES = EnumEntriesFactory.enumEntriesOf(values());
}
