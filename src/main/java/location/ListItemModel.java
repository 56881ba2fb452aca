/*
 * Immutable value object for one location list entry: an id, a display name and a site subtype,
 * all required non-null at construction. equals, hashCode and toString are defined over exactly
 * these three fields, so two entries with the same values are interchangeable, for example in list
 * comparisons such as SubLocationState.Success equality.
 */
package location;

import kotlin.jvm.internal.Intrinsics;

import com.galneto.retail.dravavex.domain.model.Site;

public final class ListItemModel {

    private final String locationId;

    private final String locationName;

    private final Site.SubType locationType;

    public ListItemModel(String locationId, String locationName, Site.SubType locationType) {
        Intrinsics.checkNotNullParameter(locationId, "locationId");
        Intrinsics.checkNotNullParameter(locationName, "locationName");
        Intrinsics.checkNotNullParameter(locationType, "locationType");
        this.locationId = locationId;
        this.locationName = locationName;
        this.locationType = locationType;
    }

    public final String getLocationId() {
        return this.locationId;
    }

    public final String getLocationName() {
        return this.locationName;
    }

    public final Site.SubType getLocationType() {
        return this.locationType;
    }

    public int hashCode() {
        // Folds the fields in declaration order with multiplier 31, using the same fields as
        // equals so equal entries hash alike.
        return (this.locationId.hashCode() * 31 + this.locationName.hashCode()) * 31 + this.locationType.hashCode();
    }

    public String toString() {
        return "ListItemModel(locationId=" + this.locationId + ", locationName=" + this.locationName + ", locationType=" + this.locationType + ")";
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ListItemModel)) {
            return false;
        }
        ListItemModel listItemModel = (ListItemModel) other;
        // Strings compare by content, while the subtype compares by reference, which suffices
        // because enum constants are unique instances.
        return Intrinsics.areEqual(this.locationId, listItemModel.locationId) && Intrinsics.areEqual(this.locationName, listItemModel.locationName) && this.locationType == listItemModel.locationType;
    }
}
