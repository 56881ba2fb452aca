package scanner.barcode;

public enum BibsDeviceType {
    PDA_BIBS,
    READER_BIBS;

    /**
     * Built from values(), in declaration order.
     */
    private static final Hk.a_2 entries = Hk.b_2.a(values());
}
