/*
 * Abstract type that joins the command, radio, inventory, selection, status and device-info
 * contracts and adds nothing itself.
 */
package app.rfid5;

public abstract class BaseReader implements ReaderCommands, RadioControl, InventoryControl, SelectionControl, ScanStatus, DeviceInfo {
}
