package com.galneto.retail.components.hal.pda.barcode.zebra.datawedge;

/**
 * Neither DataWedge package is installed on the device, so no DataWedge scanner can be used.
 * Unchecked, like the Kotlin exceptions the callers expect.
 */
public final class DataWedgeNotInstalledException extends RuntimeException {
    public DataWedgeNotInstalledException() {
        super("DataWedge is not installed");
    }
}
