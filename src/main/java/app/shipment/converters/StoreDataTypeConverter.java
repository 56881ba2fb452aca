/*
 * Converts the store data type to its enum name and back, and passes null through both ways;
 * turning a name back into a value is left to the companion's findByName.
 */
package app.shipment.converters;

import com.galneto.retail.data.shipment.shared.model.outgoing.StoreDataType;

public final class StoreDataTypeConverter {
    public final String toName(StoreDataType storeDataType) {
        if (storeDataType != null) {
            return storeDataType.name();
        }
        return null;
    }

    public final StoreDataType fromName(String name) {
        if (name != null) {
            return StoreDataType.Companion.findByName(name);
        }
        return null;
    }
}
