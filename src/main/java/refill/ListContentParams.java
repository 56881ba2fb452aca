package refill;

import java.util.List;

import Nk.Function1;
import Nk.p_2;

import Ok.Intrinsics;

import T.n_2;

import v.h_2;

/**
 * Bundles what the list content needs: column scope, items, expanded-state map, relevance
 * expansion, configuration, two suggestion flags and three callbacks. Every object argument is
 * checked non-null. Only the two booleans are unchecked.
 */
public final class ListContentParams {

    private final h_2 columnScope;

    private final Configuration configuration;

    private final List items;

    private final Function1 isRelevantExpanded;

    private final n_2 isExpandedMap;

    private final p_2 onChevronClick;

    private final Function1 onImageTapped;

    private final Function1 onListItemCollected;
    private final boolean isWithoutSuggestions;
    /**
     * Held separately from configuration.getShouldShowMostRelevantSuggestions(). Nothing here
     * keeps the two in sync, so each reader decides which one it uses.
     */
    private final boolean shouldShowMostRelevantSuggestions;

    /**
     * Constructor order differs from field declaration order. The booleans are fifth and seventh,
     * with configuration between them, and a positional caller that swaps them still compiles.
     */
    public ListContentParams(h_2 columnScope, List items, n_2 isExpandedMap, Function1 isRelevantExpanded, boolean isWithoutSuggestions, Configuration configuration, boolean shouldShowMostRelevantSuggestions, p_2 onChevronClick, Function1 onListItemCollected, Function1 onImageTapped) {
        // Checks run before any assignment, so a null argument never leaves a partly built
        // instance.
        Intrinsics.g(columnScope, "columnScope");
        Intrinsics.g(items, "items");
        Intrinsics.g(isExpandedMap, "isExpandedMap");
        Intrinsics.g(isRelevantExpanded, "isRelevantExpanded");
        Intrinsics.g(configuration, "configuration");
        Intrinsics.g(onChevronClick, "onChevronClick");
        Intrinsics.g(onListItemCollected, "onListItemCollected");
        Intrinsics.g(onImageTapped, "onImageTapped");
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

    public final h_2 getColumnScope() {
        return this.columnScope;
    }

    public final Configuration getConfiguration() {
        return this.configuration;
    }

    public final List getItems() {
        return this.items;
    }

    public final p_2 getOnChevronClick() {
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

    public final n_2 isExpandedMap() {
        return this.isExpandedMap;
    }

    public final boolean getShouldShowMostRelevantSuggestions() {
        return this.shouldShowMostRelevantSuggestions;
    }

    public int hashCode() {
        // Folds all ten fields in constructor order with multiplier 31, including items, the map
        // and each callback. Adding a field means updating equals, hashCode and toString together.
        return (((((((((((((((((this.columnScope.hashCode() * 31) + this.items.hashCode()) * 31) + this.isExpandedMap.hashCode()) * 31) + this.isRelevantExpanded.hashCode()) * 31) + Boolean.hashCode(this.isWithoutSuggestions)) * 31) + this.configuration.hashCode()) * 31) + Boolean.hashCode(this.shouldShowMostRelevantSuggestions)) * 31) + this.onChevronClick.hashCode()) * 31) + this.onListItemCollected.hashCode()) * 31) + this.onImageTapped.hashCode();
    }

    public final boolean isWithoutSuggestions() {
        return this.isWithoutSuggestions;
    }

    public String toString() {
        h_2 columnScope = this.columnScope;
        List items = this.items;
        n_2 expandedMap = isExpandedMap();
        Function1 isRelevantExpanded = this.isRelevantExpanded;
        boolean withoutSuggestions = isWithoutSuggestions();
        Configuration configuration = this.configuration;
        boolean shouldShowMostRelevantSuggestions = getShouldShowMostRelevantSuggestions();
        p_2 onChevronClick = this.onChevronClick;
        Function1 onListItemCollected = this.onListItemCollected;
        Function1 onImageTapped = this.onImageTapped;
        return "ListContentParams(columnScope=" + columnScope + ", items=" + items + ", isExpandedMap=" + expandedMap + ", isRelevantExpanded=" + isRelevantExpanded + ", isWithoutSuggestions=" + withoutSuggestions + ", configuration=" + configuration + ", shouldShowMostRelevantSuggestions=" + shouldShowMostRelevantSuggestions + ", onChevronClick=" + onChevronClick + ", onListItemCollected=" + onListItemCollected + ", onImageTapped=" + onImageTapped + ")";
    }

    /**
     * Compares the same ten fields in the same order as hashCode. Distinct callback objects or a
     * different map make otherwise equal params unequal.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ListContentParams)) {
            return false;
        }
        ListContentParams listContentParams = (ListContentParams) obj;
        if (!Intrinsics.b(this.columnScope, listContentParams.columnScope)) {
            return false;
        }
        if (!Intrinsics.b(this.items, listContentParams.items)) {
            return false;
        }
        if (!Intrinsics.b(this.isExpandedMap, listContentParams.isExpandedMap)) {
            return false;
        }
        if (!Intrinsics.b(this.isRelevantExpanded, listContentParams.isRelevantExpanded)) {
            return false;
        }
        if (this.isWithoutSuggestions != listContentParams.isWithoutSuggestions) {
            return false;
        }
        if (!Intrinsics.b(this.configuration, listContentParams.configuration)) {
            return false;
        }
        if (this.shouldShowMostRelevantSuggestions != listContentParams.shouldShowMostRelevantSuggestions) {
            return false;
        }
        if (!Intrinsics.b(this.onChevronClick, listContentParams.onChevronClick)) {
            return false;
        }
        if (!Intrinsics.b(this.onListItemCollected, listContentParams.onListItemCollected)) {
            return false;
        }
        return Intrinsics.b(this.onImageTapped, listContentParams.onImageTapped);
    }
}
