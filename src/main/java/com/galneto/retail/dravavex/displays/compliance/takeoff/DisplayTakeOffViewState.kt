/*
 * States of the take-off list: Success carries the built items, and NoResults covers failures and
 * empty lists.
 */
package com.galneto.retail.dravavex.displays.compliance.takeoff

sealed class DisplayTakeOffViewState {
    data class Success(
        val suggestionList: List<DisplayTakeOffListItemModel>
    ) : DisplayTakeOffViewState()
    object NoResults : DisplayTakeOffViewState()
}
