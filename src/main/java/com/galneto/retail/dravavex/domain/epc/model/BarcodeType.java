/*
 * Lists barcode symbologies, each with a one-byte code, and maps a code back to its constant.
 */
package com.galneto.retail.dravavex.domain.epc.model;

/**
 * Types of barcodes
 */
public enum BarcodeType {
    ALL(0x00),
    UNKNOWN(0xff),
    EAN8(0x01),
    EAN13(0x02),
    UPCA(0x03),
    UPCE(0x04),
    EAN128(0x05),
    CODABAR(0x06),
    CODE_11(0x07),
    CODE_39(0x08),
    CODE_93(0x09),
    EANBOOKLAND(0x0a),
    DISCRETE2OF5(0x0b),
    INTERLEAVED2OF5(0x0c),
    CODE_128(0x0d),
    MSI(0x0e),
    GS1DATABAR(0x0f),
    ;

    private final Integer value;

    BarcodeType(int value) {
        this.value = value;
    }

    /**
     * Searches values() in order. A code with no constant, such as 0x10, gives UNKNOWN rather than
     * null or an exception.
     */
    public static BarcodeType valueOf(int i) {
        for (BarcodeType value : values()) {
            if (value.value == i) {
                return value;
            }
        }

        return UNKNOWN;
    }
}
