package rfid;

/**
 * Gen2 inventory session; A is session S0.
 */
public enum Session2 {
    A,
    S1,
    S2,
    S3
}
