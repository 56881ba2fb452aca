package app.settings2

import app.settings4.Setting
import client.ApiErrorFormatter
import com.galneto.retail.data.settings.storage.model.SetBy
import com.galneto.retail.domain.exception.UnauthorizedException
import com.galneto.retail.domain.settings.SettingsException
import com.galneto.retail.domain.settings.model.Settings
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import retrofit2.Response
import settings.api.SettingsApi
import settings2.SettingsStore as SettingsLocalSource
import site.selection.SiteSelectionPreferences
import java.io.IOException

/**
 * This repository contains all the "registered" settings.
 * It takes care of storing, updating and retrieving those settings in an orderly manner.
 */
class SettingsRepository(
  private val selectedSiteRepository: SiteSelectionPreferences,
  private val settingsApi: SettingsApi,
  private val storage: SettingsLocalSource,
  private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
  /**
   * All Setting implementations
   */
  val settings: List<Setting<*>> = Settings::class.nestedClasses.map { it.objectInstance as Setting<*> }

  /**
   * Clears the settings store.
   */
  fun resetSettings() {
    // Marking everything USER means the next sync treats no setting as previously server-set, so
    // nothing gets reset there.
    storage.clear()
    settings.forEach {
      it.setBy = SetBy.USER
    }
  }

  /**
   * Returns the setting value
   */
  operator fun get(setting: Setting<*>): Any? {
    return storage[setting]
  }

  @Suppress("UNCHECKED_CAST")
  fun <T> getSettingValue(setting: Setting<T>): T = get(setting) as T

  fun setSettingValue(setting: Setting<*>, value: Any?) = set(setting, value)

  operator fun get(setting: Setting<*>, keyPostFix: String): Any? {
    return storage.getOrDefault(setting, keyPostFix)
  }

  fun <T> getSettingValueWithSuffix(setting: Setting<T>, keyPostFix: String): T = get(setting, keyPostFix) as T

  fun allSettings(): Map<String, String> {
    return storage.getAll()
  }

  fun observe(key: String): Pair<String, SetBy>? {
    return storage.getRecord(key)
  }

  /**
   * Observe setting
   */
  fun observe(setting: Setting<*>): Flow<Any?> {
    return storage.observe(setting)
  }

  suspend fun sync() {
    val serverValues = fetchSettings()

    // Snapshot the server-set settings before the loop below marks delivered ones as SERVER, so
    // settings the server stopped sending can still be found afterwards.
    val previousKeys = this.settings.filter { it.setBy ==  SetBy.SERVER }.toList()
    val keys = arrayListOf<Setting<*>>()

    serverValues.keys.forEach {
      // find setting of that key; if exists, mark it as set by the server and store its value.
      // Otherwise check if the key belongs to one of the "registered settings" by prefix,
      // for example, a dynamic settings key `dravavex.app.labels` will
      // match `dravavex.app.labels.yes.no.maybe`.
      this.settings.firstOrNull { setting -> setting.key == it }.let { setting ->
        if (setting != null) {
          keys.add(setting)
          setting.setBy = SetBy.SERVER
          this[setting] = serverValues.getValue(it)
        } else {
            applyServerSetting(it, keys, serverValues)
        }
      }
    }
    // This runs only after every delivered key has been handled, so a setting matched only by
    // prefix still counts as delivered.
    resetRemovedSettings(previousKeys, keys)
  }

  /**
   * Settings previously set by the server that are no longer delivered fall back to the user.
   */
  private fun resetRemovedSettings(previousKeys: List<Setting<*>>, keys: List<Setting<*>>) {
    previousKeys.subtract(keys).forEach {
      it.setBy = SetBy.USER
      remove(it)
    }
  }

  private fun applyServerSetting(
    key: String,
    keys: ArrayList<Setting<*>>,
    serverValues: Map<String, Any>,
  ) {
    // The first registered setting whose key starts the delivered key wins, so the order of
    // settings decides ambiguous matches.
    val setFromServer = this.settings
      .firstOrNull { setting -> key.startsWith(setting.key) }

    if (setFromServer != null) {
      setFromServer.checkKeyValidity(key)

      // A key that only matches a non-prefix setting by prefix is checked but never stored.
      if (setFromServer.isPrefixKey) {
        // prefix key: store the value under the full key delivered by the server
        keys.add(setFromServer)
        setFromServer.setBy = SetBy.SERVER
        storage.putScoped(key, setFromServer, serverValues.getValue(key))
      }
    }
  }

  fun remove(setting: Setting<*>) {
    storage.remove(setting)
  }

  operator fun set(setting: Setting<*>, value: Any?) {
    storage[setting] = value
  }

  private suspend fun fetchSettings(): Map<String, Any> {
    return withContext(dispatcher) {
      try {
        val sections = arrayOf(
          "dravavex.app",
          "rfid.labels.password",
          "dravavex.realtime",
          "dravavex.nearby_stores",
        )
        // A missing site id throws IllegalStateException as-is; only IOException is wrapped in
        // SettingsException.
        val response =
          settingsApi.retrieveSettings(sections, selectedSiteRepository.getSelectedSiteId()
            ?: throw IllegalStateException("There is no selected site id!"))
        return@withContext parseResponse(response)
      } catch (e: IOException) {
        throw SettingsException("Unable to fetch settings", e)
      }
    }
  }

  private fun parseResponse(response: Response<out Map<String, Any>>): Map<String, Any> {
    if (!response.isSuccessful) {
      // 401 is raised separately as UnauthorizedException; every other failure code becomes a
      // SettingsException wrapping HttpException.
      if (response.code() == 401) {
        throw UnauthorizedException(ApiErrorFormatter.format(response))
      } else {
        throw SettingsException(
          "Couldn't retrieve settings: ${ApiErrorFormatter.format(
            response
          )}",
          HttpException(response)
        )
      }
    }
    // A successful response with no body is still treated as a failure.
    return response.body() ?: throw SettingsException("Unable to fetch settings")
  }

  companion object
}
