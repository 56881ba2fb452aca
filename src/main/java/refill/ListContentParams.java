/*
 * Parameter bundle for drawing the refill list content inside a Compose column. It holds the
 * ColumnScope, the items, a SnapshotStateMap of expansion state, a one-argument isRelevantExpanded
 * callback, two suggestion flags, the widget Configuration, and callbacks for chevron clicks,
 * collected items and tapped images. The constructor rejects null for every reference parameter.
 * equals and hashCode cover all ten fields, so the list, the map, the Configuration and the
 * callbacks all take part through their own equality and hash.
 */
package refill;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.runtime.snapshots.SnapshotStateMap;

import androidx.compose.foundation.layout.ColumnScope;

public final class ListContentParams {

    /**
     * The receiver scope of the enclosing Column, kept so that column-only layout modifiers can be
     * used where the params are consumed.
     */
    private final ColumnScope columnScope;

    /**
     * Compared through Configuration.equals, which also compares its three callbacks.
     */
    private final Configuration configuration;

    /**
     * A raw List, so the element type is not fixed by this class.
     */
    private final List items;

    private final Function1 isRelevantExpanded;

    /**
     * The same SnapshotStateMap instance the caller passed, not a copy, so writes made through
     * either reference are visible to both and are tracked by Compose snapshots.
     */
    private final SnapshotStateMap isExpandedMap;

    /**
     * A two-argument callback, invoked with whatever the caller's chevron handling supplies.
     */
    private final Function2 onChevronClick;

    private final Function1 onImageTapped;

    private final Function1 onListItemCollected;
    /**
     * Stored separately from the Configuration, so this flag and the flag of the same name inside
     * configuration are independent values.
     */
    private final boolean isWithoutSuggestions;
    private final boolean shouldShowMostRelevantSuggestions;

    /**
     * The parameter order differs from the field declaration order. Every reference is
     * null-checked, while the two boolean parameters are not.
     */
    public ListContentParams(ColumnScope columnScope, List items, SnapshotStateMap isExpandedMap, Function1 isRelevantExpanded, boolean isWithoutSuggestions, Configuration configuration, boolean shouldShowMostRelevantSuggestions, Function2 onChevronClick, Function1 onListItemCollected, Function1 onImageTapped) {
        Intrinsics.checkNotNullParameter(columnScope, "columnScope");
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter(isExpandedMap, "isExpandedMap");
        Intrinsics.checkNotNullParameter(isRelevantExpanded, "isRelevantExpanded");
        Intrinsics.checkNotNullParameter(configuration, "configuration");
        Intrinsics.checkNotNullParameter(onChevronClick, "onChevronClick");
        Intrinsics.checkNotNullParameter(onListItemCollected, "onListItemCollected");
        Intrinsics.checkNotNullParameter(onImageTapped, "onImageTapped");
        this.columnScope = columnScope;
        this.items = items;
        this.isExpandedMap = isExpandedMap;
        this.isRelevantExpanded = isRelevantExpanded;
        this.isWithoutSuggestions = isWithoutSuggestions;
        this.configuration = configuration;
        this.shouldShowMostRelevantSuggestions = shouldShowMostRelevantSuggestions;
        this.onChevronClick = onChevronClick;
        this.onListItemCollected = onListItemCollected;
        this.onImageTapped = onImageTapped;
    }

    public final ColumnScope getColumnScope() {
        return this.columnScope;
    }

    public final Configuration getConfiguration() {
        return this.configuration;
    }

    public final List getItems() {
        return this.items;
    }

    public final Function2 getOnChevronClick() {
        return this.onChevronClick;
    }

    public final Function1 getOnListItemCollected() {
        return this.onListItemCollected;
    }

    public final Function1 getOnImageTapped() {
        return this.onImageTapped;
    }

    public final Function1 getIsRelevantExpanded() {
        return this.isRelevantExpanded;
    }

    public final SnapshotStateMap isExpandedMap() {
        return this.isExpandedMap;
    }

    public final boolean getShouldShowMostRelevantSuggestions() {
        return this.shouldShowMostRelevantSuggestions;
    }

    public int hashCode() {
        // Folds all ten fields in constructor order with multiplier 31. items, being a
        // java.util.List, hashes by its elements under the List contract, so changing the list's
        // contents changes this hash.
        return (((((((((((((((((this.columnScope.hashCode() * 31) + this.items.hashCode()) * 31) + this.isExpandedMap.hashCode()) * 31) + this.isRelevantExpanded.hashCode()) * 31) + Boolean.hashCode(this.isWithoutSuggestions)) * 31) + this.configuration.hashCode()) * 31) + Boolean.hashCode(this.shouldShowMostRelevantSuggestions)) * 31) + this.onChevronClick.hashCode()) * 31) + this.onListItemCollected.hashCode()) * 31) + this.onImageTapped.hashCode();
    }

    public final boolean isWithoutSuggestions() {
        return this.isWithoutSuggestions;
    }

    public String toString() {
        SnapshotStateMap expandedMap = isExpandedMap();
        Function1 isRelevantExpanded = this.isRelevantExpanded;
        boolean withoutSuggestions = isWithoutSuggestions();
        Configuration configuration = this.configuration;
        boolean shouldShowMostRelevantSuggestions = getShouldShowMostRelevantSuggestions();
        Function2 onChevronClick = this.onChevronClick;
        Function1 onListItemCollected = this.onListItemCollected;
        Function1 onImageTapped = this.onImageTapped;
        return "ListContentParams(columnScope=" + columnScope + ", items=" + items + ", isExpandedMap=" + expandedMap + ", isRelevantExpanded=" + isRelevantExpanded + ", isWithoutSuggestions=" + withoutSuggestions + ", configuration=" + configuration + ", shouldShowMostRelevantSuggestions=" + shouldShowMostRelevantSuggestions + ", onChevronClick=" + onChevronClick + ", onListItemCollected=" + onListItemCollected + ", onImageTapped=" + onImageTapped + ")";
    }

    /**
     * Fields are compared in constructor order. Under the List contract the items compare element
     * by element, while the scope, the map and the callbacks compare through their own equals.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ListContentParams)) {
            return false;
        }
        ListContentParams listContentParams = (ListContentParams) obj;
        if (!Intrinsics.areEqual(this.columnScope, listContentParams.columnScope)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.items, listContentParams.items)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.isExpandedMap, listContentParams.isExpandedMap)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.isRelevantExpanded, listContentParams.isRelevantExpanded)) {
            return false;
        }
        if (this.isWithoutSuggestions != listContentParams.isWithoutSuggestions) {
            return false;
        }
        if (!Intrinsics.areEqual(this.configuration, listContentParams.configuration)) {
            return false;
        }
        if (this.shouldShowMostRelevantSuggestions != listContentParams.shouldShowMostRelevantSuggestions) {
            return false;
        }
        if (!Intrinsics.areEqual(this.onChevronClick, listContentParams.onChevronClick)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.onListItemCollected, listContentParams.onListItemCollected)) {
            return false;
        }
        return Intrinsics.areEqual(this.onImageTapped, listContentParams.onImageTapped);
    }
}
