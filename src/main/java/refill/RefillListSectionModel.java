/*
 * Holds one section of a refill list: a header value, the pair of locations with their quantities,
 * and the articles shown under it. The constructor rejects a null for any of the three, and
 * equals, hashCode and toString all read the same fields in the same order, so two sections are
 * equal exactly when header, location and items each compare equal.
 */
package refill;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class RefillListSectionModel {
    private final EvveVex header;
    private final RefillLocations location;
    private final List<RefillListArticleModel> items;

    public RefillListSectionModel(EvveVex header, RefillLocations location, List<RefillListArticleModel> items) {
        Intrinsics.checkNotNullParameter(header, "header");
        Intrinsics.checkNotNullParameter(location, "location");
        Intrinsics.checkNotNullParameter(items, "items");
        this.header = header;
        this.location = location;
        // The list reference is kept, not copied, so later changes made to that list through
        // another reference alter this section's equality and hash.
        this.items = items;
    }

    public final EvveVex getHeader() {
        return this.header;
    }

    public final List<RefillListArticleModel> getItems() {
        return this.items;
    }

    public final RefillLocations getLocation() {
        return this.location;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RefillListSectionModel)) {
            return false;
        }
        RefillListSectionModel refillListSectionModel = (RefillListSectionModel) obj;
        if (!Intrinsics.areEqual(this.header, refillListSectionModel.header)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.location, refillListSectionModel.location)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.items, refillListSectionModel.items)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the three hashes as (header*31 + location)*31 + items, and int overflow simply
        // wraps.
        return (((this.header.hashCode() * 31) + this.location.hashCode()) * 31) + this.items.hashCode();
    }

    @Override
    public String toString() {
        return "RefillListSectionModel(header=" + this.header + ", location=" + this.location + ", items=" + this.items + ')';
    }
}
