/*
 * Contract for looking up a barcode by its value, suspending while it runs.
 */
package com.galneto.retail.domain.barcode

interface IBarcodeRepository {
    suspend fun getBarcodeByValue(value: String): BarcodeResult
}
