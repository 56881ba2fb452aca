/*
 * Converts a Barcode2 into a ParcelableBarcode by copying its value and type; a null barcode is
 * rejected first.
 */
package barcode.parcel;

import kotlin.jvm.internal.Intrinsics;

import scanner.barcode.Barcode2;

public abstract class ParcelableBarcodeKt {

    public static final ParcelableBarcode toParcelable(Barcode2 barcode) {
        Intrinsics.checkNotNullParameter(barcode, "<this>");
        return new ParcelableBarcode(barcode.getValue(), barcode.getType());
    }
}
