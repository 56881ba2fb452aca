/*
 * Holds three string resource ids used by the difference list: the header title, the header title
 * used when there is no expected stock, and the overs title. It has value semantics, since
 * equality, hashing and text form are all based on the three ids.
 */
package app.difference;

import kotlin.jvm.internal.DefaultConstructorMarker;
import resources.StringIds;

public final class DifferenceListOptionResourceConfig {

    private final int headerTitle;
    private final int headerTitleNoExpectedStock;
    private final int oversTitle;

    public DifferenceListOptionResourceConfig() {
        // Mask 7 sets bits 1, 2 and 4, so all three ids fall back to their StringIds defaults. The
        // zeros passed in are ignored.
        this(0, 0, 0, 7, null);
    }

    public DifferenceListOptionResourceConfig(final int headerTitle, final int headerTitleNoExpectedStock, final int oversTitle) {
        this.headerTitle=headerTitle;
        this.headerTitleNoExpectedStock=headerTitleNoExpectedStock;
        this.oversTitle=oversTitle;
    }

    public DifferenceListOptionResourceConfig(final int headerTitle, final int headerTitleNoExpectedStock, final int oversTitle, final int defaultsMask, final DefaultConstructorMarker defaultConstructorMarker) {
        // Each mask bit replaces one argument with its default. Bit 1 replaces headerTitle, bit 2
        // replaces headerTitleNoExpectedStock and bit 4 replaces oversTitle. For example, mask 5
        // keeps only the passed headerTitleNoExpectedStock. The marker argument is not read.
        this(((defaultsMask&1)!=0)? StringIds.differenceHeaderTitle:headerTitle, ((defaultsMask&2)!=0)? StringIds.differenceHeaderTitleNoExpectedStock:headerTitleNoExpectedStock, ((defaultsMask&4)!=0)? StringIds.differenceOversTitle:oversTitle);
    }

    public final int getHeaderTitle() {
        return this.headerTitle;
    }

    public final int getHeaderTitleNoExpectedStock() {
        return this.headerTitleNoExpectedStock;
    }

    public final int getOversTitle() {
        return this.oversTitle;
    }

    @Override
    public boolean equals(Object other) {
        // Two configs are equal only when all three ids match.
        if (this==other) return true;
        if (!(other instanceof DifferenceListOptionResourceConfig)) return false;
        DifferenceListOptionResourceConfig that=(DifferenceListOptionResourceConfig) other;
        if (this.headerTitle!=that.headerTitle) return false;
        if (this.headerTitleNoExpectedStock!=that.headerTitleNoExpectedStock) return false;
        if (this.oversTitle!=that.oversTitle) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the three ids with the usual 31 multiplier, so equal configs always hash the
        // same.
        int result=Integer.hashCode(this.headerTitle);
        result=31*result+Integer.hashCode(this.headerTitleNoExpectedStock);
        result=31*result+Integer.hashCode(this.oversTitle);
        return result;
    }

    @Override
    public String toString() {
        return "DifferenceListOptionResourceConfig(headerTitle="+this.headerTitle+", headerTitleNoExpectedStock="+this.headerTitleNoExpectedStock+", oversTitle="+this.oversTitle+")";
    }
}
