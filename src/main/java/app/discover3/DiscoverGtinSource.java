/*
 * Supplies expected quantities grouped by GTIN, taken from the discover session's current search
 * request. load builds its result right away and never suspends, so it returns the value itself
 * and ignores the continuation.
 */
package app.discover3;

import app.expected.quantity.ExpectedGtinQuantities;
import app.expected.quantity.ExpectedGtinQuantityProvider;

import app.expectedstock3.GroupingBy;

import kotlin.coroutines.Continuation;

public final class DiscoverGtinSource implements ExpectedGtinQuantityProvider {
    private final SuggestionsViewModel discoverSession;

    public DiscoverGtinSource(SuggestionsViewModel discoverSession) {
        this.discoverSession = discoverSession;
    }

    @Override
    public Object load(Continuation<? super ExpectedGtinQuantities> continuation) {
        return new ExpectedGtinQuantities(
                GroupingBy.GTIN,
                discoverSession.buildSearchRequest());
    }
}
