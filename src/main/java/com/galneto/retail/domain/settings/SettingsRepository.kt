/*
 * Keeps settings in local storage and syncs the server-managed ones. refresh fetches four fixed
 * setting names for the selected site on the given dispatcher and turns transport and HTTP
 * failures into domain exceptions. It then matches each returned key to a Setting object, either
 * exactly or by prefix, marks that setting SERVER and stores the value. Settings that were SERVER
 * before the fetch but are not returned are reset to USER and cleared. The setBy flag lives on the
 * shared Setting objects rather than in storage, so clearAll and refresh must keep it in step with
 * storage.
 */
package com.galneto.retail.domain.settings

import com.galneto.retail.data.api.errorDescription
import com.galneto.retail.data.settings.api.SettingsApi
import com.galneto.retail.data.settings.storage.Storage
import com.galneto.retail.data.settings.storage.model.SetBy
import app.settings4.Setting
import com.galneto.retail.domain.exception.UnauthorizedException
import com.galneto.retail.domain.settings.model.Settings
import com.galneto.retail.domain.site.selectedsite.SelectedSiteRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException

class SettingsRepository(
    private val siteRepository: SelectedSiteRepository,
    private val settingsApi: SettingsApi,
    private val storage: Storage,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    /**
     * Holds the object instance of each class nested in Settings, so every repository works on the
     * same singleton Setting objects and sees the same setBy state.
     */
    @Suppress("UNCHECKED_CAST")
    private val managedSettings = Settings::class.nestedClasses.map { it.objectInstance } as List<Setting<*>>

    private suspend fun retrieveManagedSettings(): Map<String, Any?> {
        return withContext(dispatcher) {
            try {
                val settingNames = arrayOf(
                    "dravavex.app",
                    "rfid.labels.password",
                    "dravavex.realtime",
                    "dravavex.nearby_stores"
                )
                // With no selected site, error() throws IllegalStateException, which the
                // IOException catch below does not wrap.
                val siteId = siteRepository.getSelectedSiteId()
                    ?: error("There is no selected site id!")
                val response = settingsApi.retrieve(settingNames, siteId)
                extractSettings(response)
            } catch (e: IOException) {
                throw SettingsException("Unable to fetch settings", e)
            }
        }
    }

    private fun extractSettings(response: Response<out Map<String, Any?>>): Map<String, Any?> {
        if (response.isSuccessful) {
            // A successful response with a null body is treated as a failed fetch, not as an empty
            // settings map.
            return response.body()
                ?: throw SettingsException("Unable to fetch settings")
        } else {
            // A 401 raises UnauthorizedException instead of SettingsException, so callers can tell
            // an auth failure apart from other errors; any other non-2xx status wraps an
            // HttpException.
            if (response.code() == 401) {
                throw UnauthorizedException(response.errorDescription())
            }
            throw SettingsException(
                "Couldn't retrieve settings: ${response.errorDescription()}",
                HttpException(response)
            )
        }
    }

    private fun applyServerSetting(
        key: String,
        updatedManagedSettings: MutableList<Setting<*>>,
        response: Map<String, Any?>
    ) {
        // Matches the first managed setting whose key occurs anywhere inside the returned key. For
        // example, a setting keyed "x.y" matches "x.y.z". The value is stored under the full
        // returned key, but only for prefix-key settings.
        managedSettings.firstOrNull { key.contains(it.key) }?.let { setting ->
            setting.checkKeyValidity(key)
            if (setting.isPrefixKey) {
                updatedManagedSettings.add(setting)
                setting.setBy = SetBy.SERVER
                val value = response.getValue(key)
                storage.edit(key, setting, value)
            }
        }
    }

    private fun resetRemovedSettings(alreadyManagedSettings: List<Setting<*>>, updatedManagedSettings: List<Setting<*>>) {
        // Settings the server no longer returns are reset to USER and have their stored value set
        // to null; those still returned stay SERVER.
        alreadyManagedSettings.subtract(updatedManagedSettings)
            .forEach { setting ->
                setting.setBy = SetBy.USER
                @Suppress("UNCHECKED_CAST")
                clear(setting as Setting<Any>)
            }
    }

    fun <T> clear(setting: Setting<T>) {
        storage.edit(setting, null)
    }

    fun clearAll() {
        // storage.clear does not touch the setBy flags held on the Setting objects, so they are
        // reset here by hand.
        storage.clear()
        managedSettings.forEach { setting ->
            setting.setBy = SetBy.USER
        }
    }

    operator fun <T> get(setting: Setting<T>): T {
        return storage.get(setting)
    }

    /**
     * Get raw value of setting from storage
     * @param key: string representation of the setting's key
     *
     * @return the setting value as string and setBy as a pair or null when there was no value
     * */
    fun getRawValue(key: String): Pair<String, SetBy>? {
        return storage.getRawValue(key)
    }

    fun <T> observe(setting: Setting<T>): Flow<T> {
        return storage.observe(setting)
    }

    suspend fun refresh() {
        val response = retrieveManagedSettings()
        //A setting by prefix managed by server, but that isn't managed anymore after refresh
        val alreadyManagedSettings = managedSettings.filter { it.setBy == SetBy.SERVER }.toMutableList()
        val updatedManagedSettings = mutableListOf<Setting<*>>()

        response.keys.forEach { key ->
            val managedSetting = managedSettings.firstOrNull { it.key == key }

            if (managedSetting != null) {
                updatedManagedSettings.add(managedSetting)
                managedSetting.setBy = SetBy.SERVER
                @Suppress("UNCHECKED_CAST")
                set(managedSetting as Setting<Any>, response.getValue(key))
            } else {
                applyServerSetting(key, updatedManagedSettings, response)
            }
        }

        resetRemovedSettings(alreadyManagedSettings, updatedManagedSettings)
    }

    fun <T> set(setting: Setting<out T>, value: T) {
        storage.edit(setting, value)
    }

    /**
     * @param setting - setting to retrieve, must have prefix key
     * @param keyPostFix - full setting key with prefix key being the same as the setting key
     *
     * @return value of the found keyPostFix
     */
    fun <T> get(setting: Setting<T>, keyPostFix: String): T {
        return storage.get(setting, keyPostFix)
    }

    fun getAll() = storage.getAll()

    companion object
}
