/*
 * States of the expected shipments list screen; only Success carries rows to display.
 */
package com.galneto.retail.dravavex.shipments.incoming.expectedinshipments.list.model

sealed class ViewState {
    object Loading : ViewState()
    object NoResults : ViewState()
    object Error : ViewState()
    data class Success(val listItems: List<ListItemModel>): ViewState()
}
