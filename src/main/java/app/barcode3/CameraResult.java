/*
 * Pairs a scanned Barcode2 with a no-argument callback that the receiver can invoke to restart
 * camera scanning, as an immutable value with data-class style equality, hashing and text.
 */
package app.barcode3;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import scanner.barcode.Barcode2;

public final class CameraResult {
    private final Barcode2 barcode;
    private final Function0 restartCameraScanning;

    /**
     * Both arguments must be non-null, and the second one is stored as the restart callback.
     */
    public CameraResult(Barcode2 barcode2, Function0 dateProvider) {
        Intrinsics.checkNotNullParameter(barcode2, "barcode");
        Intrinsics.checkNotNullParameter(dateProvider, "restartCameraScanning");
        this.barcode = barcode2;
        this.restartCameraScanning = dateProvider;
    }

    public final Barcode2 getBarcode() {
        return this.barcode;
    }

    public final Function0 getRestartCameraScanning() {
        return this.restartCameraScanning;
    }

    /**
     * Two results are equal only when both their barcodes and their callbacks are equal, so two
     * results with the same barcode but different callback objects are not equal.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CameraResult)) {
            return false;
        }
        CameraResult cameraResult = (CameraResult) obj;
        if (!Intrinsics.areEqual(this.barcode, cameraResult.barcode)) {
            return false;
        }
        if (Intrinsics.areEqual(this.restartCameraScanning, cameraResult.restartCameraScanning)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // Combines the two field hashes with the usual factor of 31, which keeps it consistent
        // with equals.
        return (this.barcode.hashCode() * 31) + this.restartCameraScanning.hashCode();
    }

    public String toString() {
        return "CameraResult(barcode=" + this.barcode + ", restartCameraScanning=" + this.restartCameraScanning + ")";
    }
}
