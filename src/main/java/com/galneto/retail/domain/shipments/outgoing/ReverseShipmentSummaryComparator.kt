package com.galneto.retail.domain.shipments.outgoing

import app.shipment4.ShipmentModel

// Orders by last modified time, newest first
internal class ReverseShipmentSummaryComparator : Comparator<ShipmentModel> {
    /**
     * The argument order is swapped so that later modified times sort first.
     */
    override fun compare(o: ShipmentModel, t1: ShipmentModel) =
        compareValues(t1.lastModifiedTime, o.lastModifiedTime)
}
