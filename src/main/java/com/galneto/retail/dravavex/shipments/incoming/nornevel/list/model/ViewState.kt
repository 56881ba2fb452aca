/*
 * Models the list screen's load state: loading, error, or loaded shipment items.
 */
package com.galneto.retail.dravavex.shipments.incoming.nornevel.list.model

sealed class ViewState {
    data class Success(val listItems: List<ListItemModel>) : ViewState()
    object Loading : ViewState()
    object Error : ViewState()
}
