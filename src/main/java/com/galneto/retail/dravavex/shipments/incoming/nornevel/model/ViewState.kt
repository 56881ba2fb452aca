/*
 * Immutable pair of counts, selected shipments and total items, held together as one state.
 */
package com.galneto.retail.dravavex.shipments.incoming.nornevel.model

data class ViewState(
    val shipmentsSelectedCount: Int,
    val totalItemsCount: Int,
)
