package app.overview.models;

import Hk.a_2;
import Hk.b_2;

public enum ScanMethod {
    /**
     * NONE matches no view id in ScanViewBindings, so it hides all three scan views.
     */
    RFID, BARCODE_SCANNER, CAMERA, NONE;

    private static final a_2 entries;

    static {
        ScanMethod[] values = values();
        entries = b_2.a(values);
    }

}
