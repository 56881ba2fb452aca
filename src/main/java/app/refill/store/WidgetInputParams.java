/*
 * Immutable holder for widget input settings: a suggestions flag plus three callbacks, one taking
 * three arguments and two taking one. Equality and hashing cover all four values.
 */
package app.refill.store;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;

public final class WidgetInputParams {
    private final Function1 connectNavigateToIdentifyEvent;
    private final Function3 input;
    private final Function1 itemCollectedEvent;
    private final boolean shouldShowMostRelevantSuggestions;

    /**
     * The three function arguments each go through `Intrinsics.checkNotNullParameter` with their names; the boolean does not.
     */
    public WidgetInputParams(boolean shouldShowMostRelevantSuggestions, Function3 input, Function1 connectNavigateToIdentifyEvent, Function1 itemCollectedEvent) {
        // A null callback throws here, before any field is assigned.
        Intrinsics.checkNotNullParameter(input, "input");
        Intrinsics.checkNotNullParameter(connectNavigateToIdentifyEvent, "connectNavigateToIdentifyEvent");
        Intrinsics.checkNotNullParameter(itemCollectedEvent, "itemCollectedEvent");
        this.shouldShowMostRelevantSuggestions = shouldShowMostRelevantSuggestions;
        this.input = input;
        this.connectNavigateToIdentifyEvent = connectNavigateToIdentifyEvent;
        this.itemCollectedEvent = itemCollectedEvent;
    }

    public final Function1 getConnectNavigateToIdentifyEvent() {
        return this.connectNavigateToIdentifyEvent;
    }

    public final Function3 getInput() {
        return this.input;
    }

    public final Function1 getItemCollectedEvent() {
        return this.itemCollectedEvent;
    }

    public final boolean getShouldShowMostRelevantSuggestions() {
        return this.shouldShowMostRelevantSuggestions;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof WidgetInputParams)) {
            return false;
        }
        WidgetInputParams widgetInputParams = (WidgetInputParams) other;
        // The boolean is compared first, before the callback objects.
        if (this.shouldShowMostRelevantSuggestions != widgetInputParams.shouldShowMostRelevantSuggestions) {
            return false;
        }
        // Function fields are compared with `Intrinsics.areEqual`, so equality depends on how the callback
        // objects define equality.
        if (!Intrinsics.areEqual(this.input, widgetInputParams.input)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.connectNavigateToIdentifyEvent, widgetInputParams.connectNavigateToIdentifyEvent)) {
            return false;
        }
        // All four values must match for equality.
        return Intrinsics.areEqual(this.itemCollectedEvent, widgetInputParams.itemCollectedEvent);
    }

    @Override
    public int hashCode() {
        // Each callback's hashCode is called directly; the constructor's null checks mean none of
        // them is null here. Callback objects that do not override hashCode hash by identity, so
        // two separately made but identical lambdas give different hashes and are not equal.
        return (((((Boolean.hashCode(this.shouldShowMostRelevantSuggestions) * 31) + this.input.hashCode()) * 31) + this.connectNavigateToIdentifyEvent.hashCode()) * 31) + this.itemCollectedEvent.hashCode();
    }

    @Override
    public String toString() {
        // Each callback is printed through its own toString, so the text shows the callback
        // objects, not any result of calling them.
        return "WidgetInputParams(shouldShowMostRelevantSuggestions=" + this.shouldShowMostRelevantSuggestions + ", input=" + this.input + ", connectNavigateToIdentifyEvent=" + this.connectNavigateToIdentifyEvent + ", itemCollectedEvent=" + this.itemCollectedEvent + ")";
    }
}
