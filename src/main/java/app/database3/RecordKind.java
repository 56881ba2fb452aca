/*
 * Enumerates the thirteen record kinds and caches an entries list built once from values() in
 * declaration order.
 */
package app.database3;

import enums.EnumEntries;
import enums.EnumEntriesFactory;

public enum RecordKind {
   ARTICLE,
   DISPLAY_COMPLIANCE,
   SEARCH_LISTS,
   EXPECTED_STOCK,
   ORGANIZATION,
   STORE,
   TEAM_COUNT_MESSAGES,
   SHIPMENTS,
   OBSERVATION,
   CAPTURE,
   COMPANY_PREFIX,
   PRINT,
   LEGACY;

   private static final EnumEntries<RecordKind> ENTRIES = EnumEntriesFactory.enumEntriesOf(values());
}
