/*
 * The two shipment actions a caller can choose from: viewing incoming shipments or printing. An
 * entries list mirrors values().
 */
package zaltenex;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ShipmentAction {
    INCOMING_SHIPMENTS,
    PRINT;

    private static final EnumEntries<ShipmentAction> entries = EnumEntriesKt.enumEntries(values());
}
