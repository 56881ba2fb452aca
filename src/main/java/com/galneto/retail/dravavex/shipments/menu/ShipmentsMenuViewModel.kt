package com.galneto.retail.dravavex.shipments.menu

/**
 * What the shipments menu layout binds: which of the two entries show, and what a tap does.
 */
interface ShipmentsMenuViewModel {
    fun isIncomingShipmentButtonVisible(): Boolean
    fun isOutgoingShipmentButtonVisible(): Boolean
    fun onIncomingShipmentTapped()
    fun onOutgoingShipmentTapped()
}
