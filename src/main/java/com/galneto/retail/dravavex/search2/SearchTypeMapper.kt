/*
 * Converts an IdentifyInput into the SearchType that the load screen starts with. It checks for an
 * option code first, then an EPC URI, then EPC hex, then a GTIN.
 */
package com.galneto.retail.dravavex.search2

import com.galneto.retail.domain.search.RadarType
import com.galneto.retail.domain.search.SearchType
import com.galneto.retail.dravavex.domain.epc.TDTModule
import identify.IdentifyInput

internal fun IdentifyInput.mapToSearchType(): SearchType =
    if (isOptionOnly) {
        // isOptionOnly is taken to mean optionCode is set. A null code throws NullPointerException
        // here.
        RadarType.OptionCode(optionCode!!)
    } else {
        // The order of these cases matters. An input that has both an EPC and a GTIN gets the GTIN
        // decoded from the EPC, not the GTIN it carries.
        when {
            !epcUri.isNullOrEmpty() -> RadarType.Gtin(
                TDTModule.instance.provideTDT().gtinFromEpcUri(epcUri)
            )
            !epcHex.isNullOrEmpty() -> RadarType.Gtin(
                TDTModule.instance.provideTDT().gtinFromHex(epcHex)
            )
            !gtin.isNullOrEmpty() -> RadarType.Gtin(gtin!!)
            else -> throw IllegalArgumentException("no valid input to start Search with!")
        }
    }
