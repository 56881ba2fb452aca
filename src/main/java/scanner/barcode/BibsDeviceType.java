/*
 * Kinds of scanner device a driver reports through its getKind method.
 */
package scanner.barcode;

public enum BibsDeviceType {
    PDA_BIBS,
    READER_BIBS;

    private static final kotlin.enums.EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
