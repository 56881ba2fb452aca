/*
 * Immutable value of a required id and name and an optional city, compared by all three.
 */
package site;

import kotlin.jvm.internal.Intrinsics;

public final class SiteListItem {
    private final String city;

    private final String id;
    private final String name;

    public SiteListItem(String id, String name, String city) {
        // A null id or name fails here through Kotlin's parameter check, before any field is set.
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        this.id = id;
        this.name = name;
        this.city = city;
    }

    public final String getCity() {
        return this.city;
    }

    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SiteListItem)) {
            return false;
        }
        SiteListItem that = (SiteListItem) other;
        if (!Intrinsics.areEqual(this.id, that.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, that.name)) {
            return false;
        }
        // City is compared null-safely, so two items without a city match when id and name match.
        return Intrinsics.areEqual(this.city, that.city);
    }

    public int hashCode() {
        int result = this.id.hashCode();
        int result2 = (result * 31) + this.name.hashCode();
        String city = this.city;
        // A missing city adds 0; id and name are hashed directly because they are never null.
        return (result2 * 31) + (city == null ? 0 : city.hashCode());
    }

    public String toString() {
        // Output begins with "SelectSiteListItemModel(" followed by the three fields.
        return "SelectSiteListItemModel(id=" + this.id + ", name=" + this.name + ", city=" + this.city + ")";
    }
}
