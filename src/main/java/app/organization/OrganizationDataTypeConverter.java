/*
 * Converts an OrganizationDataType to its enum constant name and back through the type's companion
 * fromName, passing null through unchanged in both directions.
 */
package app.organization;

import com.galneto.retail.data.organization.api.legacy.model.OrganizationDataType;

public final class OrganizationDataTypeConverter {
    /**
     * Returns the constant's declared name, or null for null.
     */
    public final String toDataTypeName(OrganizationDataType organizationDataType) {
        if (organizationDataType != null) {
            return organizationDataType.name();
        }
        return null;
    }

    /**
     * A null name returns null without calling fromName.
     */
    public final OrganizationDataType fromDataTypeName(String name) {
        if (name != null) {
            return OrganizationDataType.Companion.fromName(name);
        }
        return null;
    }
}
