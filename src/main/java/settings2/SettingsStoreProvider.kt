package settings2

import android.content.Context
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

object SettingsStoreProvider {

    /**
     * The store keeps its values in the same preferences file as the data layer's settings
     * storage, so both read the same settings.
     */
    @JvmOverloads
    fun create(context: Context, dispatcher: CoroutineDispatcher = Dispatchers.IO): SettingsStore =
        SharedPreferencesSettingStorage(
            context.applicationContext.getSharedPreferences("SETTINGS_PREFERENCES_STORAGE", Context.MODE_PRIVATE),
            CoroutineScope(dispatcher)
        )
}
