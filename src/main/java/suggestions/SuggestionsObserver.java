/*
 * Ties a stale-stock warning to a lifecycle owner. While the owner is started, it observes the
 * suggestions view state. On each SuccessState it asks ExpectedStockChecker whether the state's
 * update time is outdated, then posts a WarningAlert to the message bus or unregisters it. onStop
 * removes both the warning and the observer, so nothing lingers once the owner stops.
 */
package suggestions;

import app.display.SuggestionState;

import app.expectedstock2.ExpectedStockChecker;

import kotlin.jvm.internal.Intrinsics;

import app.message.MessageBus;

import app.message.WarningAlert;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.lifecycle.LiveDataExtensions;

public final class SuggestionsObserver implements DefaultLifecycleObserver {

    private final LiveData putOnSuggestionsViewState;

    private final ExpectedStockChecker expectedStockOutdatedCheck;

    private final MessageBus messageBarRepository;

    /**
     * Kept in a field so that the exact instance registered in onStart is the one removed in onStop. A fresh
     * lambda would not match.
     */
    private final Observer observer;

    public SuggestionsObserver(LiveData putOnSuggestionsViewState, ExpectedStockChecker expectedStockOutdatedCheck, MessageBus messageBarRepository) {
        Intrinsics.checkNotNullParameter(putOnSuggestionsViewState, "putOnSuggestionsViewState");
        Intrinsics.checkNotNullParameter(expectedStockOutdatedCheck, "expectedStockOutdatedCheck");
        Intrinsics.checkNotNullParameter(messageBarRepository, "messageBarRepository");
        this.putOnSuggestionsViewState = putOnSuggestionsViewState;
        this.expectedStockOutdatedCheck = expectedStockOutdatedCheck;
        this.messageBarRepository = messageBarRepository;
        this.observer = value -> updateMessageBar(this, (SuggestionState) value);
    }

    private static final void updateMessageBar(SuggestionsObserver suggestionsObserver, SuggestionState suggestionState) {
        Intrinsics.checkNotNullParameter(suggestionsObserver, "this$0");
        Intrinsics.checkNotNullParameter(suggestionState, "it");
        // Any state other than SuccessState counts as not outdated, so it clears the warning.
        if (suggestionsObserver.isStockOutdated(suggestionState)) {
            suggestionsObserver.messageBarRepository.post(new WarningAlert(), false);
        } else {
            suggestionsObserver.messageBarRepository.unregister(WarningAlert.class);
        }
    }

    private final boolean isStockOutdated(SuggestionState suggestionState) {
        if (suggestionState instanceof SuggestionState.SuccessState) {
            // The update timestamp is passed to the checker as epoch milliseconds.
            return this.expectedStockOutdatedCheck.isOutdated(((SuggestionState.SuccessState) suggestionState).getUpdatedTimestamp().getTime());
        }
        return false;
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        DefaultLifecycleObserver.super.onStart(owner);
        LiveDataExtensions.observeOnMainAsync(this.putOnSuggestionsViewState, this.observer);
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        DefaultLifecycleObserver.super.onStop(owner);
        // The warning is removed before the observer is detached, so an alert posted while the
        // owner was started does not stay visible after stop.
        this.messageBarRepository.unregister(WarningAlert.class);
        LiveDataExtensions.removeObserverOnMain(this.putOnSuggestionsViewState, this.observer);
    }
}
