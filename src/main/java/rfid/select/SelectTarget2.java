package rfid.select;

/**
 * Gen2 Select target: one of the four inventoried flags or the SL flag.
 */
public enum SelectTarget2 {
    INVENTORIED_SESSION_0,
    INVENTORIED_SESSION_1,
    INVENTORIED_SESSION_2,
    INVENTORIED_SESSION_3,
    SL
}
