/*
 * Immutable settings for the refill list widget: three display flags and three callbacks. One
 * callback is a composable taking a MutableSharedFlow, the Composer and the changed bits; the
 * other two each receive a LiveData. The eight-argument constructor supplies Kotlin default
 * arguments. For each mask bit set, it swaps in a shared singleton (ConfigurationComposables'
 * lambda, IdentifyEventLambda or ItemCollectedLambda) and then delegates to the main constructor,
 * which rejects null callbacks.
 */
package refill;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Configuration {
    private final boolean showIsCollectable;
    private final boolean showHeader;
    private final boolean shouldShowMostRelevantSuggestions;

    /**
     * Invoked with a MutableSharedFlow, the Composer and the boxed changed bits, matching what
     * ConfigurationLambda unpacks.
     */
    private final Function3 connectInput;

    /**
     * Receives a LiveData. The default IdentifyEventLambda only null-checks it.
     */
    private final Function1 connectNavigateToIdentifyEvent;

    /**
     * Receives a LiveData. The default ItemCollectedLambda only null-checks it.
     */
    private final Function1 connectRefillListWidgetItemCollectedEvent;

    /**
     * The three callbacks must be non-null, while the flags take any value.
     */
    public Configuration(boolean showIsCollectable, boolean showHeader, boolean shouldShowMostRelevantSuggestions, Function3 connectInput, Function1 connectNavigateToIdentifyEvent, Function1 connectRefillListWidgetItemCollectedEvent) {
        Intrinsics.checkNotNullParameter(connectInput, "connectInput");
        Intrinsics.checkNotNullParameter(connectNavigateToIdentifyEvent, "connectNavigateToIdentifyEvent");
        Intrinsics.checkNotNullParameter(connectRefillListWidgetItemCollectedEvent, "connectRefillListWidgetItemCollectedEvent");
        this.showIsCollectable = showIsCollectable;
        this.showHeader = showHeader;
        this.shouldShowMostRelevantSuggestions = shouldShowMostRelevantSuggestions;
        this.connectInput = connectInput;
        this.connectNavigateToIdentifyEvent = connectNavigateToIdentifyEvent;
        this.connectRefillListWidgetItemCollectedEvent = connectRefillListWidgetItemCollectedEvent;
    }

    // Fills in the default arguments whose bits are set in defaultsMask.
    public Configuration(boolean showIsCollectable, boolean showHeader, boolean shouldShowMostRelevantSuggestions, Function3 connectInput, Function1 connectNavigateToIdentifyEvent, Function1 connectRefillListWidgetItemCollectedEvent, int defaultsMask, DefaultConstructorMarker marker) {
        // Bits 8, 0x10 and 0x20 stand for the fourth, fifth and sixth parameters. The booleans
        // have no defaults, so the low three bits change nothing. Example: mask 0x18 replaces
        // connectInput and connectNavigateToIdentifyEvent but keeps the item-collected callback as
        // passed. The marker argument is never read.
        this(showIsCollectable, showHeader, shouldShowMostRelevantSuggestions,
                (defaultsMask & 8) != 0 ? ConfigurationComposables.INSTANCE.getComposable() : connectInput,
                (defaultsMask & 0x10) != 0 ? IdentifyEventLambda.INSTANCE : connectNavigateToIdentifyEvent,
                (defaultsMask & 0x20) != 0 ? ItemCollectedLambda.INSTANCE : connectRefillListWidgetItemCollectedEvent);
    }

    public final Function3 getConnectInput() {
        return this.connectInput;
    }

    public final Function1 getConnectNavigateToIdentifyEvent() {
        return this.connectNavigateToIdentifyEvent;
    }

    public final Function1 getConnectRefillListWidgetItemCollectedEvent() {
        return this.connectRefillListWidgetItemCollectedEvent;
    }

    public final boolean getShouldShowMostRelevantSuggestions() {
        return this.shouldShowMostRelevantSuggestions;
    }

    public final boolean getShowHeader() {
        return this.showHeader;
    }

    public final boolean getShowIsCollectable() {
        return this.showIsCollectable;
    }

    public int hashCode() {
        // The callbacks contribute through their own hashCode. Two configurations that use the
        // same default singletons and the same flags therefore hash and compare equal.
        return (((((((((Boolean.hashCode(this.showIsCollectable) * 31) + Boolean.hashCode(this.showHeader)) * 31) + Boolean.hashCode(this.shouldShowMostRelevantSuggestions)) * 31) + this.connectInput.hashCode()) * 31) + this.connectNavigateToIdentifyEvent.hashCode()) * 31) + this.connectRefillListWidgetItemCollectedEvent.hashCode();
    }

    public String toString() {
        return "Configuration(showIsCollectable=" + showIsCollectable + ", showHeader=" + showHeader + ", shouldShowMostRelevantSuggestions=" + shouldShowMostRelevantSuggestions + ", connectInput=" + connectInput + ", connectNavigateToIdentifyEvent=" + connectNavigateToIdentifyEvent + ", connectRefillListWidgetItemCollectedEvent=" + connectRefillListWidgetItemCollectedEvent + ")";
    }

    /**
     * Flags are compared first, then each callback through its own equals via Intrinsics.areEqual.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Configuration)) {
            return false;
        }
        Configuration configuration = (Configuration) obj;
        if (this.showIsCollectable != configuration.showIsCollectable) {
            return false;
        }
        if (this.showHeader != configuration.showHeader) {
            return false;
        }
        if (this.shouldShowMostRelevantSuggestions != configuration.shouldShowMostRelevantSuggestions) {
            return false;
        }
        if (!Intrinsics.areEqual(this.connectInput, configuration.connectInput)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.connectNavigateToIdentifyEvent, configuration.connectNavigateToIdentifyEvent)) {
            return false;
        }
        return Intrinsics.areEqual(this.connectRefillListWidgetItemCollectedEvent, configuration.connectRefillListWidgetItemCollectedEvent);
    }
}
