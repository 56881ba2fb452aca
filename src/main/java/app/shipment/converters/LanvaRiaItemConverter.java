/*
 * Converts the item data type to its enum name and back, and passes null through in both
 * directions; turning a name back into a value is left to the companion's findByName.
 */
package app.shipment.converters;

import com.galneto.retail.data.shipment.shared.model.outgoing.LanvaRiaItemDataType;

public final class LanvaRiaItemConverter {
    public final String toName(LanvaRiaItemDataType lanvaRiaItemDataType) {
        if (lanvaRiaItemDataType != null) {
            return lanvaRiaItemDataType.name();
        }
        return null;
    }

    public final LanvaRiaItemDataType fromName(String name) {
        if (name != null) {
            return LanvaRiaItemDataType.Companion.findByName(name);
        }
        return null;
    }
}
