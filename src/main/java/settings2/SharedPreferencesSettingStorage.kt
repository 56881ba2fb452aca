/*
 * Stores settings as strings in SharedPreferences and announces writes through a flow of changed
 * keys. Writers serialize through the Setting, apply the edit, then launch a coroutine on the
 * given scope to emit the key. Observers start from the setting's own key, so they read the
 * current value before later changes.
 */
package settings2

import android.content.SharedPreferences
import com.galneto.retail.data.settings.storage.model.SetBy
import com.galneto.retail.data.settings.storage.model.SettingStorageModel
import serialization.GsonHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import app.settings4.Setting

/**
 * Preference storage
 */
class SharedPreferencesSettingStorage(
    private val prefs: SharedPreferences,
    private val scope: CoroutineScope
) : SettingsStore {

    private fun deserialize(setting: Setting<*>, key: String): Any? {
        return setting.deserialize(prefs.getString(key, null))
    }

    /**
     * distinctUntilChanged drops a deserialized value equal to the previous one, so writing an
     * unchanged value emits nothing new.
     */
    override fun observe(setting: Setting<*>): Flow<Any?> {
        // Emit the current value first, then every change to this setting's key
        return changes
            .onStart { emit(setting.key) }
            .filter { key -> key == setting.key }
            .map { deserialize(setting, it) }
            .distinctUntilChanged()
    }

    override fun getAll(): Map<String, String> {
        return prefs.all as Map<String, String>
    }

    override fun remove(setting: Setting<*>) {
        prefs.edit().remove(setting.key).apply()
    }

    override fun clear() {
        val allKeys = prefs.all.keys
        prefs.edit().clear().apply()
        // Keys are captured before clearing so each removed key can still be announced to
        // observers.
        scope.launch { allKeys.forEach { changes.emit(it!!) } }
    }

    override fun get(setting: Setting<*>): Any? {
        return setting.deserialize(prefs.getString(setting.key, null))
    }

    override fun getRecord(key: String): Pair<String, SetBy>? {
        val serializedValue = prefs.getString(key, null)
        if (serializedValue != null) {
            // The stored string is parsed as a JSON SettingStorageModel, split into the serialized
            // value and who set it.
            val deserialized = gson.fromJson(serializedValue, SettingStorageModel::class.java) as SettingStorageModel
            return Pair(deserialized.serialisedValue, deserialized.setBy)
        }
        return null
    }

    override fun putScoped(key: String, setting: Setting<*>, value: Any?) {
        // A key outside the prefix throws IllegalStateException before anything is written: for
        // setting key "volume", "volume.max" passes and "vol" fails.
        check(key.startsWith(setting.key)) { "Trying to save value with a key which not belongs to the Setting' prefix" }
        prefs.edit().putString(key, setting.serialize(value)).apply()
        // Observers compare exact keys, so "volume.max" does not reach observe for the "volume"
        // setting.
        scope.launch { changes.emit(key) }
    }

    override fun getOrDefault(setting: Setting<*>, keyPostFix: String): Any? {
        // For key "volume" and postfix "max" this reads "volume.max".
        return setting.deserialize(prefs.getString("${setting.key}.$keyPostFix", null))
    }

    override fun set(setting: Setting<*>, value: Any?) {
        prefs.edit().putString(setting.key, setting.serialize(value)).apply()
        scope.launch { changes.emit(setting.key) }
    }

    companion object {
        /**
         * With no replay, a key emitted while nothing collects is dropped.
         */
        private val changes = MutableSharedFlow<String>()
        private val gson = GsonHolder.instance.gson
    }
}
