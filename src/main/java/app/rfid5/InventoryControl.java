/*
 * Contract for starting an inventory and setting its three boolean flags.
 */
package app.rfid5;

public interface InventoryControl {
    int startInventory();

    int setInventoryFlags(boolean enabled, boolean trueForNoMask, boolean trueForTrackTag);
}
