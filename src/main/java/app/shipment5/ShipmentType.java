/*
 * Immutable value describing a shipment type: a name, three required-field flags and a nullable
 * same-root-division setting, with equals, hashCode and toString covering all five fields.
 */
package app.shipment5;

import kotlin.jvm.internal.Intrinsics;

public final class ShipmentType {

    private final String name;
    private final boolean requiresDescription;
    private final boolean requiresLanvaRiaCode;
    private final boolean requiresExternalRef;
    /**
     * Nullable, so it has three states; it has no getter, so outside this class it shows only
     * through equals, hashCode and toString.
     */
    private final Boolean sameRootDivisionOnly;

    /**
     * Only name is null-checked; sameRootDivisionOnly may be null.
     */
    public ShipmentType(String name, boolean requiresDescription, boolean requiresLanvaRiaCode, boolean requiresExternalRef, Boolean sameRootDivisionOnly) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.name = name;
        this.requiresDescription = requiresDescription;
        this.requiresLanvaRiaCode = requiresLanvaRiaCode;
        this.requiresExternalRef = requiresExternalRef;
        this.sameRootDivisionOnly = sameRootDivisionOnly;
    }

    public final String getName() {
        return this.name;
    }

    public final boolean getRequiresDescription() {
        return this.requiresDescription;
    }

    public final boolean getRequiresExternalRef() {
        return this.requiresExternalRef;
    }

    public final boolean getRequiresLanvaRiaCode() {
        return this.requiresLanvaRiaCode;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) { return true; }
        if (!(obj instanceof ShipmentType)) { return false; }
        ShipmentType shipmentType = (ShipmentType) obj;
        if (!Intrinsics.areEqual(this.name, shipmentType.name)) { return false; }
        if (this.requiresDescription != shipmentType.requiresDescription) { return false; }
        if (this.requiresLanvaRiaCode != shipmentType.requiresLanvaRiaCode) { return false; }
        if (this.requiresExternalRef != shipmentType.requiresExternalRef) { return false; }
        // areEqual treats two nulls as equal, so null matches null but not false.
        if (!Intrinsics.areEqual(this.sameRootDivisionOnly, shipmentType.sameRootDivisionOnly)) { return false; }
        return true;
    }

    @Override
    public int hashCode() {
        // A 31-multiplier chain over the four non-null fields, ending with one more multiply that
        // leaves room for the nullable field. For example, with every flag false, each step adds
        // Boolean.hashCode(false), which is 1237.
        int result = ((((this.name.hashCode() * 31 + Boolean.hashCode(this.requiresDescription)) * 31 + Boolean.hashCode(this.requiresLanvaRiaCode)) * 31 + Boolean.hashCode(this.requiresExternalRef)) * 31);
        Boolean sameRootDivisionOnly = this.sameRootDivisionOnly;
        // A null value adds 0, so it hashes differently from Boolean.FALSE (1237) and stays
        // consistent with equals.
        result += sameRootDivisionOnly == null ? 0 : sameRootDivisionOnly.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "ShipmentTypeModel(name=" + this.name + ", requiresDescription=" + this.requiresDescription + ", requiresLanvaRiaCode=" + this.requiresLanvaRiaCode + ", requiresExternalRef=" + this.requiresExternalRef + ", sameRootDivisionOnly=" + this.sameRootDivisionOnly + ")";
    }
}
