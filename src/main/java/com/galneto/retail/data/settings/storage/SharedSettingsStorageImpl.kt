/*
 * Persists settings as serialized strings in SharedPreferences and announces changed keys to
 * observers. Each write or clear applies the edit asynchronously, then launches a coroutine on the
 * given scope that emits the affected keys into a shared flow kept in the companion object, so
 * every instance shares it. observe begins with the setting's own key, keeps only matching keys,
 * rereads and deserializes the value, and skips repeats.
 */
package com.galneto.retail.data.settings.storage

import android.content.SharedPreferences
import com.google.gson.Gson
import com.galneto.retail.data.api.gson.GsonModule
import com.galneto.retail.data.settings.storage.model.SetBy
import app.settings4.Setting
import com.galneto.retail.data.settings.storage.model.SettingStorageModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class SharedSettingsStorageImpl(
    private val sharedPreferences: SharedPreferences,
    private val scope: CoroutineScope
) : Storage {

    companion object {
        private val gson: Gson = GsonModule.instance.isoDateGson()

        internal val sharedFlow = MutableSharedFlow<String>()
    }

    private fun <T> readValue(setting: Setting<T>, key: String): T {
        return setting.deserialize(sharedPreferences.getString(key, null))
    }

    override fun clear() {
        // Keys are captured before clearing because afterwards the preferences are empty and there
        // would be nothing left to announce to observers.
        val keys = sharedPreferences.all.keys
        sharedPreferences.edit().clear().apply()
        scope.launch {
            keys.forEach { sharedFlow.emit(it) }
        }
    }

    override fun <E> edit(key: String, setting: Setting<out E>, value: E?) {
        // The check only needs the setting's key to appear somewhere in key, so a setting keyed
        // theme accepts theme.store1.
        if (!key.contains(setting.key)) {
            error("Trying to save value with a key which not belongs to the Setting' prefix")
        }
        sharedPreferences.edit().putString(key, setting.serialize(value)).apply()
        scope.launch {
            // observe filters on setting.key alone, so this emission reaches its collectors only
            // when key equals that value.
            sharedFlow.emit(key)
        }
    }

    override fun <T> get(setting: Setting<T>): T {
        return setting.deserialize(sharedPreferences.getString(setting.key, null))
    }

    override fun getRawValue(key: String): Pair<String, SetBy>? {
        val value = sharedPreferences.getString(key, null) ?: return null
        // The stored string is parsed as a SettingStorageModel JSON object, and an absent key
        // returns null before any parsing.
        val withSource = gson.fromJson(value, SettingStorageModel::class.java)
        return Pair(withSource.serialisedValue, withSource.setBy)
    }

    override fun <T> observe(setting: Setting<T>): Flow<T> {
        return sharedFlow
            .onStart { emit(setting.key) }
            .filter { it == setting.key }
            .map { readValue(setting, it) }
            .distinctUntilChanged()
    }

    override fun <T> get(setting: Setting<T>, keyPostFix: String): T {
        return setting.deserialize(sharedPreferences.getString("${setting.key}.$keyPostFix", null))
    }

    override fun <E> edit(setting: Setting<out E>, value: E?) {
        sharedPreferences.edit().putString(setting.key, setting.serialize(value)).apply()
        scope.launch {
            sharedFlow.emit(setting.key)
        }
    }

    override fun getAll(): Map<String, String> {
        return sharedPreferences.all as Map<String, String>
    }

}
