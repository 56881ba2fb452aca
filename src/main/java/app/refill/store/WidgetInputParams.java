package app.refill.store;

import Nk.l_2;
import Nk.q_2;

import Ok.o_2;

/**
 * Inputs for the widget: a suggestions flag, the input function and two event callbacks. All four
 * fields are final and set only in the constructor.
 */
public final class WidgetInputParams {
    private final l_2 connectNavigateToIdentifyEvent;
    private final q_2 input;
    private final l_2 itemCollectedEvent;
    private final boolean shouldShowMostRelevantSuggestions;

    /**
     * The three function arguments each go through `o_2.g` with their names; the boolean does not.
     */
    public WidgetInputParams(boolean shouldShowMostRelevantSuggestions, q_2 input, l_2 connectNavigateToIdentifyEvent, l_2 itemCollectedEvent) {
        o_2.g(input, "input");
        o_2.g(connectNavigateToIdentifyEvent, "connectNavigateToIdentifyEvent");
        o_2.g(itemCollectedEvent, "itemCollectedEvent");
        this.shouldShowMostRelevantSuggestions = shouldShowMostRelevantSuggestions;
        this.input = input;
        this.connectNavigateToIdentifyEvent = connectNavigateToIdentifyEvent;
        this.itemCollectedEvent = itemCollectedEvent;
    }

    public final l_2 getConnectNavigateToIdentifyEvent() {
        return this.connectNavigateToIdentifyEvent;
    }

    public final q_2 getInput() {
        return this.input;
    }

    public final l_2 getItemCollectedEvent() {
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
        if (this.shouldShowMostRelevantSuggestions != widgetInputParams.shouldShowMostRelevantSuggestions) {
            return false;
        }
        // Function fields are compared with `o_2.b`, so equality depends on how the callback
        // objects define equality.
        if (!o_2.b(this.input, widgetInputParams.input)) {
            return false;
        }
        if (!o_2.b(this.connectNavigateToIdentifyEvent, widgetInputParams.connectNavigateToIdentifyEvent)) {
            return false;
        }
        return o_2.b(this.itemCollectedEvent, widgetInputParams.itemCollectedEvent);
    }

    @Override
    public int hashCode() {
        // `hashCode` calls `hashCode` directly on all three function fields, relying on each
        // having been set by the constructor.
        return (((((Boolean.hashCode(this.shouldShowMostRelevantSuggestions) * 31) + this.input.hashCode()) * 31) + this.connectNavigateToIdentifyEvent.hashCode()) * 31) + this.itemCollectedEvent.hashCode();
    }

    @Override
    public String toString() {
        return "WidgetInputParams(shouldShowMostRelevantSuggestions=" + this.shouldShowMostRelevantSuggestions + ", input=" + this.input + ", connectNavigateToIdentifyEvent=" + this.connectNavigateToIdentifyEvent + ", itemCollectedEvent=" + this.itemCollectedEvent + ")";
    }
}
