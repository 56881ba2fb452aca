package com.galneto.retail.dravavex.shipments.outgoing.types.list

import com.galneto.retail.domain.shipments.type.model.ShipmentTypeModel

/**
 * What the type list shows; the list fragment's binding makes exactly one of its four views visible
 * per state.
 */
sealed class TypeListViewState {
    object Loading : TypeListViewState()
    object NoResults : TypeListViewState()
    data class Success(val types: List<ShipmentTypeModel>) : TypeListViewState()
    object Error : TypeListViewState()
}
