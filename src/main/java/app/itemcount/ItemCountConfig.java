/*
 * Value holder for two optional Integer resource ids. Equality, hashing and text form are all
 * computed from both fields, and either field may be null.
 */
package app.itemcount;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ItemCountConfig {
    private final Integer subscriptPluralResource;
    private final Integer subscriptResource;

    public ItemCountConfig(Integer subscriptPluralResource, Integer subscriptResource) {
        this.subscriptPluralResource = subscriptPluralResource;
        this.subscriptResource = subscriptResource;
    }

    public final Integer getSubscriptPluralResource() {
        return this.subscriptPluralResource;
    }

    public final Integer getSubscriptResource() {
        return this.subscriptResource;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ItemCountConfig)) {
            return false;
        }
        ItemCountConfig itemCountConfig = (ItemCountConfig) object;
        // Intrinsics.areEqual treats two nulls as equal, so two configs with both fields null
        // compare equal.
        if (!Intrinsics.areEqual(this.subscriptPluralResource, itemCountConfig.subscriptPluralResource)) {
            return false;
        }
        return Intrinsics.areEqual(this.subscriptResource, itemCountConfig.subscriptResource);
    }

    /**
     * A null field hashes as 0, and the plural id is weighted by 31. Example: ids 2 and 3 give
     * 2*31+3 = 65, and both null gives 0.
     */
    public int hashCode() {
        int subscriptHash = 0;
        Integer plural = this.subscriptPluralResource;
        plural = plural == null ? subscriptHash : plural.hashCode();
        Integer subscript = this.subscriptResource;
        if (subscript != null) {
            subscriptHash = subscript.hashCode();
        }
        return (plural*31) + subscriptHash;
    }

    public String toString() {
        return "ItemCountConfig(subscriptPluralResource=" + this.subscriptPluralResource + ", subscriptResource=" + this.subscriptResource + ")";
    }

    // Default-arguments constructor: bits in the mask mark parameters left at null
    public ItemCountConfig(Integer subscriptPluralResource, Integer subscriptResource, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // The mask overrides whatever was passed. Mask 3 gives ItemCountConfig(null, null), and
        // mask 2 keeps only subscriptPluralResource.
        this((mask & 1) != 0 ? null : subscriptPluralResource, (mask & 2) != 0 ? null : subscriptResource);
    }
}
