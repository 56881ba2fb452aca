/*
 * Maps each use case to the site sub-types the user may pick. Counting and sending offer only
 * offsite storage; receiving offers sales floor and stock room.
 */
package com.galneto.retail.dravavex.offsite.selectlocation

import com.galneto.retail.domain.offsite.UseCase
import com.galneto.retail.dravavex.domain.model.Site

internal object SelectableLocations {
    fun getSelectableLocationFor(useCase: UseCase): List<Site.SubType> {
        return when (useCase) {
            UseCase.COUNT -> listOf(Site.SubType.OFFSITE_STORAGE)
            UseCase.SEND -> listOf(Site.SubType.OFFSITE_STORAGE)
            UseCase.RECEIVE -> listOf(Site.SubType.SALES_FLOOR, Site.SubType.STOCK_ROOM)
        }
    }
}
