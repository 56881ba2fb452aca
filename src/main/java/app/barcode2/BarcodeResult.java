/*
 * Holds one scan outcome as an immutable value: the scanned barcode, the optional article
 * resolution for it, and a callback that restarts camera scanning. Instances are built once and
 * then only read through getters. equals, hashCode and toString cover all three fields, so the
 * callback takes part in equality too.
 */
package app.barcode2;

import kotlin.jvm.internal.Intrinsics;

import scanner.barcode.Barcode2;

import mellemex.ArticleResolution;

import kotlin.jvm.functions.Function0;

public final class BarcodeResult {
    private final Barcode2 barcode;
    private final ArticleResolution melleMexResult;
    private final Function0 restartCameraScanning;

    /**
     * The barcode and the restart callback are null-checked and fail fast; the article resolution
     * is stored unchecked and may be null.
     */
    public BarcodeResult(Barcode2 barcode, ArticleResolution articleResolution, Function0 restartCameraScanning) {
        Intrinsics.checkNotNullParameter(barcode, "barcode");
        Intrinsics.checkNotNullParameter(restartCameraScanning, "restartCameraScanning");
        this.barcode = barcode;
        this.melleMexResult = articleResolution;
        this.restartCameraScanning = restartCameraScanning;
    }

    public final Barcode2 getBarcode() {
        return this.barcode;
    }

    public final ArticleResolution getMelleMexResult() {
        return this.melleMexResult;
    }

    public final Function0 getRestartCameraScanning() {
        return this.restartCameraScanning;
    }

    /**
     * Fields are compared in declaration order with null-safe equality. Two results with equal
     * barcodes and resolutions still differ if their callbacks are not equal.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BarcodeResult)) {
            return false;
        }
        BarcodeResult barcodeResult = (BarcodeResult) other;
        if (!Intrinsics.areEqual(this.barcode, barcodeResult.barcode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.melleMexResult, barcodeResult.melleMexResult)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.restartCameraScanning, barcodeResult.restartCameraScanning)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Standard 31-multiplier fold in which a null resolution adds 0. Example: barcode hash 2,
        // null resolution and callback hash 5 give (2*31+0)*31+5 = 1927.
        int result = this.barcode.hashCode() * 31;
        ArticleResolution articleResolution = this.melleMexResult;
        int hashCode;
        if (articleResolution == null) {
            hashCode = 0;
        } else {
            hashCode = articleResolution.hashCode();
        }
        return ((result + hashCode) * 31) + this.restartCameraScanning.hashCode();
    }

    public String toString() {
        Barcode2 barcode = this.barcode;
        ArticleResolution articleResolution = this.melleMexResult;
        Function0 restartCameraScanning = this.restartCameraScanning;
        return "BarcodeResult(barcode=" + barcode + ", melleMexResult=" + articleResolution + ", restartCameraScanning=" + restartCameraScanning + ")";
    }
}
