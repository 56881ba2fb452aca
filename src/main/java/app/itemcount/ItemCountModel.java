/*
 * Immutable value pairing an item count with an optional total and a color value. equals, hashCode
 * and toString each cover all three fields.
 */
package app.itemcount;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.resources.ColorIds;

public final class ItemCountModel {
    private final int count;
    /**
     * Set to ColorIds.defaultQuantityColor when the mask constructor is called with bit 4 set.
     */
    private final int quantityColor;
    /**
     * Null means no total. It hashes as 0 and equals only another null.
     */
    private final Integer totalCount;

    public ItemCountModel(int count, Integer totalCount, int quantityColor) {
        this.count = count;
        this.totalCount = totalCount;
        this.quantityColor = quantityColor;
    }

    // Default-arguments constructor: bits in the mask mark parameters left at their defaults
    public ItemCountModel(int count, Integer totalCount, int quantityColor, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 1 is never checked, so count always comes from the argument. Example: mask 6 gives
        // (count, null, ColorIds.defaultQuantityColor).
        this(count, (mask & 2) != 0 ? null : totalCount, (mask & 4) != 0 ? ColorIds.defaultQuantityColor : quantityColor);
    }

    public final int getCount() {
        return this.count;
    }

    public final int getQuantityColor() {
        return this.quantityColor;
    }

    public final Integer getTotalCount() {
        return this.totalCount;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ItemCountModel)) {
            return false;
        }
        ItemCountModel itemCountModel = (ItemCountModel) object;
        if (this.count != itemCountModel.count) {
            return false;
        }
        if (!Intrinsics.areEqual(this.totalCount, itemCountModel.totalCount)) {
            return false;
        }
        return this.quantityColor == itemCountModel.quantityColor;
    }

    public int hashCode() {
        int result = Integer.hashCode(this.count) * 31;
        Integer totalCount = this.totalCount;
        // Uses the usual 31-multiplier combination. Example: count 2, total null and color 7 give
        // (2*31+0)*31+7 = 1929.
        return (result + (totalCount == null ? 0 : totalCount.hashCode()))*31 + Integer.hashCode(this.quantityColor);
    }

    public String toString() {
        return "ItemCountModel(count=" + this.count + ", totalCount=" + this.totalCount + ", quantityColor=" + this.quantityColor + ")";
    }
}
