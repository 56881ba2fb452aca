package refill;

import Ok.o_2;

/**
 * Bundles the arguments for rendering one section header: the section, its expanded state, layout
 * configuration, position and both callbacks.
 */
public final class StickyHeaderParams {
    private final v.h_2 columnScope;
    private final Configuration configuration;
    private final int index;
    private final boolean isExpanded;
    private final T.n_2 isExpandedMap;
    private final boolean isWithoutSuggestions;
    private final RefillListSectionModel item;
    private final Nk.l_2 onImageTapped;
    private final Nk.l_2 onListItemCollected;

    /**
     * Every reference argument is checked with o_2.g before any field is set; index and the two
     * flags are taken as given.
     */
    public StickyHeaderParams(v.h_2 columnScope, RefillListSectionModel item, T.n_2 isExpandedMap, boolean isExpanded, boolean isWithoutSuggestions, Configuration configuration, int index, Nk.l_2 onListItemCollected, Nk.l_2 onImageTapped) {
        o_2.g(columnScope, "columnScope");
        o_2.g(item, "item");
        o_2.g(isExpandedMap, "isExpandedMap");
        o_2.g(configuration, "configuration");
        o_2.g(onListItemCollected, "onListItemCollected");
        o_2.g(onImageTapped, "onImageTapped");
        this.columnScope = columnScope;
        this.item = item;
        // The map is held by reference, so changes made to it after construction also change
        // equals and hashCode. That matters wherever an instance is used as a key.
        this.isExpandedMap = isExpandedMap;
        this.isExpanded = isExpanded;
        this.isWithoutSuggestions = isWithoutSuggestions;
        this.configuration = configuration;
        this.index = index;
        this.onListItemCollected = onListItemCollected;
        this.onImageTapped = onImageTapped;
    }

    public final v.h_2 getColumnScope() {
        return this.columnScope;
    }

    public final Configuration getConfiguration() {
        return this.configuration;
    }

    public final RefillListSectionModel getItem() {
        return this.item;
    }

    public final Nk.l_2 getOnImageTapped() {
        return this.onImageTapped;
    }

    public final Nk.l_2 getOnListItemCollected() {
        return this.onListItemCollected;
    }

    public final boolean isExpanded() {
        return this.isExpanded;
    }

    /**
     * The getter name differs from the field name isExpandedMap; both refer to the same map.
     */
    public final T.n_2 getExpandedMap() {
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
        if (!o_2.b(this.columnScope, stickyHeaderParams.columnScope)) {
            return false;
        }
        if (!o_2.b(this.item, stickyHeaderParams.item)) {
            return false;
        }
        if (!o_2.b(this.isExpandedMap, stickyHeaderParams.isExpandedMap)) {
            return false;
        }
        if (this.isExpanded != stickyHeaderParams.isExpanded) {
            return false;
        }
        if (this.isWithoutSuggestions != stickyHeaderParams.isWithoutSuggestions) {
            return false;
        }
        if (!o_2.b(this.configuration, stickyHeaderParams.configuration)) {
            return false;
        }
        if (this.index != stickyHeaderParams.index) {
            return false;
        }
        // Callbacks take part in equality, so two params for the same section compare equal only
        // if their callback objects do.
        if (!o_2.b(this.onListItemCollected, stickyHeaderParams.onListItemCollected)) {
            return false;
        }
        if (!o_2.b(this.onImageTapped, stickyHeaderParams.onImageTapped)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Fields are combined with factor 31 in equals order. Boolean.hashCode gives 1231 for true
        // and 1237 for false, and Integer.hashCode(index) is index itself.
        return (((((((((((((((this.columnScope.hashCode() * 31) + this.item.hashCode()) * 31) + this.isExpandedMap.hashCode()) * 31) + Boolean.hashCode(this.isExpanded)) * 31) + Boolean.hashCode(this.isWithoutSuggestions)) * 31) + this.configuration.hashCode()) * 31) + Integer.hashCode(this.index)) * 31) + this.onListItemCollected.hashCode()) * 31) + this.onImageTapped.hashCode();
    }

    @Override
    public String toString() {
        return "StickyHeaderParams(columnScope=" + this.columnScope + ", item=" + this.item + ", isExpandedMap=" + this.isExpandedMap + ", isExpanded=" + this.isExpanded + ", isWithoutSuggestions=" + this.isWithoutSuggestions + ", configuration=" + this.configuration + ", index=" + this.index + ", onListItemCollected=" + this.onListItemCollected + ", onImageTapped=" + this.onImageTapped + ')';
    }
}
