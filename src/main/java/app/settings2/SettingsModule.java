/*
 * Wires the settings layer from an Android context. createSettingsRepository combines site
 * selection preferences, the events API from the shared ApiClient, a SettingsStore and the IO
 * dispatcher. createSettingsSynchronizer builds a fresh repository for each synchronizer, so no
 * repository instance is shared between calls.
 */
package app.settings2;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Dispatchers;

import android.content.Context;

import client.ApiClient;

import settings.api.SettingsApi;
import settings2.SettingsStore;
import settings2.SettingsStoreProvider;

import site.selection.SiteSelectionPreferences;
import site.selection.SiteSelectionPreferencesFactory;

public final class SettingsModule {

    public static final SettingsModule INSTANCE = new SettingsModule();

    private SettingsModule() {
    }

    public static final SettingsRepository createSettingsRepository(final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        final Context appContext = context.getApplicationContext();
        Intrinsics.checkNotNull(appContext);
        final SiteSelectionPreferences selectedSiteRepository
                = SiteSelectionPreferencesFactory.create(appContext);
        final SettingsApi eventsApi = ApiClient.Companion.getInstance().getEventsApi();
        // The store is created from the context as passed; through createSettingsSynchronizer that
        // is already the application context.
        final SettingsStore settingsStore = SettingsStoreProvider.INSTANCE.create(context);
        // The IO dispatcher is passed in so repository work runs off the main thread.
        return new SettingsRepository(selectedSiteRepository, eventsApi, settingsStore, Dispatchers.getIO());
    }

    public static final SettingsSynchronizer createSettingsSynchronizer(final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        final Object Companion = SettingsSynchronizer.Companion;
        final Context applicationContext = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        final SettingsRepository repository = createSettingsRepository(applicationContext);
        return new SettingsSynchronizer(repository);
    }
}
