package com.galneto.retail.domain.shipments.outgoing

import app.shipment4.ShipmentModel

// Orders by last modified time, newest first
internal class ReverseShipmentComparator : Comparator<ShipmentModel> {
    /**
     * t1 is passed first, which reverses the natural ascending order.
     */
    override fun compare(o: ShipmentModel, t1: ShipmentModel) =
        compareValues(t1.lastModifiedTime, o.lastModifiedTime)
}
