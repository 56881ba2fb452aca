/*
 * Filters candidate EPC hex strings by search mode, decoding a GTIN through the TDT only when the
 * mode needs one; it holds no resources and reports itself loaded at once.
 */
package com.galneto.retail.domain.search

import com.galneto.retail.domain.filters.Filter
import com.galneto.retail.dravavex.devices.domain.RfidReaderCommon.SearchFilter
import com.galneto.retail.dravavex.devices.domain.RfidReaderCommon.SearchFilter.EmptyLabels
import com.galneto.retail.dravavex.devices.domain.RfidReaderCommon.SearchFilter.GtinLabels
import com.galneto.retail.dravavex.domain.epc.TDT

class GtinWhitelistFilter(
    private val searchType: SearchFilter,
    private val gtinWhiteList: Set<String>,
    private val tdt: TDT,
) : Filter {

    override fun stop() {
        // no-op
    }

    override suspend fun isAllowedThrough(candidateEpcHex: String): Boolean {
        // Any other filter, such as AllLabels, lets every tag through without decoding.
        return when (searchType) {
            // Empty-label mode admits only tags whose hex decodes to no GTIN.
            EmptyLabels -> tdt.gtinFromHex(candidateEpcHex) == null
            // A tag with no decodable GTIN yields null and is rejected, since the set holds only
            // non-null strings.
            GtinLabels -> tdt.gtinFromHex(candidateEpcHex) in gtinWhiteList
            else -> true
        }
    }

    override val loadingStatus: Filter.LoadingState = Filter.LoadingState.Loaded
}
