/*
 * Adapts a DiscoverSession to ExpectedGtinQuantityProvider, so each fetch returns the session's
 * suggested GTINs grouped by GTIN. It throws until the session has loaded suggestions.
 */
package com.galneto.retail.domain.displays.discover.session

import com.galneto.retail.domain.soldedor.ExpectedGtinQuantities
import com.galneto.retail.domain.soldedor.ExpectedGtinQuantityProvider
import com.galneto.retail.domain.expectedstock.model.StockGroupType

class DiscoverGtinQuantityProvider(private val discoverSession: DiscoverSession) : ExpectedGtinQuantityProvider {

    override suspend fun fetch(): ExpectedGtinQuantities {
        return ExpectedGtinQuantities(StockGroupType.GTIN, discoverSession.getSuggestionGtinQuantities())
    }

}
