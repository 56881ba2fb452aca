package barcode.parcel

import scanner.barcode.Barcode2

/**
 * Kotlin callers write barcode.toParcelable(); the work is done by the Java ParcelableBarcodeKt.
 */
fun Barcode2.toParcelable(): ParcelableBarcode = ParcelableBarcodeKt.toParcelable(this)
