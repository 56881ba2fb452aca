/*
 * Immutable description of a destination: a required location id and store type, plus an optional
 * name and address. Equality compares all four fields, and a null name or address matches only
 * another null. hashCode follows the same fields, so it stays consistent with equals.
 */
package destination;

import kotlin.jvm.internal.Intrinsics;

public final class DestinationModel {
    private final String locationId;
    private final StoreType storeType;
    private final String name;
    private final StoreAddressModel address;

    /**
     * Only locationId and storeType are checked; name and address may be null.
     */
    public DestinationModel(String locationId, StoreType storeType, String name, StoreAddressModel address) {
        Intrinsics.checkNotNullParameter(locationId, "locationId");
        Intrinsics.checkNotNullParameter(storeType, "storeType");
        this.locationId = locationId;
        this.storeType = storeType;
        this.name = name;
        this.address = address;
    }

    public final StoreAddressModel getAddress() {
        return this.address;
    }

    public final String getLocationId() {
        return this.locationId;
    }

    public final String getName() {
        return this.name;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DestinationModel)) {
            return false;
        }
        DestinationModel destinationModel = (DestinationModel) other;
        if (!Intrinsics.areEqual(this.locationId, destinationModel.locationId)) {
            return false;
        }
        // StoreType is an enum, so identity comparison is enough.
        if (this.storeType != destinationModel.storeType) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, destinationModel.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.address, destinationModel.address)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // The fold multiplies by 31 between fields and counts a null name or address as 0. With
        // both null the result is (locationId hash * 31 + storeType hash) * 31 * 31.
        int result = ((this.locationId.hashCode() * 31) + this.storeType.hashCode()) * 31;
        String name = this.name;
        int addressHash = 0;
        int withName = (result + (name == null ? 0 : name.hashCode())) * 31;
        StoreAddressModel address = this.address;
        if (address != null) {
            addressHash = address.hashCode();
        }
        return withName + addressHash;
    }

    public String toString() {
        return "DestinationModel(locationId=" + this.locationId + ", storeType=" + this.storeType + ", name=" + this.name + ", address=" + this.address + ")";
    }
}
