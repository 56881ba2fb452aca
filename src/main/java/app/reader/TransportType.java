package app.reader;

/**
 * Transport types
 */
public enum TransportType
{
    /**
     * Used when no transport type has been given.
     */
    NOT_SPECIFIED,
    /** The transport uses Bluetooth RFCOMM */
    BLUETOOTH,
    /** The transport uses a USB connection */
    USB,
    /** The transport uses a BLE connection */
    BLE,
}
