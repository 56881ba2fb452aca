/*
 * Two-constant article kind, with a cached read-only entries list built from values().
 */
package app.collect.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ArticleType {
   ARTICLE,
   GTIN;

   private static final EnumEntries entries0 = EnumEntriesKt.enumEntries(values());
}
