/*
 * Lists the states a screen's action buttons can be in; each ButtonViews method shows its own view
 * only for its matching states.
 */
package app.collect3;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ButtonState {
    NONE,
    REMOVE_MODE_INACTIVE,
    REMOVE_MODE_ACTIVE,
    RFID_INVENTORY_GUN,
    RFID_INVENTORY_IDHAND,
    RFID_IDENTIFY_GUN,
    RFID_IDENTIFY_IDHAND,
    BARCODE,
    CAMERA;

    private static final EnumEntries<ButtonState> entries = EnumEntriesKt.enumEntries(values());
}
