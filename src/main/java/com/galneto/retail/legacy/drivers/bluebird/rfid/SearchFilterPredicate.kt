/*
 * Decides whether an EpcObservation passes a reader search filter. AllLabels accepts every tag
 * without decoding it. For other filters the EPC hex is decoded to a GTIN through the TDT
 * instance: EmptyLabels accepts tags with no decodable GTIN, GtinLabels accepts only GTINs in the
 * given set, so a null GTIN is rejected, and any other filter rejects every tag.
 */
package com.galneto.retail.legacy.drivers.bluebird.rfid

import com.galneto.retail.dravavex.devices.domain.EpcObservation
import com.galneto.retail.dravavex.devices.domain.RfidReaderCommon
import com.galneto.retail.dravavex.devices.domain.RfidReaderCommon.SearchFilter
import com.galneto.retail.dravavex.domain.epc.TDT
import com.galneto.retail.dravavex.domain.epc.TDTModule

internal class SearchFilterPredicate(
    private val filter: RfidReaderCommon.SearchFilter,
    private val gtins: Set<String>,
    private val tdt: TDT = TDTModule.getInstance().provideTDT(),
) : (EpcObservation) -> Boolean {

    override fun invoke(epcObservation: EpcObservation): Boolean {
        return when (filter) {
            SearchFilter.AllLabels -> true
            else -> {
                val gtin: String? = tdt.gtinFromHex(epcObservation.epcHex)
                when (filter) {
                    SearchFilter.EmptyLabels -> gtin == null
                    SearchFilter.GtinLabels -> gtins.contains(gtin)
                    else -> false
                }
            }
        }
    }
}
