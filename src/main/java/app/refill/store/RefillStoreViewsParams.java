/*
 * Immutable value holder for the refill store screen's display flags and active filter count.
 * Equality, hashing and the text form are all built field by field from the same five values.
 */
package app.refill.store;

public final class RefillStoreViewsParams {
    private final int activeFiltersCount;
    private final boolean isMoveButtonEnabled;
    private final boolean shouldShowLoading;
    private final boolean shouldShowMessageBar;
    private final boolean shouldShowMoveButton;

    /**
     * The argument order is loading, message bar, move button shown, move button enabled, filter
     * count. This differs from the field declaration order, so callers passing values by position
     * must follow the constructor.
     */
    public RefillStoreViewsParams(boolean shouldShowLoading, boolean shouldShowMessageBar, boolean shouldShowMoveButton, boolean isMoveButtonEnabled, int activeFiltersCount) {
        this.shouldShowLoading = shouldShowLoading;
        this.shouldShowMessageBar = shouldShowMessageBar;
        this.shouldShowMoveButton = shouldShowMoveButton;
        this.isMoveButtonEnabled = isMoveButtonEnabled;
        this.activeFiltersCount = activeFiltersCount;
    }

    public final int getActiveFiltersCount() {
        return this.activeFiltersCount;
    }

    public final boolean getShouldShowLoading() {
        return this.shouldShowLoading;
    }

    public final boolean getShouldShowMessageBar() {
        return this.shouldShowMessageBar;
    }

    public final boolean getShouldShowMoveButton() {
        return this.shouldShowMoveButton;
    }

    /**
     * Kept apart from getShouldShowMoveButton, so the two booleans can differ, for example a shown
     * but disabled button.
     */
    public final boolean isMoveButtonEnabled() {
        return this.isMoveButtonEnabled;
    }

    /**
     * Two params are equal only when all five values match; activeFiltersCount is compared as a
     * plain int.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RefillStoreViewsParams)) {
            return false;
        }
        RefillStoreViewsParams refillStoreViewsParams = (RefillStoreViewsParams) other;
        if (this.shouldShowLoading != refillStoreViewsParams.shouldShowLoading) {
            return false;
        }
        if (this.shouldShowMessageBar != refillStoreViewsParams.shouldShowMessageBar) {
            return false;
        }
        if (this.shouldShowMoveButton != refillStoreViewsParams.shouldShowMoveButton) {
            return false;
        }
        return this.isMoveButtonEnabled == refillStoreViewsParams.isMoveButtonEnabled && this.activeFiltersCount == refillStoreViewsParams.activeFiltersCount;
    }

    @Override
    public int hashCode() {
        // Hash with multiplier 31 over the five fields in constructor order, matching equals. For
        // example all flags false and count 0: Boolean.hashCode(false) is 1237, the running value
        // goes 39584, 1228341, 38079808, and the result is 1180474048.
        return (((((((Boolean.hashCode(this.shouldShowLoading) * 31) + Boolean.hashCode(this.shouldShowMessageBar)) * 31) + Boolean.hashCode(this.shouldShowMoveButton)) * 31) + Boolean.hashCode(this.isMoveButtonEnabled)) * 31) + Integer.hashCode(this.activeFiltersCount);
    }

    @Override
    public String toString() {
        // Fields appear in constructor order.
        return "RefillStoreViewsParams(shouldShowLoading=" + this.shouldShowLoading + ", shouldShowMessageBar=" + this.shouldShowMessageBar + ", shouldShowMoveButton=" + this.shouldShowMoveButton + ", isMoveButtonEnabled=" + this.isMoveButtonEnabled + ", activeFiltersCount=" + this.activeFiltersCount + ")";
    }
}
