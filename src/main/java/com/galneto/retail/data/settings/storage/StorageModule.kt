/*
 * Builds the settings Storage over one app-private SharedPreferences file, with a new
 * CoroutineScope on the given dispatcher, Dispatchers.IO by default.
 */
package com.galneto.retail.data.settings.storage

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

object StorageModule {

    private fun getSettingsPreferences(
        context: Context,
    ): SharedPreferences = context.getSharedPreferences("SETTINGS_PREFERENCES_STORAGE", Context.MODE_PRIVATE)

    /**
     * Passes the application context so the returned storage does not hold on to an Activity.
     */
    fun provideStorage(
        context: Context,
        dispatcher: CoroutineDispatcher = Dispatchers.IO,
    ): Storage = SharedSettingsStorageImpl(
        getSettingsPreferences(context.applicationContext),
        CoroutineScope(dispatcher),
    )
}
