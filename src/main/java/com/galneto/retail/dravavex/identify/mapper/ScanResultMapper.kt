/*
 * Converts a scan result into an identify input, or null when the scan gave nothing usable.
 * Barcode and RFID results are mapped only when their inner result is a success. Any other inner
 * result fails the safe cast and yields null, and so does NoResult.
 */
package com.galneto.retail.dravavex.identify.mapper

import com.galneto.retail.domain.mellemex.MelleMexResult
import com.galneto.retail.domain.identify.session.IdentifyResult
import identify.IdentifyInput
import com.galneto.retail.dravavex.scan.ScanResult

object ScanResultMapper {

    fun mapToIdentifyInput(scanResult: ScanResult): IdentifyInput? = when (scanResult) {
        is ScanResult.Barcode -> mapBarcode(scanResult)
        is ScanResult.Rfid -> mapRfid(scanResult)
        is ScanResult.NoResult -> null
    }

    private fun mapBarcode(scanResult: ScanResult.Barcode) =
        (scanResult.melleMexResult as? MelleMexResult.Success)?.let {
            IdentifyInput(
                it.gtin, null, null,
                it.epcUri
            )
        }

    private fun mapRfid(scanResult: ScanResult.Rfid) =
        (scanResult.identifyResult as? IdentifyResult.Success)?.let {
            IdentifyInput(
                it.gtin, null,
                it.hex,
                it.epcUri
            )
        }
}
