package rfid.select;

/**
 * Gen2 Select action: what matching and non-matching tags do with the target flag.
 */
public enum SelectAction2 {
    ASLINVA_DSLINVB,
    ASLINVA_NOTHING,
    NOTHING_DSLINVB,
    NSLINVS_NOTHING,
    DSLINVB_ASLINVA,
    DSLINVB_NOTHING,
    NOTHING_ASLINVA,
    NOTHING_NSLINVS
}
