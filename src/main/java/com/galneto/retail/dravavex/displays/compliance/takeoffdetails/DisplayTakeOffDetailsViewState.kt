/*
 * The two outcomes the take-off details screen shows: a list of items, or nothing found.
 */
package com.galneto.retail.dravavex.displays.compliance.takeoffdetails

sealed class DisplayTakeOffDetailsViewState {
    data class Success(
        val takeOffSuggestions: List<DisplayTakeOffDetailListItemModel>
    ) : DisplayTakeOffDetailsViewState()

    object NoResults : DisplayTakeOffDetailsViewState()
}
