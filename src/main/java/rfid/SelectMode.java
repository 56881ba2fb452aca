package rfid;

/**
 * Which tags a Gen2 query addresses by their SL flag.
 */
public enum SelectMode {
    ALL,
    ASSERTED,
    DEASSERTED
}
