/*
 * Converts the shipment status to its enum name and back, and passes null through in both
 * directions; turning a name back into a value is left to the companion's findByName.
 */
package app.shipment.converters;

import com.galneto.retail.data.shipment.shared.model.ShipmentStatusData;

public final class ShipmentStatusConverter {
    public final String toName(ShipmentStatusData shipmentStatusData) {
        if (shipmentStatusData != null) {
            return shipmentStatusData.name();
        }
        return null;
    }

    public final ShipmentStatusData fromName(String name) {
        if (name != null) {
            return ShipmentStatusData.Companion.findByName(name);
        }
        return null;
    }
}
