package com.galneto.retail.domain.shipments.outgoing

import com.galneto.retail.domain.shipments.outgoing.model.ShipmentModel

/**
 * Sorts open shipments by last modified time, newest first.
 */
class OpenShipmentsComparator : Comparator<ShipmentModel> {

    override fun compare(o1: ShipmentModel, o2: ShipmentModel): Int {
        // Arguments are swapped so newer lastModifiedTime comes first; nulls sort last.
        return compareValues(o2.lastModifiedTime, o1.lastModifiedTime)
    }

}
