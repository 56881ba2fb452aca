/*
 * A singleton factory that wires a SuggestionsObserver together. It builds a settings repository
 * from the application context and an ExpectedStockChecker on top of it, takes a message bus
 * repository from the shared MessageBarModule instance, and passes all three to the observer.
 */
package suggestions;

import app.expectedstock2.ExpectedStockChecker;

import kotlin.jvm.internal.Intrinsics;

import app.settings2.SettingsRepository;
import app.settings2.SettingsModule;

import app.message.MessageBus;
import app.message.MessageBarModule;

import android.content.Context;

import androidx.lifecycle.LiveData;

public final class SuggestionsObserverFactory {

    public static final SuggestionsObserverFactory INSTANCE = new SuggestionsObserverFactory();

    private SuggestionsObserverFactory() {
    }

    public final SuggestionsObserver create(LiveData putOnSuggestionsViewState, Context context) {
        Intrinsics.checkNotNullParameter(putOnSuggestionsViewState, "putOnSuggestionsViewState");
        Intrinsics.checkNotNullParameter(context, "context");
        // Only the application context reaches the settings repository; the context passed in is
        // not kept.
        Context applicationContext = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        SettingsRepository settingsRepository = SettingsModule.createSettingsRepository(applicationContext);
        // Following the Kotlin default-argument convention, mask 2 with a null second argument
        // asks for that parameter's default value.
        ExpectedStockChecker expectedStockChecker = new ExpectedStockChecker(settingsRepository, null, 2, null);
        MessageBus messageBusCreateRepository = MessageBarModule.Companion.getInstance().createRepository();
        return new SuggestionsObserver(putOnSuggestionsViewState, expectedStockChecker, messageBusCreateRepository);
    }
}
