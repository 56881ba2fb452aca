/*
 * Maps an InputMode to the ScanMethod that decides which scan view is shown.
 */
package app.overview.models;

import kotlin.jvm.internal.Intrinsics;

import com.galneto.retail.domain.collect.CollectPresenter.InputMode;

import kotlin.NoWhenBranchMatchedException;

public abstract class ScanMethodMappingKt {

    public static final ScanMethod toScanMethod(InputMode inputMode) {
        ScanMethod scanMethod;
        // A null receiver throws here, before the switch runs.
        Intrinsics.checkNotNullParameter(inputMode, "<this>");
        // INVENTORY and IDENTIFY both map to RFID, BARCODE maps to BARCODE_SCANNER and MANUAL maps
        // to CAMERA, so no input mode yields NONE; any other constant reaching the switch throws
        // NoWhenBranchMatchedException.
        switch (inputMode) {
            case INVENTORY:
            case IDENTIFY:
                scanMethod = ScanMethod.RFID;
                break;
            case BARCODE:
                scanMethod = ScanMethod.BARCODE_SCANNER;
                break;
            case MANUAL:
                scanMethod = ScanMethod.CAMERA;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return scanMethod;
    }

}
