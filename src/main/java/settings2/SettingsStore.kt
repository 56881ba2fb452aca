package settings2

import app.settings4.Setting
import com.galneto.retail.data.settings.storage.model.SetBy
import kotlinx.coroutines.flow.Flow

/**
 * Where the settings repository keeps the values of its settings, each stored under the setting's
 * key (or a longer key that starts with it, for prefix settings).
 */
interface SettingsStore {

    operator fun get(setting: Setting<*>): Any?

    /**
     * The value stored under "<setting key>.<keyPostFix>".
     */
    fun getOrDefault(setting: Setting<*>, keyPostFix: String): Any?

    /**
     * The stored value and who set it, or null when nothing is stored under [key].
     */
    fun getRecord(key: String): Pair<String, SetBy>?

    fun getAll(): Map<String, String>

    fun observe(setting: Setting<*>): Flow<Any?>

    operator fun set(setting: Setting<*>, value: Any?)

    fun putScoped(key: String, setting: Setting<*>, value: Any?)

    fun remove(setting: Setting<*>)

    fun clear()
}
