/*
 * Turns an identify input into a search scan input by picking the first usable field in a fixed
 * priority order.
 */
package com.galneto.retail.dravavex.identify.mapper

import com.galneto.retail.dravavex.domain.epc.TDTModule
import identify.IdentifyInput
import com.galneto.retail.dravavex.search.scan.model.ScanInput

object IdentifyInputMapper {

    /**
     * Branch order sets priority: option-only, then EPC URI, then EPC hex, then GTIN. The two EPC
     * branches get their GTIN from the TDT that TDTModule provides, so an input with both epcUri
     * and gtin searches with the TDT value, not gtin.
     */
    fun IdentifyInput.mapToSearchScanInput(): ScanInput = when {
        // Throws NullPointerException if isOptionOnly is true while optionCode is null.
        isOptionOnly -> ScanInput.OptionCode(optionCode!!)
        !epcUri.isNullOrEmpty() -> ScanInput.Gtin(
            TDTModule.instance.provideTDT().gtinFromEpcUri(epcUri)
        )
        !epcHex.isNullOrEmpty() -> ScanInput.Gtin(
            TDTModule.instance.provideTDT().gtinFromHex(epcHex)
        )
        !gtin.isNullOrEmpty() -> ScanInput.Gtin(gtin!!)
        else -> throw IllegalArgumentException("no valid input to start Search with!")
    }
}
