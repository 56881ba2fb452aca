/*
 * Maps each reader type to the scan target the reader layer uses. Handheld gun hardware maps to
 * GUN, while the IDHAND and simulated readers map to IDHAND.
 */
package readertype;

import kotlin.jvm.internal.Intrinsics;

import reader2.ReaderConstants;

import app.reader3.ReaderType;

public final class ReaderTypeMapper {
    /**
     * A null readerType fails the parameter check before the switch runs.
     */
    public final ReaderConstants.ScanTarget mapReaderType(ReaderType readerType) {
        ReaderConstants.ScanTarget scanTarget;
        Intrinsics.checkNotNullParameter(readerType, "readerType");
        switch (readerType) {
            case IDHAND:
                scanTarget = ReaderConstants.ScanTarget.IDHAND;
                break;
            // All four of these hardware cases resolve to GUN.
            case ZEBRA_ZETI_RFD8500:
                scanTarget = ReaderConstants.ScanTarget.GUN;
                break;
            case ZEBRA_SDK_RFDXXXX:
                scanTarget = ReaderConstants.ScanTarget.GUN;
                break;
            case TSL:
                scanTarget = ReaderConstants.ScanTarget.GUN;
                break;
            case BLUEBIRD_RFR90X:
                scanTarget = ReaderConstants.ScanTarget.GUN;
                break;
            // The simulated reader is treated like IDHAND rather than GUN.
            case SIMULATED:
                scanTarget = ReaderConstants.ScanTarget.IDHAND;
                break;
            // Any other enum constant also falls back to IDHAND.
            default:
                scanTarget = ReaderConstants.ScanTarget.IDHAND;
                break;
        }
        return scanTarget;
    }
}
