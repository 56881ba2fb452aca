/*
 * Filters a barcode flow down to the given types and passes everything through when the set is
 * empty; Java callers reach it through BarcodeKt.
 */
@file:JvmName("BarcodeKt")

package com.galneto.retail.hal.barcode

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun Flow<Barcode>.filterOnBarcodeTypes(barcodeTypes: Set<Barcode.Type>): Flow<Barcode> = flow {
    collect { barcode ->
        if (barcodeTypes.isEmpty()) {
            emit(barcode)
        } else if (barcodeTypes.contains(barcode.type)) {
            emit(barcode)
        }
    }
}
