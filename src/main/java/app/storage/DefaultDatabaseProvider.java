/*
 * Zero-argument function that StorageHolder passes to ThemesRepository; each call fetches the
 * reports API from the shared ApiClient instance and returns it as a ThemesApi.
 */
package app.storage;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.themes.api.ThemesApi;

import client.ApiClient;

final class DefaultDatabaseProvider extends Lambda implements Function0 {
    public static final DefaultDatabaseProvider INSTANCE = new DefaultDatabaseProvider();

    DefaultDatabaseProvider() {
        super(0);
    }

    @Override
    public final ThemesApi invoke() {
        return ApiClient.Companion.getInstance().getReportsApi();
    }
}
