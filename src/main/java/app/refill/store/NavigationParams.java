/*
 * Immutable holder for three navigation callbacks: one that takes a single argument for OSA
 * details, and two with no arguments for the move and filters screens. The callbacks are only
 * stored and returned, never invoked here, and they alone define equality and hash.
 */
package app.refill.store;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

public final class NavigationParams {
    private final Function1 navigateOSADetails;
    private final Function0 navigateToFilters;
    private final Function0 navigateToMove;

    /**
     * The parameter order (OSA details, move, filters) differs from the getter order, so callers
     * must match arguments by position; a null for any of the three is rejected by throwing.
     */
    public NavigationParams(Function1 navigateOSADetails, Function0 navigateToMove, Function0 navigateToFilters) {
        Intrinsics.checkNotNullParameter(navigateOSADetails, "navigateOSADetails");
        Intrinsics.checkNotNullParameter(navigateToMove, "navigateToMove");
        Intrinsics.checkNotNullParameter(navigateToFilters, "navigateToFilters");
        this.navigateOSADetails = navigateOSADetails;
        this.navigateToMove = navigateToMove;
        this.navigateToFilters = navigateToFilters;
    }

    public final Function1 getNavigateOSADetails() {
        return this.navigateOSADetails;
    }

    public final Function0 getNavigateToFilters() {
        return this.navigateToFilters;
    }

    public final Function0 getNavigateToMove() {
        return this.navigateToMove;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NavigationParams)) {
            return false;
        }
        NavigationParams navigationParams = (NavigationParams) obj;
        // The callbacks are compared with Intrinsics.areEqual, which falls back to each function
        // object's equals.
        if (!Intrinsics.areEqual(this.navigateOSADetails, navigationParams.navigateOSADetails)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.navigateToMove, navigationParams.navigateToMove)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.navigateToFilters, navigationParams.navigateToFilters)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash follows constructor order, not field declaration order: details*31 + move, then
        // times 31 plus filters.
        return (((this.navigateOSADetails.hashCode() * 31) + this.navigateToMove.hashCode()) * 31) + this.navigateToFilters.hashCode();
    }

    @Override
    public String toString() {
        return "NavigationParams(navigateOSADetails=" + this.navigateOSADetails + ", navigateToMove=" + this.navigateToMove + ", navigateToFilters=" + this.navigateToFilters + ")";
    }
}
