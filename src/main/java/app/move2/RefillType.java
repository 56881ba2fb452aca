/*
 * Lists the transfer use cases, and filter building treats MOVE apart from the three refill kinds.
 */
package app.move2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum RefillType {

  MOVE,

  REFILL_IN_STORE,

  REFILL_FROM_BARCODE,

  REFILL_FROM_SHIPMENT;

  private static final EnumEntries entryMap = EnumEntriesKt.enumEntries(values());
}
