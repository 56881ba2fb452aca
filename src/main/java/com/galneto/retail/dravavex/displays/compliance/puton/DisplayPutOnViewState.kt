/*
 * Holds the two screen states: a timestamped list of put-on items, or no results.
 */
package com.galneto.retail.dravavex.displays.compliance.puton

import java.util.Date

sealed class DisplayPutOnViewState {
    data class Success(val suggestionList: List<DisplayPutOnListItemModel>, val updatedTimestamp: Date) : DisplayPutOnViewState()
    object NoResults : DisplayPutOnViewState()
}
