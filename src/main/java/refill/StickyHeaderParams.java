/*
 * Bundles everything needed to render one sticky section header: the column scope to lay out in,
 * the section model, the map of expansion flags and this header's own flags, a configuration, its
 * position and two click callbacks. Any null reference value is rejected, while index and the two
 * booleans are stored unchecked. equals, hashCode and toString cover all nine fields in
 * constructor-parameter order, so any changed field, including a new callback instance, makes two
 * parameter objects differ.
 */
package refill;

import kotlin.jvm.internal.Intrinsics;

public final class StickyHeaderParams {
    private final androidx.compose.foundation.layout.ColumnScope columnScope;
    private final Configuration configuration;
    private final int index;
    /**
     * This flag is stored separately from isExpandedMap, and nothing here keeps it in step with
     * the map's entry for index.
     */
    private final boolean isExpanded;
    private final androidx.compose.runtime.snapshots.SnapshotStateMap isExpandedMap;
    private final boolean isWithoutSuggestions;
    private final RefillListSectionModel item;
    /**
     * Function1 values compare with their own equals. For function objects that keep the default
     * Object behavior, two distinct instances are unequal even when they behave the same.
     */
    private final kotlin.jvm.functions.Function1 onImageTapped;
    private final kotlin.jvm.functions.Function1 onListItemCollected;

    /**
     * Every reference argument is checked with Intrinsics.g before any field is set; index and the two
     * flags are taken as given.
     */
    public StickyHeaderParams(androidx.compose.foundation.layout.ColumnScope columnScope, RefillListSectionModel item, androidx.compose.runtime.snapshots.SnapshotStateMap isExpandedMap, boolean isExpanded, boolean isWithoutSuggestions, Configuration configuration, int index, kotlin.jvm.functions.Function1 onListItemCollected, kotlin.jvm.functions.Function1 onImageTapped) {
        Intrinsics.checkNotNullParameter(columnScope, "columnScope");
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(isExpandedMap, "isExpandedMap");
        Intrinsics.checkNotNullParameter(configuration, "configuration");
        Intrinsics.checkNotNullParameter(onListItemCollected, "onListItemCollected");
        Intrinsics.checkNotNullParameter(onImageTapped, "onImageTapped");
        this.columnScope = columnScope;
        this.item = item;
        this.isExpandedMap = isExpandedMap;
        this.isExpanded = isExpanded;
        this.isWithoutSuggestions = isWithoutSuggestions;
        this.configuration = configuration;
        this.index = index;
        this.onListItemCollected = onListItemCollected;
        this.onImageTapped = onImageTapped;
    }

    public final androidx.compose.foundation.layout.ColumnScope getColumnScope() {
        return this.columnScope;
    }

    public final Configuration getConfiguration() {
        return this.configuration;
    }

    public final RefillListSectionModel getItem() {
        return this.item;
    }

    public final kotlin.jvm.functions.Function1 getOnImageTapped() {
        return this.onImageTapped;
    }

    public final kotlin.jvm.functions.Function1 getOnListItemCollected() {
        return this.onListItemCollected;
    }

    public final boolean isExpanded() {
        return this.isExpanded;
    }

    /**
     * The getter name drops the "is" prefix that the field and the constructor parameter use.
     */
    public final androidx.compose.runtime.snapshots.SnapshotStateMap getExpandedMap() {
        return this.isExpandedMap;
    }

    public final boolean isWithoutSuggestions() {
        return this.isWithoutSuggestions;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StickyHeaderParams)) {
            return false;
        }
        StickyHeaderParams stickyHeaderParams = (StickyHeaderParams) obj;
        // Fields are compared in constructor order: reference fields through null-safe equality,
        // and primitives with !=.
        if (!Intrinsics.areEqual(this.columnScope, stickyHeaderParams.columnScope)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.item, stickyHeaderParams.item)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.isExpandedMap, stickyHeaderParams.isExpandedMap)) {
            return false;
        }
        if (this.isExpanded != stickyHeaderParams.isExpanded) {
            return false;
        }
        if (this.isWithoutSuggestions != stickyHeaderParams.isWithoutSuggestions) {
            return false;
        }
        if (!Intrinsics.areEqual(this.configuration, stickyHeaderParams.configuration)) {
            return false;
        }
        if (this.index != stickyHeaderParams.index) {
            return false;
        }
        if (!Intrinsics.areEqual(this.onListItemCollected, stickyHeaderParams.onListItemCollected)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.onImageTapped, stickyHeaderParams.onImageTapped)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A nine-term fold: each step multiplies the running value by 31 and adds the next field's
        // hash. Booleans hash through Boolean.hashCode and index through Integer.hashCode, and int
        // overflow wraps.
        return (((((((((((((((this.columnScope.hashCode() * 31) + this.item.hashCode()) * 31) + this.isExpandedMap.hashCode()) * 31) + Boolean.hashCode(this.isExpanded)) * 31) + Boolean.hashCode(this.isWithoutSuggestions)) * 31) + this.configuration.hashCode()) * 31) + Integer.hashCode(this.index)) * 31) + this.onListItemCollected.hashCode()) * 31) + this.onImageTapped.hashCode();
    }

    @Override
    public String toString() {
        // The text embeds the section model, the whole expansion map and both callbacks, so it
        // grows with the size of the list.
        return "StickyHeaderParams(columnScope=" + this.columnScope + ", item=" + this.item + ", isExpandedMap=" + this.isExpandedMap + ", isExpanded=" + this.isExpanded + ", isWithoutSuggestions=" + this.isWithoutSuggestions + ", configuration=" + this.configuration + ", index=" + this.index + ", onListItemCollected=" + this.onListItemCollected + ", onImageTapped=" + this.onImageTapped + ')';
    }
}
