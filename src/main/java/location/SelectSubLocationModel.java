/*
 * Immutable value pairing a location id with a site subtype, both required non-null. Equality and
 * hashing use both fields, so instances built from the same id and subtype are equal.
 */
package location;

import kotlin.jvm.internal.Intrinsics;

import com.galneto.retail.dravavex.domain.model.Site;

public final class SelectSubLocationModel {

    private final String locationId;

    private final Site.SubType subType;

    public SelectSubLocationModel(String locationId, Site.SubType subType) {
        Intrinsics.checkNotNullParameter(locationId, "locationId");
        Intrinsics.checkNotNullParameter(subType, "subType");
        this.locationId = locationId;
        this.subType = subType;
    }

    public final String getLocationId() {
        return this.locationId;
    }

    public final Site.SubType getSubType() {
        return this.subType;
    }

    public int hashCode() {
        // Computes 31 times the id hash plus the subtype hash, the same two fields that equals
        // checks.
        return this.subType.hashCode() + (this.locationId.hashCode() * 31);
    }

    public String toString() {
        return "SelectSubLocationModel(locationId=" + this.locationId + ", subType=" + this.subType + ")";
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SelectSubLocationModel)) {
            return false;
        }
        SelectSubLocationModel selectSubLocationModel = (SelectSubLocationModel) other;
        // The subtype is an enum, so the reference comparison is a complete equality test.
        return Intrinsics.areEqual(this.locationId, selectSubLocationModel.locationId) && this.subType == selectSubLocationModel.subType;
    }
}
