package com.galneto.retail.dravavex.search.results.filters

import com.galneto.retail.dravavex.devices.domain.RfidReaderCommon.SearchFilter
import com.galneto.retail.dravavex.domain.epc.TDT
import com.galneto.retail.domain.search.GtinWhitelistFilter as DomainGtinWhitelistFilter

/**
 * Keeps, for a GTIN-label search, the EPCs of the searched GTINs, and for an empty-label search
 * the EPCs without a GTIN.
 */
class GtinWhitelistFilter(searchFilter: SearchFilter, gtins: Set<String>, tdt: TDT) :
    Filter(DomainGtinWhitelistFilter(searchFilter, gtins, tdt))
